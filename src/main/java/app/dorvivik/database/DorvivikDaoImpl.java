/*
 * Implements DorvivikDao on a Room database. Two insertion adapters write tracks and sections with
 * INSERT OR REPLACE, and four shared delete statements run through execute. getWithSections reads
 * one track row and then fills its sections through loadSectionsForTrackIds. List columns pass
 * through typeConverters as strings in both directions, so what the adapters write is what the
 * readers parse. Each write opens its own transaction, which joins an outer one when the caller
 * already holds it. DorvivikTracksCallable reads database and typeConverters from this class for
 * its own query.
 */
package app.dorvivik.database;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.cache.analysis.Converters;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class DorvivikDaoImpl implements DorvivikDao {

    /**
     * The one database that every adapter, statement and query here runs against;
     * DorvivikTracksCallable also queries it.
     */
    public final RoomDatabase database;
    public final EntityInsertionAdapter<DorvivikTrackEntity> trackInsertionAdapter;
    public final EntityInsertionAdapter<DorvivikSectionEntity> sectionInsertionAdapter;
    /**
     * Turns the list columns (artists, exclusions, allLightsPitches) into strings for storage and
     * back into lists on reads. It is used by both adapters, both readers here and
     * DorvivikTracksCallable.
     */
    public final PitchClassConverter typeConverters = new PitchClassConverter();
    // The same converters under the names of the shared analysis cache, for the audio settings query.
    public final Converters converters = new Converters();
    /**
     * Each of these four statements is acquired and released by execute around a single run.
     */
    public final SharedSQLiteStatement deleteAllTracks;
    public final SharedSQLiteStatement deleteAllSections;
    public final SharedSQLiteStatement deleteTrackById;
    public final SharedSQLiteStatement deleteSectionsByTrackId;

    /**
     * Fills the lists in the map: each section row whose trackId is a key is appended to that
     * key's list. Keys with no rows keep their lists unchanged, so a track without sections ends
     * with an empty list. The caller owns the lists and reads them after the call, because nothing
     * is returned.
     */
    public void loadSectionsForTrackIds(ArrayMap<String, ArrayList<DorvivikSectionEntity>> map) {
        Set<String> keySet = map.keySet();
        // An empty map returns at once, so no query with an empty IN () is ever built.
        if (!keySet.isEmpty()) {
            // Large key sets are loaded in batches of 999
            if (map.size() > 999) {
                ArrayMap<String, ArrayList<DorvivikSectionEntity>> batch = new ArrayMap<>(999);
                int index = 0;
                int itemCount = 0;
                while (index < map.size()) {
                    batch.put(map.keyAt(index), map.valueAt(index));
                    index++;
                    ++itemCount;
                    if (itemCount == 999) {
                        loadSectionsForTrackIds(batch);
                        batch = new ArrayMap<>(999);
                        itemCount = 0;
                    }
                }
                // Flushes the last partial batch; when the key count is an exact multiple of 999
                // this is skipped because itemCount was reset to 0.
                if (itemCount > 0) {
                    loadSectionsForTrackIds(batch);
                }
                // Stops here so that the full map, already covered by the batches, is not queried
                // a second time.
                return;
            }
            StringBuilder stringBuilder = new StringBuilder();
            // One placeholder per key inside the IN list, so for 3 keys the tail reads IN (?,?,?).
            stringBuilder.append("SELECT `id`,`start`,`trackId`,`duration`,`tempo`,`palette`,`allLightsThreshold`,`strobeIntensity`,`strobeEnabled`,`brightnessThreshold`,`overallBrightness`,`allLightsPitches`,`lastingEffect` FROM `DatabaseDorvivikSection` WHERE `trackId` IN (");
            int stringCount = keySet.size();
            StringUtil.appendPlaceholders(stringBuilder, stringCount);
            stringBuilder.append(")");
            RoomSQLiteQuery roomQuery = RoomSQLiteQuery.acquire(stringBuilder.toString(), 0 + stringCount);
            // SQLite bind positions start at 1, in the key set's iteration order.
            int argsIndex = 1;
            Iterator<String> iterator = keySet.iterator();
            while (iterator.hasNext()) {
                String str = iterator.next();
                // A null key is bound as NULL, and trackId IN (NULL) matches no row in SQL, so
                // that key's list stays empty.
                if (str == null) {
                    roomQuery.bindNull(argsIndex);
                } else {
                    roomQuery.bindString(argsIndex, str);
                }
                ++argsIndex;
            }
            Cursor cursor = DBUtil.query(database, roomQuery, false, null);
            try {
                // Without a trackId column no row could be matched to a key, so the method
                // returns; the finally block still closes the cursor.
                int idTrackIdIndex = androidx.room.util.CursorUtil.getColumnIndex(cursor, "trackId");
                if (idTrackIdIndex == -1) {
                    return;
                }

                // getColumnIndex gives -1 for a missing column, and each field below then falls
                // back to null, 0, 0.0 or false instead of throwing.
                int iOfId = androidx.room.util.CursorUtil.getColumnIndex(cursor, "id");
                int iOfStart = androidx.room.util.CursorUtil.getColumnIndex(cursor, "start");
                int iOfTrackId = androidx.room.util.CursorUtil.getColumnIndex(cursor, "trackId");
                int iOfDuration = androidx.room.util.CursorUtil.getColumnIndex(cursor, "duration");
                int iOfTempo = androidx.room.util.CursorUtil.getColumnIndex(cursor, "tempo");
                int iOfPalette = androidx.room.util.CursorUtil.getColumnIndex(cursor, "palette");
                int iOfAllLightsThreshold = androidx.room.util.CursorUtil.getColumnIndex(cursor, "allLightsThreshold");
                int iOfStrobeIntensity = androidx.room.util.CursorUtil.getColumnIndex(cursor, "strobeIntensity");
                int iOfStrobeEnabled = androidx.room.util.CursorUtil.getColumnIndex(cursor, "strobeEnabled");
                int iOfBrightnessThreshold = androidx.room.util.CursorUtil.getColumnIndex(cursor, "brightnessThreshold");
                int iOfOverallBrightness = androidx.room.util.CursorUtil.getColumnIndex(cursor, "overallBrightness");
                int iOfAllLightsPitches = androidx.room.util.CursorUtil.getColumnIndex(cursor, "allLightsPitches");
                int iOfLastingEffect = androidx.room.util.CursorUtil.getColumnIndex(cursor, "lastingEffect");
                while ((cursor.moveToNext())) {
                    // The row's trackId picks the list to fill; a row whose trackId is not a key
                    // is skipped.
                    ArrayList<DorvivikSectionEntity> arrayList2 = map.get(cursor.getString(idTrackIdIndex));
                    if ((arrayList2 != null)) {
                        String id;
                        int start;
                        String trackId;
                        int duration;
                        int tempo;
                        int palette;
                        int allLightsThreshold;
                        int strobeIntensity;
                        boolean strobEnabled;
                        double brightnessThreshold, overallBrightness;
                        List<Integer> allLightsPitches;
                        int lastingEffect;
                        if (iOfId == -1) {
                            id = null;
                        } else {
                            id = cursor.getString(iOfId);
                        }
                        if (iOfStart == -1) {
                            start = 0;
                        } else {
                            start = cursor.getInt(iOfStart);
                        }
                        if (iOfTrackId == -1) {
                            trackId = null;
                        } else {
                            trackId = cursor.getString(iOfTrackId);
                        }
                        if (iOfDuration == -1) {
                            duration = 0;
                        } else {
                            duration = cursor.getInt(iOfDuration);
                        }
                        if (iOfTempo == -1) {
                            tempo = 0;
                        } else {
                            tempo = cursor.getInt(iOfTempo);
                        }
                        if (iOfPalette == -1) {
                            palette = 0;
                        } else {
                            palette = cursor.getInt(iOfPalette);
                        }
                        if (iOfAllLightsThreshold == -1) {
                            allLightsThreshold = 0;
                        } else {
                            allLightsThreshold = cursor.getInt(iOfAllLightsThreshold);
                        }
                        if (iOfStrobeIntensity == -1) {
                            strobeIntensity = 0;
                        } else {
                            strobeIntensity = cursor.getInt(iOfStrobeIntensity);
                        }
                        if (iOfStrobeEnabled == -1) {
                            strobEnabled = false;
                        } else {
                            // The column holds an integer, and any non-zero value reads as true,
                            // matching the 1 or 0 that the section adapter binds.
                            strobEnabled = cursor.getInt(iOfStrobeEnabled) != 0;
                        }
                        if (iOfBrightnessThreshold == -1) {
                            brightnessThreshold = 0.0d;
                        } else {
                            brightnessThreshold = cursor.getDouble(iOfBrightnessThreshold);
                        }
                        if (iOfOverallBrightness == -1) {
                            overallBrightness = 0.0d;
                        } else {
                            overallBrightness = cursor.getDouble(iOfOverallBrightness);
                        }
                        if (iOfAllLightsPitches == -1) {
                            allLightsPitches = null;
                        } else {
                            String pitches = cursor.getString(iOfAllLightsPitches);
                            // Parses the stored string back into a list, the reverse of the
                            // intListToString call in the section adapter.
                            allLightsPitches = typeConverters.stringToIntList(pitches);
                        }
                        if (iOfLastingEffect == -1) {
                            lastingEffect = 0;
                        } else {
                            lastingEffect = cursor.getInt(iOfLastingEffect);
                        }

                        // Rows are appended in cursor order, and the query has no ORDER BY, so the
                        // order of sections within a list is not fixed by SQL.
                        arrayList2.add(new DorvivikSectionEntity(id,
                                        start,
                                        trackId,
                                        duration,
                                        tempo,
                                        palette,
                                        allLightsThreshold,
                                        strobeIntensity,
                                        strobEnabled,
                                        brightnessThreshold,
                                        overallBrightness,
                                        allLightsPitches,
                                        lastingEffect
                                )
                        );
                    }
                }
                return;
            } finally {
                // Runs on every exit, including the early return when trackId is missing.
                cursor.close();
            }


        }

    }

    /**
     * Builds both adapters and all four delete statements over the same database; the adapters
     * read typeConverters only when they bind, after construction is finished.
     */
    public DorvivikDaoImpl(RoomDatabase roomDatabase) {
        trackInsertionAdapter = new EntityInsertionAdapter<DorvivikTrackEntity>(roomDatabase){

            @Override
            public void bind(SupportSQLiteStatement statement, DorvivikTrackEntity entity) {
                // Bind positions 1 to 6 follow the column list in createQuery: id, name, artists,
                // audibleThreshold, durationThreshold, exclusions.
                if(entity.id == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.id);
                }
                if(entity.name == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.name);
                }
                // The artist list is stored as one converted string; a null result is bound as SQL
                // NULL.
                String artists = typeConverters.stringListToString(entity.artists);
                if(artists == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, artists);
                }
                // audibleThreshold goes to position 4 and durationThreshold to position 5, the
                // same order as the DorvivikTrackEntity constructor; getWithSections reads them
                // back by column name as floats.
                statement.bindDouble(4, entity.audibleThreshold);
                statement.bindDouble(5, entity.durationThreshold);
                String exclusions = typeConverters.intListToString(entity.exclusions);
                if(exclusions == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, exclusions);
                }
            }

            @Override
            public String createQuery() {
                // OR REPLACE makes saving a track whose id already exists overwrite that row
                // rather than fail on the primary key.
                return "INSERT OR REPLACE INTO `DatabaseDorvivikTrack` (`id`,`name`,`artists`,`audibleThreshold`,`durationThreshold`,`exclusions`) VALUES (?,?,?,?,?,?)";
            }

        };
        sectionInsertionAdapter = new EntityInsertionAdapter<DorvivikSectionEntity>(roomDatabase){

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, DorvivikSectionEntity dorvivikSectionEntity) {
                // The 13 bind positions follow the column list in createQuery, from id at 1 to
                // lastingEffect at 13.
                if (dorvivikSectionEntity.id == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, dorvivikSectionEntity.id);
                }
                supportSQLiteStatement.bindLong(2, dorvivikSectionEntity.start);
                if (dorvivikSectionEntity.trackId == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, dorvivikSectionEntity.trackId);
                }
                supportSQLiteStatement.bindLong(4, dorvivikSectionEntity.duration);
                supportSQLiteStatement.bindLong(5, dorvivikSectionEntity.tempo);
                supportSQLiteStatement.bindLong(6, dorvivikSectionEntity.palette);
                supportSQLiteStatement.bindLong(7, dorvivikSectionEntity.allLightsThreshold);
                supportSQLiteStatement.bindLong(8, dorvivikSectionEntity.strobeIntensity);
                // The boolean is stored as 1 for true and 0 for false, which
                // loadSectionsForTrackIds reads back as non-zero for true.
                supportSQLiteStatement.bindLong(9, dorvivikSectionEntity.strobeEnabled ? 1 : 0);
                supportSQLiteStatement.bindDouble(10, dorvivikSectionEntity.brightnessThreshold);
                supportSQLiteStatement.bindDouble(11, dorvivikSectionEntity.overallBrightness);
                // allLightsPitches is stored as one converted string, which
                // loadSectionsForTrackIds parses back with stringToIntList.
                String pitches = typeConverters.intListToString(dorvivikSectionEntity.allLightsPitches);
                if (pitches == null) {
                    supportSQLiteStatement.bindNull(12);
                } else {
                    supportSQLiteStatement.bindString(12, pitches);
                }
                supportSQLiteStatement.bindLong(13, dorvivikSectionEntity.lastingEffect);
            }

            @Override
            public String createQuery() {
                // As with tracks, OR REPLACE overwrites a section whose id already exists.
                return "INSERT OR REPLACE INTO `DatabaseDorvivikSection` (`id`,`start`,`trackId`,`duration`,`tempo`,`palette`,`allLightsThreshold`,`strobeIntensity`,`strobeEnabled`,`brightnessThreshold`,`overallBrightness`,`allLightsPitches`,`lastingEffect`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

        };
        deleteAllTracks = new SharedSQLiteStatement(roomDatabase){

            @Override
            public String createQuery() {
                // SQLite table names ignore case, so the lowercase names in these statements reach
                // the same tables as the quoted names in the inserts.
                return "DELETE FROM databasedorviviktrack";
            }

        };
        deleteAllSections = new SharedSQLiteStatement(roomDatabase){

            @Override
            public String createQuery() {
                return "DELETE FROM databasedorviviksection";
            }

        };
        deleteTrackById = new SharedSQLiteStatement(roomDatabase){

            @Override
            public String createQuery() {
                // Its single placeholder is bound by execute with the track id.
                return "DELETE FROM databasedorviviktrack WHERE id=?";
            }

        };
        deleteSectionsByTrackId = new SharedSQLiteStatement(roomDatabase){

            @Override
            public String createQuery() {
                // Matches by trackId, which removes every section of one track, not rows by their
                // own id.
                return "DELETE FROM databasedorviviksection WHERE trackId=?";
            }

        };
        database = roomDatabase;
    }

    @Override
    public void insertTrack(DorvivikTrackEntity track) {
        // Room's check that this blocking call is not made inside one of its suspending
        // transactions.
        database.assertNotSuspendingTransaction();
        // setTransactionSuccessful is reached only when the insert does not throw. endTransaction
        // in the finally block then commits, or rolls back after a failure. Inside an outer
        // transaction it joins that transaction instead.
        database.beginTransaction();
        try {
            trackInsertionAdapter.insert(track);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void insertSections(List<DorvivikSectionEntity> sections) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // The adapter inserts each element with the same statement, all under this one
            // transaction; an empty list writes nothing.
            sectionInsertionAdapter.insert(sections);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void deleteAllTracks() {
        // A null id leaves the statement without a binding, which suits these statements since
        // they have no placeholder.
        execute(deleteAllTracks, null);
    }

    @Override
    public void deleteAllSections() {
        execute(deleteAllSections, null);
    }

    @Override
    public void deleteTrack(String id) {
        execute(deleteTrackById, id);
    }

    @Override
    public void deleteSectionsByTrackId(String trackId) {
        execute(deleteSectionsByTrackId, trackId);
    }

    // Runs one of the delete statements, binding the id to its placeholder when it has one.
    private void execute(SharedSQLiteStatement statement, String id) {
        database.assertNotSuspendingTransaction();
        // The shared statement is acquired before the transaction and released in the finally
        // block, so it is handed back even when the delete throws.
        SupportSQLiteStatement stmt = statement.acquire();
        if (id != null) {
            stmt.bindString(1, id);
        }
        database.beginTransaction();
        try {
            // The count of affected rows is returned by the call but not used; a delete that
            // matches nothing still succeeds.
            stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            statement.release(stmt);
        }
    }

    @Override
    public DorvivikTrackWithSections getWithSections(String id) {
        // The id is the primary key, so at most one row can match and only the first is read.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM DatabaseDorvivikTrack WHERE id = ?", 1);
        // A null id binds NULL, which matches no row, so the method returns null.
        if (id == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, id);
        }
        database.assertNotSuspendingTransaction();
        // The track row and its sections are read in one transaction, so they agree.
        database.beginTransaction();
        try {
            Cursor cursor = DBUtil.query(database, query, true, null);
            try {
                DorvivikTrackWithSections result = null;
                // With no row the result stays null and no section query runs.
                if (cursor.moveToFirst()) {
                    // Unlike loadSectionsForTrackIds, these lookups use getColumnIndexOrThrow, so
                    // a missing track column throws rather than defaulting.
                    DorvivikTrackEntity track = new DorvivikTrackEntity(
                            cursor.getString(androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id")),
                            cursor.getString(androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "name")),
                            typeConverters.stringToStringList(cursor.getString(androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "artists"))),
                            cursor.getFloat(androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "audibleThreshold")),
                            cursor.getFloat(androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "durationThreshold")),
                            typeConverters.stringToIntList(cursor.getString(androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "exclusions"))));
                    // A map with a single key holds the list, and loadSectionsForTrackIds fills it
                    // in place before it is wrapped. A track with no sections therefore gets an
                    // empty list, not null.
                    ArrayMap<String, ArrayList<DorvivikSectionEntity>> sections = new ArrayMap<>();
                    ArrayList<DorvivikSectionEntity> list = new ArrayList<>();
                    sections.put(track.id, list);
                    loadSectionsForTrackIds(sections);
                    result = new DorvivikTrackWithSections(track, list);
                }
                // Marked successful even when no row was found, since nothing was written.
                database.setTransactionSuccessful();
                return result;
            } finally {
                // The cursor is closed and the query released before the outer finally ends the
                // transaction.
                cursor.close();
                query.release();
            }
        } finally {
            database.endTransaction();
        }
    }

}
