/*
 * Reads and writes an audio-analysis cache in a Room database. It covers raw analyses
 * (PristineTrack with its sections, segments, bars and beats), a processed track with sections,
 * segments and next-segment links, chill sounds, the current track infos and an auth row. Every
 * write method runs its EntityInsertionAdapter inserts and SharedSQLiteStatement deletes or
 * updates inside its own transaction, so a multi-table save commits or rolls back as a whole. A
 * read with child rows works in three steps: the caller builds a map from each parent key to an
 * empty list, the load helpers fill those lists with IN queries of at most 999 keys each, and the
 * caller assembles its result from the filled lists. Observable reads pass a pooled query and this
 * DAO to loader callables, which Room reruns when its invalidation tracker reports a change in the
 * listed tables.
 */
package app.cache.analysis;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.collection.LongSparseArray;
import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import kotlinx.coroutines.flow.Flow;

/**
 * Implements TrackDao against the RoomDatabase passed to the constructor; every insert and shared
 * statement is built once there and reused by the methods below.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TrackDaoImpl implements TrackDao {
  // Every adapter and shared statement is compiled against this database, and the methods use it
  // to begin and end transactions and to run the relation queries.
  public final RoomDatabase database;

  // Each adapter pairs an SQL text from createQuery() with a binder bind(); the binder's 1-based positions must
  // follow the column list of that text exactly, so adding or reordering a column means changing
  // both together.
  public final EntityInsertionAdapter<PristineTrack> pristineTrackInserter;

  // Uses INSERT OR ABORT, so a row that breaks a constraint makes insert throw instead of
  // replacing; in savePristine that throw skips setTransactionSuccessful and the whole analysis is
  // rolled back.
  public final EntityInsertionAdapter<PristineSection> pristineSectionInserter;

  // Uses OR ABORT like the other raw-analysis inserters; pitches is one of its columns and is
  // stored as a single string built by the converters.
  public final EntityInsertionAdapter<PristineSegment> pristineSegmentInserter;

  // Writes PristineBar rows (id, trackId, startMod, durationMod) with OR ABORT; loadBars reads the
  // same four columns back by name.
  public final EntityInsertionAdapter<PristineBar> barInserter;

  // Same four-column shape and OR ABORT policy as the bar inserter, but writes to PristineBeat;
  // loadBeats reads it back.
  public final EntityInsertionAdapter<PristineBeat> beatInserter;

  // Writes the single infos row with OR ABORT; saveTrackInfos empties the table in the same
  // transaction before each insert.
  public final EntityInsertionAdapter<TrackInfo> trackInfosInserter;

  // Writes one DatabaseTrack row with OR ABORT, so a conflicting row makes saveTrack throw rather
  // than overwrite.
  public final EntityInsertionAdapter<DatabaseTrack> trackInserter;

  // Writes DatabaseSection rows with OR ABORT; saveSegmentsDefault deletes every section row
  // before calling it.
  public final EntityInsertionAdapter<Section> sectionInserter;

  // Uses INSERT OR REPLACE: a segment that conflicts with a stored row deletes that row and takes
  // its place instead of raising.
  public final EntityInsertionAdapter<Segment> segmentInserter;

  // Uses OR REPLACE and wraps the id placeholder in nullif, which changes how an id of 0 is
  // stored.
  public final EntityInsertionAdapter<NextSegment> nextSegmentInserter;

  // Uses OR REPLACE; saveSegments also deletes the whole table first, so a conflict can only come
  // from rows within the same list.
  public final EntityInsertionAdapter<ChillSound> chillSoundInserter;

  // Uses OR REPLACE, so saving an auth entity whose id is already stored overwrites the old tokens
  // rather than failing.
  public final EntityInsertionAdapter<SpotifyAuth> spotifyAuthInserter;

  // Has no WHERE clause, so every pristinetrack row goes. SQLite matches table names
  // case-insensitively, so the lowercase names in these statements reach the tables named in the
  // inserters.
  public final SharedSQLiteStatement deleteAllPristineTracksStatement;

  // Deletes every row whose id differs from the bound one. If NULL is bound, id<>NULL is never
  // true and nothing is deleted.
  public final SharedSQLiteStatement deletePristineTracksExceptStatement;

  // Deletes the row matching the bound id; a bound NULL matches nothing because id=NULL is never
  // true.
  public final SharedSQLiteStatement deletePristineTrackStatement;

  // Its first parameter is the flag as 1 or 0, the encoding the inserter uses for persistent, and
  // its second is the track id.
  public final SharedSQLiteStatement updatePristinePersistentStatement;

  // Removes every pristine track whose flag was stored as 0, that is, saved with persistent false.
  public final SharedSQLiteStatement deleteNonPersistentPristineTracksStatement;

  // Empties databaseTrackInfos; saveTrackInfos runs it right before inserting the new row.
  public final SharedSQLiteStatement deleteTrackInfosStatement;

  // Empties databaseTrack; clearDatabaseTracks runs it on its own, without touching sections,
  // segments or chill sounds.
  public final SharedSQLiteStatement deleteTracksStatement;

  // Empties databasesegment with no WHERE clause, removing the segments of every track.
  public final SharedSQLiteStatement deleteSegmentsStatement;

  // Empties databasechillsound; saveSegments runs it before inserting the new list.
  public final SharedSQLiteStatement deleteChillSoundsStatement;

  // Refreshes the access token and its expiry in place; the stored refreshToken is left unchanged.
  public final SharedSQLiteStatement updateSpotifyAuthStatement;

  // Removes every auth row, whatever its id.
  public final SharedSQLiteStatement deleteSpotifyAuthStatement;

  // Empties databasesection with no WHERE clause, removing the sections of every track.
  public final SharedSQLiteStatement deleteSectionsStatement;

  // A single Converters instance turns list fields into stored strings in the binders and back
  // into lists in the readers; each from* call here is paired with the matching to* call when the
  // same column is read.
  public final Converters converters = new Converters();

  // Only builds the adapters and statements; no SQL runs here. Each createQuery text is compiled
  // when its statement is first acquired or used.
  public TrackDaoImpl(RoomDatabase database) {
    this.database = database;
    this.pristineTrackInserter = new EntityInsertionAdapter<PristineTrack>(database) {
      @Override
      public String createQuery() {
        // Seven columns and seven placeholders; bind() fills positions 1 to 7 in this same order,
        // with persistent last.
        return "INSERT OR ABORT INTO `PristineTrack` (`id`,`name`,`artists`,`durationMod`,`minLoudness`,`maxLoudness`,`persistent`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PristineTrack entity) {
        // Strings and converted lists are bound as NULL when null because bindString does not
        // accept null; primitive fields always get a value.
        if (entity.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, entity.id);
        }
        if (entity.name == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, entity.name);
        }
        final String _tmp;
        // artists is flattened to one string by the converters; a null result is stored as SQL
        // NULL, and findTrack turns the string back with toStringList.
        _tmp = converters.fromStringList(entity.artists);
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        // durationMod is an int widened for bindLong; findTrack reads it back with getInt.
        stmt.bindLong(4, entity.durationMod);
        // The loudness floats are widened to double for binding and read back with getFloat, so a
        // value such as -12.5f comes back unchanged.
        stmt.bindDouble(5, entity.minLoudness);
        stmt.bindDouble(6, entity.maxLoudness);
        final int _tmp_1;
        // The boolean is stored as 1 for true and 0 for false; the persistent=0 delete and the
        // persistent = 1 query rely on exactly these two values.
        _tmp_1 = entity.persistent ? 1 : 0;
        stmt.bindLong(7, _tmp_1);
      }
    };
    this.pristineSectionInserter = new EntityInsertionAdapter<PristineSection>(database) {
      @Override
      public String createQuery() {
        // Six columns; key is back-quoted because KEY is an SQL keyword.
        return "INSERT OR ABORT INTO `PristineSection` (`id`,`trackId`,`startMod`,`durationMod`,`tempo`,`key`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PristineSection entity) {
        if (entity.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, entity.id);
        }
        if (entity.trackId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, entity.trackId);
        }
        // startMod, durationMod, tempo and key are ints bound with bindLong; loadPristineSections
        // reads each with getInt and uses 0 if the column is absent.
        stmt.bindLong(3, entity.startMod);
        stmt.bindLong(4, entity.durationMod);
        stmt.bindLong(5, entity.tempo);
        stmt.bindLong(6, entity.key);
      }
    };
    this.pristineSegmentInserter = new EntityInsertionAdapter<PristineSegment>(database) {
      @Override
      public String createQuery() {
        // Eleven columns; bind() must fill positions 1 to 11 in exactly this order.
        return "INSERT OR ABORT INTO `PristineSegment` (`id`,`trackId`,`startMod`,`durationMod`,`loudnessStart`,`loudnessMax`,`loudnessMaxTimeMod`,`pitches`,`dominantPitch`,`brightnessStart`,`brightnessMax`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PristineSegment entity) {
        if (entity.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, entity.id);
        }
        if (entity.trackId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, entity.trackId);
        }
        stmt.bindLong(3, entity.startMod);
        stmt.bindLong(4, entity.durationMod);
        // The two loudness values go in as doubles but are read back as floats by
        // loadPristineSegments.
        stmt.bindDouble(5, entity.loudnessStart);
        stmt.bindDouble(6, entity.loudnessMax);
        stmt.bindLong(7, entity.loudnessMaxTimeMod);
        final String _tmp;
        // The pitch list becomes one string via fromFloatList; loadPristineSegments reverses it
        // with toFloatList, so the two must stay matched.
        _tmp = converters.fromFloatList(entity.pitches);
        if (_tmp == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp);
        }
        stmt.bindLong(9, entity.dominantPitch);
        // The brightness values are bound as doubles and read back with getDouble, so they keep
        // full double precision.
        stmt.bindDouble(10, entity.brightnessStart);
        stmt.bindDouble(11, entity.brightnessMax);
      }
    };
    this.barInserter = new EntityInsertionAdapter<PristineBar>(database) {
      @Override
      public String createQuery() {
        // Four columns; the same id and trackId NULL handling as the other raw-analysis rows.
        return "INSERT OR ABORT INTO `PristineBar` (`id`,`trackId`,`startMod`,`durationMod`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PristineBar entity) {
        if (entity.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, entity.id);
        }
        if (entity.trackId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, entity.trackId);
        }
        stmt.bindLong(3, entity.startMod);
        stmt.bindLong(4, entity.durationMod);
      }
    };
    this.beatInserter = new EntityInsertionAdapter<PristineBeat>(database) {
      @Override
      public String createQuery() {
        // Same column list as the PristineBar insert, only the target table differs.
        return "INSERT OR ABORT INTO `PristineBeat` (`id`,`trackId`,`startMod`,`durationMod`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PristineBeat entity) {
        if (entity.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, entity.id);
        }
        if (entity.trackId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, entity.trackId);
        }
        stmt.bindLong(3, entity.startMod);
        stmt.bindLong(4, entity.durationMod);
      }
    };
    this.trackInfosInserter = new EntityInsertionAdapter<TrackInfo>(database) {
      @Override
      public String createQuery() {
        // imgUri and name are plain strings; artists is converted just as in PristineTrack.
        return "INSERT OR ABORT INTO `DatabaseTrackInfos` (`id`,`name`,`imgUri`,`artists`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TrackInfo entity) {
        if (entity.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, entity.id);
        }
        if (entity.name == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, entity.name);
        }
        if (entity.imgUri == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, entity.imgUri);
        }
        final String _tmp;
        // A null converted value is stored as NULL in column 4.
        _tmp = converters.fromStringList(entity.artists);
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
      }
    };
    this.trackInserter = new EntityInsertionAdapter<DatabaseTrack>(database) {
      @Override
      public String createQuery() {
        // Four columns; there is no list or boolean column here, so no converters are needed.
        return "INSERT OR ABORT INTO `DatabaseTrack` (`id`,`duration`,`minLoudness`,`maxLoudness`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DatabaseTrack entity) {
        if (entity.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, entity.id);
        }
        // duration is bound as a long, and the loudness values are bound as doubles.
        stmt.bindLong(2, entity.duration);
        stmt.bindDouble(3, entity.minLoudness);
        stmt.bindDouble(4, entity.maxLoudness);
      }
    };
    this.sectionInserter = new EntityInsertionAdapter<Section>(database) {
      @Override
      public String createQuery() {
        // The column list starts with start, not an id; the binder follows that order with start
        // at position 1.
        return "INSERT OR ABORT INTO `DatabaseSection` (`start`,`trackId`,`duration`,`tempo`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Section entity) {
        stmt.bindLong(1, entity.start);
        if (entity.trackId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, entity.trackId);
        }
        stmt.bindLong(3, entity.duration);
        stmt.bindLong(4, entity.tempo);
      }
    };
    this.segmentInserter = new EntityInsertionAdapter<Segment>(database) {
      @Override
      public String createQuery() {
        // Fourteen columns with OR REPLACE; start comes first, and loadSegments later uses that
        // value to find the segment's next segments.
        return "INSERT OR REPLACE INTO `DatabaseSegment` (`start`,`position`,`sectionPosition`,`trackId`,`duration`,`loudnessStart`,`loudnessMax`,`loudnessMaxTime`,`dominantPitch`,`key`,`pitches`,`brightnessStart`,`brightnessMax`,`matchABeat`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Segment entity) {
        // start, position and sectionPosition are ints bound as longs at positions 1 to 3; trackId
        // follows at 4.
        stmt.bindLong(1, entity.start);
        stmt.bindLong(2, entity.position);
        stmt.bindLong(3, entity.sectionPosition);
        if (entity.trackId == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, entity.trackId);
        }
        stmt.bindLong(5, entity.duration);
        stmt.bindDouble(6, entity.loudnessStart);
        stmt.bindDouble(7, entity.loudnessMax);
        stmt.bindLong(8, entity.loudnessMaxTime);
        stmt.bindLong(9, entity.dominantPitch);
        stmt.bindLong(10, entity.key);
        final String _tmp;
        // The pitch list goes through fromFloatList and is restored by toFloatList in
        // loadSegments.
        _tmp = converters.fromFloatList(entity.pitches);
        if (_tmp == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp);
        }
        stmt.bindDouble(12, entity.brightnessStart);
        stmt.bindDouble(13, entity.brightnessMax);
        final int _tmp_1;
        // matchABeat is stored as 1 or 0, and loadSegments turns any nonzero value back into true.
        _tmp_1 = entity.matchABeat ? 1 : 0;
        stmt.bindLong(14, _tmp_1);
      }
    };
    this.nextSegmentInserter = new EntityInsertionAdapter<NextSegment>(database) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a bound id of 0 into NULL, so an entity whose id is 0 is inserted
        // with a NULL id. Any other id is inserted as given and, under OR REPLACE, replaces a row
        // it conflicts with.
        return "INSERT OR REPLACE INTO `DatabaseNextSegment` (`id`,`segmentId`,`brightnessStart`,`brightnessMax`,`dominantPitch`,`duration`,`matchABeat`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NextSegment entity) {
        stmt.bindLong(1, entity.id);
        // loadNextSegments matches on segmentId, and loadSegments looks the results up by segment
        // start, so a link is found only when segmentId holds the start value of its segment.
        stmt.bindLong(2, entity.segmentId);
        stmt.bindDouble(3, entity.brightnessStart);
        stmt.bindDouble(4, entity.brightnessMax);
        stmt.bindLong(5, entity.dominantPitch);
        stmt.bindLong(6, entity.duration);
        final int _tmp;
        _tmp = entity.matchABeat ? 1 : 0;
        stmt.bindLong(7, _tmp);
      }
    };
    this.chillSoundInserter = new EntityInsertionAdapter<ChillSound>(database) {
      @Override
      public String createQuery() {
        // Fifteen columns with OR REPLACE; columns 10 to 15 hold lists converted to strings.
        return "INSERT OR REPLACE INTO `DatabaseChillSound` (`start`,`trackId`,`sectionPosition`,`sectionPositionNext`,`duration`,`dominantPitch`,`key`,`dominantPitchEnd`,`keyEnd`,`pitches`,`brightnessPointsX`,`brightnessPointsY`,`brightnessSecondaryPointsY`,`brightnessBreakpointsX`,`segmentsImportance`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChillSound entity) {
        stmt.bindLong(1, entity.start);
        if (entity.trackId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, entity.trackId);
        }
        stmt.bindLong(3, entity.sectionPosition);
        stmt.bindLong(4, entity.sectionPositionNext);
        stmt.bindLong(5, entity.duration);
        stmt.bindLong(6, entity.dominantPitch);
        stmt.bindLong(7, entity.key);
        stmt.bindLong(8, entity.dominantPitchEnd);
        stmt.bindLong(9, entity.keyEnd);
        final String _tmp;
        // pitches uses the float converter, the four brightness lists use the double converter and
        // segmentsImportance uses the int converter; loadChillSoundsByIds calls the matching to*
        // method for each.
        _tmp = converters.fromFloatList(entity.pitches);
        if (_tmp == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = converters.fromDoubleList(entity.brightnessPointsX);
        if (_tmp_1 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = converters.fromDoubleList(entity.brightnessPointsY);
        if (_tmp_2 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_2);
        }
        final String _tmp_3;
        _tmp_3 = converters.fromDoubleList(entity.brightnessSecondaryPointsY);
        if (_tmp_3 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_3);
        }
        final String _tmp_4;
        _tmp_4 = converters.fromDoubleList(entity.brightnessBreakpointsX);
        if (_tmp_4 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp_4);
        }
        final String _tmp_5;
        _tmp_5 = converters.fromIntList(entity.segmentsImportance);
        if (_tmp_5 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_5);
        }
      }
    };
    this.spotifyAuthInserter = new EntityInsertionAdapter<SpotifyAuth>(database) {
      @Override
      public String createQuery() {
        // Four columns with OR REPLACE; accessToken and refreshToken may be stored as NULL.
        return "INSERT OR REPLACE INTO `DatabaseSpotifyAuth` (`id`,`accessToken`,`refreshToken`,`expiresAt`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SpotifyAuth entity) {
        // The id is bound as given; updateSpotifyAuth only touches id 0, so it affects only a row
        // saved with id 0.
        stmt.bindLong(1, entity.id);
        if (entity.accessToken == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, entity.accessToken);
        }
        if (entity.refreshToken == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, entity.refreshToken);
        }
        // expiresAt is a long; updateSpotifyAuth later overwrites this column together with
        // accessToken.
        stmt.bindLong(4, entity.expiresAt);
      }
    };
    this.deleteAllPristineTracksStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM pristinetrack";
        return _query;
      }
    };
    this.deletePristineTracksExceptStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM pristinetrack WHERE id<>?";
        return _query;
      }
    };
    this.deletePristineTrackStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM pristinetrack WHERE id=?";
        return _query;
      }
    };
    this.updatePristinePersistentStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE pristinetrack SET persistent=? WHERE id=?";
        return _query;
      }
    };
    this.deleteNonPersistentPristineTracksStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM pristinetrack WHERE persistent=0";
        return _query;
      }
    };
    this.deleteTrackInfosStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM databaseTrackInfos";
        return _query;
      }
    };
    this.deleteTracksStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM databaseTrack";
        return _query;
      }
    };
    this.deleteSegmentsStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM databasesegment";
        return _query;
      }
    };
    this.deleteChillSoundsStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM databasechillsound";
        return _query;
      }
    };
    this.updateSpotifyAuthStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // id=0 is written into the text, so only two parameters exist. A row stored under another
        // id is never updated, and with no row the update changes nothing and raises no error.
        final String _query = "UPDATE databasespotifyauth SET accessToken=?, expiresAt=? WHERE id=0";
        return _query;
      }
    };
    this.deleteSpotifyAuthStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM databasespotifyauth";
        return _query;
      }
    };
    this.deleteSectionsStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM databasesection";
        return _query;
      }
    };
  }

  // Single insert in its own transaction; under OR REPLACE a conflicting row is overwritten
  // instead of causing an error.
  @Override
  public void saveSpotifyAuth(final SpotifyAuth spotifyAuth) {
    // Room's check that the caller is not inside a suspending (coroutine) transaction; every
    // blocking method here starts with it before opening its own transaction.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      spotifyAuthInserter.insert(spotifyAuth);
      // If insert throws, this line is skipped and endTransaction rolls the write back; if it is
      // reached, endTransaction commits.
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  // Binds the new token and expiry, then runs the shared UPDATE in a transaction. The count of
  // changed rows is not returned, so a missing id-0 row goes unnoticed by the caller.
  @Override
  public void updateSpotifyAuth(final String accessToken, final long expiresAt) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = updateSpotifyAuthStatement.acquire();
    int _argIndex = 1;
    // A null token is bound as NULL, which clears accessToken in the stored row.
    if (accessToken == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, accessToken);
    }
    // Position 2 is expiresAt; the row id is fixed in the SQL, so no third parameter is bound.
    _argIndex = 2;
    _stmt.bindLong(_argIndex, expiresAt);
    database.beginTransaction();
    try {
      // Values are bound before beginTransaction() is called on the database, so a failure while binding never
      // reaches the try block.
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      // The statement is handed back to release() in the finally block, after endTransaction(), so this happens
      // whether or not execution threw.
      updateSpotifyAuthStatement.release(_stmt);
    }
  }

  // Deletes every auth row in a transaction; spotifyAuthFlow observes DatabaseSpotifyAuth, so its
  // LiveData is recomputed after the commit.
  @Override
  public void clearSpotifyAuth() {
    database.assertNotSuspendingTransaction();
    // acquire() hands out the shared compiled statement, or a new one if another caller holds it;
    // release() in the finally block returns it for reuse.
    final SupportSQLiteStatement _stmt = deleteSpotifyAuthStatement.acquire();
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteSpotifyAuthStatement.release(_stmt);
    }
  }

  // Only the DatabaseTrack table is emptied. The three track flows all observe it and rerun after
  // the commit.
  @Override
  public void clearDatabaseTracks() {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteTracksStatement.acquire();
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteTracksStatement.release(_stmt);
    }
  }

  // Deletes the raw track with the given id in its own transaction; a null id is bound as NULL and
  // deletes nothing.
  @Override
  public void deletePristineTrack(final String id) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deletePristineTrackStatement.acquire();
    int _argIndex = 1;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deletePristineTrackStatement.release(_stmt);
    }
  }

  // Loads one raw analysis by id inside a transaction, so the track row and its four child queries
  // see the same data. Returns null when no row matches, which includes a null id because id =
  // NULL is never true.
  @Override
  public PristineAudioAnalysis findTrack(final String id) {
    final String _sql = "SELECT * FROM pristinetrack WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(database, _statement, true, null);
      try {
        // These lookups use getColumnIndexOrThrow, so a missing column throws here; the load
        // helpers instead use getColumnIndex and fall back to defaults.
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfArtists = CursorUtil.getColumnIndexOrThrow(_cursor, "artists");
        final int _cursorIndexOfDurationMod = CursorUtil.getColumnIndexOrThrow(_cursor, "durationMod");
        final int _cursorIndexOfMinLoudness = CursorUtil.getColumnIndexOrThrow(_cursor, "minLoudness");
        final int _cursorIndexOfMaxLoudness = CursorUtil.getColumnIndexOrThrow(_cursor, "maxLoudness");
        final int _cursorIndexOfPersistent = CursorUtil.getColumnIndexOrThrow(_cursor, "persistent");
        // Holds one list per relation for each returned track id; the load helpers add to these
        // same list objects, which are fetched back by id afterwards.
        final ArrayMap<String, ArrayList<PristineSection>> _collectionSections = new ArrayMap<>();
        final ArrayMap<String, ArrayList<PristineSegment>> _collectionSegments = new ArrayMap<>();
        final ArrayMap<String, ArrayList<PristineBar>> _collectionBars = new ArrayMap<>();
        final ArrayMap<String, ArrayList<PristineBeat>> _collectionBeats = new ArrayMap<>();
        // The first pass only registers each returned id with an empty list in all four maps; no
        // entity is built yet.
        while (_cursor.moveToNext()) {
          final String _tmpKey;
          _tmpKey = _cursor.getString(_cursorIndexOfId);
          // Get-or-create: a repeated id reuses its list, so each distinct id is queried once per
          // relation.
          ArrayList<PristineSection> _tmpSectionsCollection = _collectionSections.get(_tmpKey);
          if (_tmpSectionsCollection == null) {
            _tmpSectionsCollection = new ArrayList<PristineSection>();
            _collectionSections.put(_tmpKey, _tmpSectionsCollection);
          }
          final String _tmpKey_1;
          _tmpKey_1 = _cursor.getString(_cursorIndexOfId);
          ArrayList<PristineSegment> _tmpSegmentsCollection = _collectionSegments.get(_tmpKey_1);
          if (_tmpSegmentsCollection == null) {
            _tmpSegmentsCollection = new ArrayList<PristineSegment>();
            _collectionSegments.put(_tmpKey_1, _tmpSegmentsCollection);
          }
          final String _tmpKey_2;
          _tmpKey_2 = _cursor.getString(_cursorIndexOfId);
          ArrayList<PristineBar> _tmpBarsCollection = _collectionBars.get(_tmpKey_2);
          if (_tmpBarsCollection == null) {
            _tmpBarsCollection = new ArrayList<PristineBar>();
            _collectionBars.put(_tmpKey_2, _tmpBarsCollection);
          }
          final String _tmpKey_3;
          _tmpKey_3 = _cursor.getString(_cursorIndexOfId);
          ArrayList<PristineBeat> _tmpBeatsCollection = _collectionBeats.get(_tmpKey_3);
          if (_tmpBeatsCollection == null) {
            _tmpBeatsCollection = new ArrayList<PristineBeat>();
            _collectionBeats.put(_tmpKey_3, _tmpBeatsCollection);
          }
        }
        // Rewinds the cursor before the relation queries run; the result is then taken from the
        // first row with moveToFirst.
        _cursor.moveToPosition(-1);
        // Runs four child queries, one per table, each selecting rows whose trackId is among the
        // collected ids, before the track row is turned into an entity.
        loadPristineSections(_collectionSections);
        loadPristineSegments(_collectionSegments);
        loadBars(_collectionBars);
        loadBeats(_collectionBeats);
        final PristineAudioAnalysis _result;
        // Only the first row becomes the result; an empty cursor gives null.
        if (_cursor.moveToFirst()) {
          final PristineTrack _tmpPristineEntity;
          // The track entity is null only when all seven columns are NULL; if any column has a
          // value, a PristineTrack is built from the row.
          if ((((((_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfName)) && _cursor.isNull(_cursorIndexOfArtists)) && _cursor.isNull(_cursorIndexOfDurationMod)) && _cursor.isNull(_cursorIndexOfMinLoudness)) && _cursor.isNull(_cursorIndexOfMaxLoudness)) && _cursor.isNull(_cursorIndexOfPersistent)) {
            _tmpPristineEntity = null;
          } else {
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfArtists);
            final List<String> _tmpArtists;
            // The artists string is converted back with toStringList, the inverse of the converter
            // used by the inserter.
            _tmpArtists = converters.toStringList(_tmp);
            final int _tmpDurationMod;
            _tmpDurationMod = _cursor.getInt(_cursorIndexOfDurationMod);
            final float _tmpMinLoudness;
            _tmpMinLoudness = _cursor.getFloat(_cursorIndexOfMinLoudness);
            final float _tmpMaxLoudness;
            _tmpMaxLoudness = _cursor.getFloat(_cursorIndexOfMaxLoudness);
            final boolean _tmpPersistent;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfPersistent);
            // Any nonzero value reads as true; the inserter only ever writes 1 or 0.
            _tmpPersistent = _tmp_1 != 0;
            _tmpPristineEntity = new PristineTrack(_tmpId,_tmpName,_tmpArtists,_tmpDurationMod,_tmpMinLoudness,_tmpMaxLoudness,_tmpPersistent);
          }
          ArrayList<PristineSection> _tmpSectionsCollection_1;
          final String _tmpKey_4;
          _tmpKey_4 = _cursor.getString(_cursorIndexOfId);
          // Fetches the list the helpers filled for this id; the new empty list below is used only
          // if the id is missing from the map.
          _tmpSectionsCollection_1 = _collectionSections.get(_tmpKey_4);
          if (_tmpSectionsCollection_1 == null) {
            _tmpSectionsCollection_1 = new ArrayList<PristineSection>();
          }
          ArrayList<PristineSegment> _tmpSegmentsCollection_1;
          final String _tmpKey_5;
          _tmpKey_5 = _cursor.getString(_cursorIndexOfId);
          _tmpSegmentsCollection_1 = _collectionSegments.get(_tmpKey_5);
          if (_tmpSegmentsCollection_1 == null) {
            _tmpSegmentsCollection_1 = new ArrayList<PristineSegment>();
          }
          ArrayList<PristineBar> _tmpBarsCollection_1;
          final String _tmpKey_6;
          _tmpKey_6 = _cursor.getString(_cursorIndexOfId);
          _tmpBarsCollection_1 = _collectionBars.get(_tmpKey_6);
          if (_tmpBarsCollection_1 == null) {
            _tmpBarsCollection_1 = new ArrayList<PristineBar>();
          }
          ArrayList<PristineBeat> _tmpBeatsCollection_1;
          final String _tmpKey_7;
          _tmpKey_7 = _cursor.getString(_cursorIndexOfId);
          _tmpBeatsCollection_1 = _collectionBeats.get(_tmpKey_7);
          if (_tmpBeatsCollection_1 == null) {
            _tmpBeatsCollection_1 = new ArrayList<PristineBeat>();
          }
          // The analysis receives the filled lists themselves, in the order sections, segments,
          // bars, beats.
          _result = new PristineAudioAnalysis(_tmpPristineEntity,_tmpSectionsCollection_1,_tmpSegmentsCollection_1,_tmpBarsCollection_1,_tmpBeatsCollection_1);
        } else {
          _result = null;
        }
        // setTransactionSuccessful() is reached only after the result has been fully built. Any exception thrown earlier
        // skips it, and the outer finally still runs endTransaction().
        database.setTransactionSuccessful();
        return _result;
      } finally {
        // The cursor is closed and release() is called on the query statement before the outer finally
        // runs endTransaction().
        _cursor.close();
        _statement.release();
      }
    } finally {
      database.endTransaction();
    }
  }

  // For each trackId key in _map, adds that track's PristineSection rows to its list. Keys with no
  // rows keep their empty list, and a null key never matches because trackId IN (NULL) is not true
  // in SQL.
  public final void loadPristineSections(final ArrayMap<String, ArrayList<PristineSection>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Large key sets are queried in batches of at most 999 keys
    if (_map.size() > 999) {
      // With 2500 keys, this loop calls the method again with 999, then 999, then the remaining
      // 502 entries. The inner maps hold the same ArrayList objects as _map, so rows added in the
      // recursive calls land in the caller's lists.
      ArrayMap<String, ArrayList<PristineSection>> _tmpInnerMap = new ArrayMap<>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          loadPristineSections(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<>(999);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        loadPristineSections(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = new StringBuilder();
    // The text is rebuilt on each call because the number of placeholders equals the number of
    // keys.
    _stringBuilder.append("SELECT `id`,`trackId`,`startMod`,`durationMod`,`tempo`,`key` FROM `PristineSection` WHERE `trackId` IN (");
    final int _inputSize = __mapKeySet.size();
    // Appends one ? per key separated by commas, so 3 keys give ?,?,? and the query ends with IN
    // (?,?,?).
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Keys are bound in key-set iteration order at positions 1 to n; IN ignores order, so only the
    // count has to match the placeholders.
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // No transaction is opened here; when called from findTrack, the query runs inside findTrack's
    // transaction.
    final Cursor _cursor = DBUtil.query(database, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "trackId");
      // trackId is named in the SELECT, so this early return only guards a cursor without that
      // column; the lists then stay empty.
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfTrackId = CursorUtil.getColumnIndex(_cursor, "trackId");
      final int _cursorIndexOfStartMod = CursorUtil.getColumnIndex(_cursor, "startMod");
      final int _cursorIndexOfDurationMod = CursorUtil.getColumnIndex(_cursor, "durationMod");
      final int _cursorIndexOfTempo = CursorUtil.getColumnIndex(_cursor, "tempo");
      final int _cursorIndexOfKey = CursorUtil.getColumnIndex(_cursor, "key");
      while(_cursor.moveToNext()) {
        final String _tmpKey;
        _tmpKey = _cursor.getString(_itemKeyIndex);
        // Each row is routed by its trackId to the caller's list; a trackId that is not a key
        // gives null and the row is skipped.
        final ArrayList<PristineSection> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final String _tmpId;
          // A column absent from the cursor yields null for strings and 0 for numbers instead of
          // throwing.
          if (_cursorIndexOfId == -1) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getString(_cursorIndexOfId);
          }
          final String _tmpTrackId;
          if (_cursorIndexOfTrackId == -1) {
            _tmpTrackId = null;
          } else {
            _tmpTrackId = _cursor.getString(_cursorIndexOfTrackId);
          }
          final int _tmpStartMod;
          if (_cursorIndexOfStartMod == -1) {
            _tmpStartMod = 0;
          } else {
            _tmpStartMod = _cursor.getInt(_cursorIndexOfStartMod);
          }
          final int _tmpDurationMod;
          if (_cursorIndexOfDurationMod == -1) {
            _tmpDurationMod = 0;
          } else {
            _tmpDurationMod = _cursor.getInt(_cursorIndexOfDurationMod);
          }
          final int _tmpTempo;
          if (_cursorIndexOfTempo == -1) {
            _tmpTempo = 0;
          } else {
            _tmpTempo = _cursor.getInt(_cursorIndexOfTempo);
          }
          final int _tmpKey_1;
          if (_cursorIndexOfKey == -1) {
            _tmpKey_1 = 0;
          } else {
            _tmpKey_1 = _cursor.getInt(_cursorIndexOfKey);
          }
          // Entities are appended in cursor order, so a track's list follows the order in which
          // SQLite returns the rows; the query has no ORDER BY.
          final PristineSection _item_1 = new PristineSection(_tmpId,_tmpTrackId,_tmpStartMod,_tmpDurationMod,_tmpTempo,_tmpKey_1);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Adds each track's PristineSegment rows to its list in _map, using the same batching, binding
  // and routing as loadPristineSections.
  public final void loadPristineSegments(final ArrayMap<String, ArrayList<PristineSegment>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Large key sets are queried in batches of at most 999 keys
    if (_map.size() > 999) {
      // Batches of at most 999 entries share their ArrayList values with _map, so the recursive
      // calls fill the caller's lists directly.
      ArrayMap<String, ArrayList<PristineSegment>> _tmpInnerMap = new ArrayMap<>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          loadPristineSegments(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<>(999);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        loadPristineSegments(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = new StringBuilder();
    // Columns are located by name below, so their order in this SELECT need not match the insert's
    // column order.
    _stringBuilder.append("SELECT `id`,`trackId`,`startMod`,`durationMod`,`loudnessStart`,`loudnessMax`,`loudnessMaxTimeMod`,`pitches`,`dominantPitch`,`brightnessStart`,`brightnessMax` FROM `PristineSegment` WHERE `trackId` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(database, _stmt, false, null);
    try {
      // If the cursor has no trackId column the method returns before reading any row, and the
      // lists stay empty.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "trackId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfTrackId = CursorUtil.getColumnIndex(_cursor, "trackId");
      final int _cursorIndexOfStartMod = CursorUtil.getColumnIndex(_cursor, "startMod");
      final int _cursorIndexOfDurationMod = CursorUtil.getColumnIndex(_cursor, "durationMod");
      final int _cursorIndexOfLoudnessStart = CursorUtil.getColumnIndex(_cursor, "loudnessStart");
      final int _cursorIndexOfLoudnessMax = CursorUtil.getColumnIndex(_cursor, "loudnessMax");
      final int _cursorIndexOfLoudnessMaxTimeMod = CursorUtil.getColumnIndex(_cursor, "loudnessMaxTimeMod");
      final int _cursorIndexOfPitches = CursorUtil.getColumnIndex(_cursor, "pitches");
      final int _cursorIndexOfDominantPitch = CursorUtil.getColumnIndex(_cursor, "dominantPitch");
      final int _cursorIndexOfBrightnessStart = CursorUtil.getColumnIndex(_cursor, "brightnessStart");
      final int _cursorIndexOfBrightnessMax = CursorUtil.getColumnIndex(_cursor, "brightnessMax");
      while(_cursor.moveToNext()) {
        final String _tmpKey;
        _tmpKey = _cursor.getString(_itemKeyIndex);
        final ArrayList<PristineSegment> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final String _tmpId;
          if (_cursorIndexOfId == -1) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getString(_cursorIndexOfId);
          }
          final String _tmpTrackId;
          if (_cursorIndexOfTrackId == -1) {
            _tmpTrackId = null;
          } else {
            _tmpTrackId = _cursor.getString(_cursorIndexOfTrackId);
          }
          final int _tmpStartMod;
          if (_cursorIndexOfStartMod == -1) {
            _tmpStartMod = 0;
          } else {
            _tmpStartMod = _cursor.getInt(_cursorIndexOfStartMod);
          }
          final int _tmpDurationMod;
          if (_cursorIndexOfDurationMod == -1) {
            _tmpDurationMod = 0;
          } else {
            _tmpDurationMod = _cursor.getInt(_cursorIndexOfDurationMod);
          }
          final float _tmpLoudnessStart;
          if (_cursorIndexOfLoudnessStart == -1) {
            _tmpLoudnessStart = 0;
          } else {
            // Loudness values are read as floats, matching the float parameters of the
            // PristineSegment constructor.
            _tmpLoudnessStart = _cursor.getFloat(_cursorIndexOfLoudnessStart);
          }
          final float _tmpLoudnessMax;
          if (_cursorIndexOfLoudnessMax == -1) {
            _tmpLoudnessMax = 0;
          } else {
            _tmpLoudnessMax = _cursor.getFloat(_cursorIndexOfLoudnessMax);
          }
          final int _tmpLoudnessMaxTimeMod;
          if (_cursorIndexOfLoudnessMaxTimeMod == -1) {
            _tmpLoudnessMaxTimeMod = 0;
          } else {
            _tmpLoudnessMaxTimeMod = _cursor.getInt(_cursorIndexOfLoudnessMaxTimeMod);
          }
          final List<Float> _tmpPitches;
          if (_cursorIndexOfPitches == -1) {
            _tmpPitches = null;
          } else {
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfPitches);
            // The stored pitch string is turned back into a list of floats; if the column is
            // absent, the entity gets a null list.
            _tmpPitches = converters.toFloatList(_tmp);
          }
          final int _tmpDominantPitch;
          if (_cursorIndexOfDominantPitch == -1) {
            _tmpDominantPitch = 0;
          } else {
            _tmpDominantPitch = _cursor.getInt(_cursorIndexOfDominantPitch);
          }
          final double _tmpBrightnessStart;
          if (_cursorIndexOfBrightnessStart == -1) {
            _tmpBrightnessStart = 0;
          } else {
            _tmpBrightnessStart = _cursor.getDouble(_cursorIndexOfBrightnessStart);
          }
          final double _tmpBrightnessMax;
          if (_cursorIndexOfBrightnessMax == -1) {
            _tmpBrightnessMax = 0;
          } else {
            _tmpBrightnessMax = _cursor.getDouble(_cursorIndexOfBrightnessMax);
          }
          final PristineSegment _item_1 = new PristineSegment(_tmpId,_tmpTrackId,_tmpStartMod,_tmpDurationMod,_tmpLoudnessStart,_tmpLoudnessMax,_tmpLoudnessMaxTimeMod,_tmpPitches,_tmpDominantPitch,_tmpBrightnessStart,_tmpBrightnessMax);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Adds each track's PristineBar rows to its list in _map; keys without rows keep an empty list.
  public final void loadBars(final ArrayMap<String, ArrayList<PristineBar>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Large key sets are queried in batches of at most 999 keys
    if (_map.size() > 999) {
      // Example: 1000 keys give one recursive call with 999 entries and a final call with the
      // single remaining entry.
      ArrayMap<String, ArrayList<PristineBar>> _tmpInnerMap = new ArrayMap<>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          loadBars(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<>(999);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        loadBars(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = new StringBuilder();
    // Reads the four bar columns for all keys of this batch with one IN query.
    _stringBuilder.append("SELECT `id`,`trackId`,`startMod`,`durationMod` FROM `PristineBar` WHERE `trackId` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(database, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "trackId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfTrackId = CursorUtil.getColumnIndex(_cursor, "trackId");
      final int _cursorIndexOfStartMod = CursorUtil.getColumnIndex(_cursor, "startMod");
      final int _cursorIndexOfDurationMod = CursorUtil.getColumnIndex(_cursor, "durationMod");
      while(_cursor.moveToNext()) {
        final String _tmpKey;
        _tmpKey = _cursor.getString(_itemKeyIndex);
        // Only rows whose trackId is a key in _map are kept; any other row is ignored.
        final ArrayList<PristineBar> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final String _tmpId;
          if (_cursorIndexOfId == -1) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getString(_cursorIndexOfId);
          }
          final String _tmpTrackId;
          if (_cursorIndexOfTrackId == -1) {
            _tmpTrackId = null;
          } else {
            _tmpTrackId = _cursor.getString(_cursorIndexOfTrackId);
          }
          final int _tmpStartMod;
          if (_cursorIndexOfStartMod == -1) {
            _tmpStartMod = 0;
          } else {
            _tmpStartMod = _cursor.getInt(_cursorIndexOfStartMod);
          }
          final int _tmpDurationMod;
          if (_cursorIndexOfDurationMod == -1) {
            _tmpDurationMod = 0;
          } else {
            _tmpDurationMod = _cursor.getInt(_cursorIndexOfDurationMod);
          }
          final PristineBar _item_1 = new PristineBar(_tmpId,_tmpTrackId,_tmpStartMod,_tmpDurationMod);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Adds each track's PristineBeat rows to its list in _map, with the same batching and routing as
  // loadBars.
  public final void loadBeats(final ArrayMap<String, ArrayList<PristineBeat>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Large key sets are queried in batches of at most 999 keys
    if (_map.size() > 999) {
      ArrayMap<String, ArrayList<PristineBeat>> _tmpInnerMap = new ArrayMap<>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          loadBeats(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<>(999);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        loadBeats(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = new StringBuilder();
    // The IN list receives one placeholder per key, so a batch of 999 keys binds 999 parameters.
    _stringBuilder.append("SELECT `id`,`trackId`,`startMod`,`durationMod` FROM `PristineBeat` WHERE `trackId` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(database, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "trackId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfTrackId = CursorUtil.getColumnIndex(_cursor, "trackId");
      final int _cursorIndexOfStartMod = CursorUtil.getColumnIndex(_cursor, "startMod");
      final int _cursorIndexOfDurationMod = CursorUtil.getColumnIndex(_cursor, "durationMod");
      while(_cursor.moveToNext()) {
        final String _tmpKey;
        _tmpKey = _cursor.getString(_itemKeyIndex);
        // A row whose trackId matches no key gives null here and produces no PristineBeat.
        final ArrayList<PristineBeat> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final String _tmpId;
          if (_cursorIndexOfId == -1) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getString(_cursorIndexOfId);
          }
          final String _tmpTrackId;
          if (_cursorIndexOfTrackId == -1) {
            _tmpTrackId = null;
          } else {
            _tmpTrackId = _cursor.getString(_cursorIndexOfTrackId);
          }
          final int _tmpStartMod;
          if (_cursorIndexOfStartMod == -1) {
            _tmpStartMod = 0;
          } else {
            _tmpStartMod = _cursor.getInt(_cursorIndexOfStartMod);
          }
          final int _tmpDurationMod;
          if (_cursorIndexOfDurationMod == -1) {
            _tmpDurationMod = 0;
          } else {
            _tmpDurationMod = _cursor.getInt(_cursorIndexOfDurationMod);
          }
          final PristineBeat _item_1 = new PristineBeat(_tmpId,_tmpTrackId,_tmpStartMod,_tmpDurationMod);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Adds each track's DatabaseChillSound rows to its list in _map, matched on the trackId column;
  // it follows the same batching and routing rules as the pristine loaders.
  public final void loadChillSoundsByIds(final ArrayMap<String, ArrayList<ChillSound>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Large key sets are queried in batches of at most 999 keys
    if (_map.size() > 999) {
      ArrayMap<String, ArrayList<ChillSound>> _tmpInnerMap = new ArrayMap<>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          loadChillSoundsByIds(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<>(999);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        loadChillSoundsByIds(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = new StringBuilder();
    // Fifteen columns, matched by name below; the five list columns are converted back with the
    // same Converters instance the inserter used.
    _stringBuilder.append("SELECT `start`,`trackId`,`sectionPosition`,`sectionPositionNext`,`duration`,`dominantPitch`,`key`,`dominantPitchEnd`,`keyEnd`,`pitches`,`brightnessPointsX`,`brightnessPointsY`,`brightnessSecondaryPointsY`,`brightnessBreakpointsX`,`segmentsImportance` FROM `DatabaseChillSound` WHERE `trackId` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(database, _stmt, false, null);
    try {
      // If the cursor lacks trackId, rows cannot be routed to a key, so the method returns with
      // the lists unchanged.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "trackId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfStart = CursorUtil.getColumnIndex(_cursor, "start");
      final int _cursorIndexOfTrackId = CursorUtil.getColumnIndex(_cursor, "trackId");
      final int _cursorIndexOfSectionPosition = CursorUtil.getColumnIndex(_cursor, "sectionPosition");
      final int _cursorIndexOfSectionPositionNext = CursorUtil.getColumnIndex(_cursor, "sectionPositionNext");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndex(_cursor, "duration");
      final int _cursorIndexOfDominantPitch = CursorUtil.getColumnIndex(_cursor, "dominantPitch");
      final int _cursorIndexOfKey = CursorUtil.getColumnIndex(_cursor, "key");
      final int _cursorIndexOfDominantPitchEnd = CursorUtil.getColumnIndex(_cursor, "dominantPitchEnd");
      final int _cursorIndexOfKeyEnd = CursorUtil.getColumnIndex(_cursor, "keyEnd");
      final int _cursorIndexOfPitches = CursorUtil.getColumnIndex(_cursor, "pitches");
      final int _cursorIndexOfBrightnessPointsX = CursorUtil.getColumnIndex(_cursor, "brightnessPointsX");
      final int _cursorIndexOfBrightnessPointsY = CursorUtil.getColumnIndex(_cursor, "brightnessPointsY");
      final int _cursorIndexOfBrightnessSecondaryPointsY = CursorUtil.getColumnIndex(_cursor, "brightnessSecondaryPointsY");
      final int _cursorIndexOfBrightnessBreakpointsX = CursorUtil.getColumnIndex(_cursor, "brightnessBreakpointsX");
      final int _cursorIndexOfSegmentsImportance = CursorUtil.getColumnIndex(_cursor, "segmentsImportance");
      while(_cursor.moveToNext()) {
        final String _tmpKey;
        _tmpKey = _cursor.getString(_itemKeyIndex);
        final ArrayList<ChillSound> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final int _tmpStart;
          if (_cursorIndexOfStart == -1) {
            _tmpStart = 0;
          } else {
            // start and the other int columns default to 0 when absent from the cursor.
            _tmpStart = _cursor.getInt(_cursorIndexOfStart);
          }
          final String _tmpTrackId;
          if (_cursorIndexOfTrackId == -1) {
            _tmpTrackId = null;
          } else {
            _tmpTrackId = _cursor.getString(_cursorIndexOfTrackId);
          }
          final int _tmpSectionPosition;
          if (_cursorIndexOfSectionPosition == -1) {
            _tmpSectionPosition = 0;
          } else {
            _tmpSectionPosition = _cursor.getInt(_cursorIndexOfSectionPosition);
          }
          final int _tmpSectionPositionNext;
          if (_cursorIndexOfSectionPositionNext == -1) {
            _tmpSectionPositionNext = 0;
          } else {
            _tmpSectionPositionNext = _cursor.getInt(_cursorIndexOfSectionPositionNext);
          }
          final int _tmpDuration;
          if (_cursorIndexOfDuration == -1) {
            _tmpDuration = 0;
          } else {
            _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
          }
          final int _tmpDominantPitch;
          if (_cursorIndexOfDominantPitch == -1) {
            _tmpDominantPitch = 0;
          } else {
            _tmpDominantPitch = _cursor.getInt(_cursorIndexOfDominantPitch);
          }
          final int _tmpKey_1;
          if (_cursorIndexOfKey == -1) {
            _tmpKey_1 = 0;
          } else {
            _tmpKey_1 = _cursor.getInt(_cursorIndexOfKey);
          }
          final int _tmpDominantPitchEnd;
          if (_cursorIndexOfDominantPitchEnd == -1) {
            _tmpDominantPitchEnd = 0;
          } else {
            _tmpDominantPitchEnd = _cursor.getInt(_cursorIndexOfDominantPitchEnd);
          }
          final int _tmpKeyEnd;
          if (_cursorIndexOfKeyEnd == -1) {
            _tmpKeyEnd = 0;
          } else {
            _tmpKeyEnd = _cursor.getInt(_cursorIndexOfKeyEnd);
          }
          final List<Float> _tmpPitches;
          if (_cursorIndexOfPitches == -1) {
            _tmpPitches = null;
          } else {
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfPitches);
            // The pitch string is turned back into a List<Float>; an absent column gives a null
            // list rather than an empty one.
            _tmpPitches = converters.toFloatList(_tmp);
          }
          final List<Double> _tmpBrightnessPointsX;
          if (_cursorIndexOfBrightnessPointsX == -1) {
            _tmpBrightnessPointsX = null;
          } else {
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfBrightnessPointsX);
            _tmpBrightnessPointsX = converters.toDoubleList(_tmp_1);
          }
          final List<Double> _tmpBrightnessPointsY;
          if (_cursorIndexOfBrightnessPointsY == -1) {
            _tmpBrightnessPointsY = null;
          } else {
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfBrightnessPointsY);
            _tmpBrightnessPointsY = converters.toDoubleList(_tmp_2);
          }
          final List<Double> _tmpBrightnessSecondaryPointsY;
          if (_cursorIndexOfBrightnessSecondaryPointsY == -1) {
            _tmpBrightnessSecondaryPointsY = null;
          } else {
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfBrightnessSecondaryPointsY);
            _tmpBrightnessSecondaryPointsY = converters.toDoubleList(_tmp_3);
          }
          final List<Double> _tmpBrightnessBreakpointsX;
          if (_cursorIndexOfBrightnessBreakpointsX == -1) {
            _tmpBrightnessBreakpointsX = null;
          } else {
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfBrightnessBreakpointsX);
            _tmpBrightnessBreakpointsX = converters.toDoubleList(_tmp_4);
          }
          final List<Integer> _tmpSegmentsImportance;
          if (_cursorIndexOfSegmentsImportance == -1) {
            _tmpSegmentsImportance = null;
          } else {
            final String _tmp_5;
            _tmp_5 = _cursor.getString(_cursorIndexOfSegmentsImportance);
            // segmentsImportance is restored with toIntList; an absent column gives null.
            _tmpSegmentsImportance = converters.toIntList(_tmp_5);
          }
          final ChillSound _item_1 = new ChillSound(_tmpStart,_tmpTrackId,_tmpSectionPosition,_tmpSectionPositionNext,_tmpDuration,_tmpDominantPitch,_tmpKey_1,_tmpDominantPitchEnd,_tmpKeyEnd,_tmpPitches,_tmpBrightnessPointsX,_tmpBrightnessPointsY,_tmpBrightnessSecondaryPointsY,_tmpBrightnessBreakpointsX,_tmpSegmentsImportance);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Adds the DatabaseNextSegment rows whose segmentId is among the long keys of _map to their
  // lists. Because the keys are primitive longs, there is no null key to handle.
  public final void loadNextSegments(final LongSparseArray<ArrayList<NextSegment>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // Large key sets are queried in batches of at most 999 keys
    if (_map.size() > 999) {
      // LongSparseArray batches work like the ArrayMap ones: each inner array shares its list
      // values with _map, and at most 999 keys go into one query.
      LongSparseArray<ArrayList<NextSegment>> _tmpInnerMap = new LongSparseArray<>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          loadNextSegments(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<>(999);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        loadNextSegments(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT `id`,`segmentId`,`brightnessStart`,`brightnessMax`,`dominantPitch`,`duration`,`matchABeat` FROM `DatabaseNextSegment` WHERE `segmentId` IN (");
    // The number of keys in the array sets both the placeholder count and the argument count.
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int _keyIndex = 0; _keyIndex < _map.size(); _keyIndex++) {
      // keyAt walks the keys in ascending order, and each key is bound as a long at the next
      // position.
      _stmt.bindLong(_argIndex, _map.keyAt(_keyIndex));
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(database, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "segmentId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfSegmentId = CursorUtil.getColumnIndex(_cursor, "segmentId");
      final int _cursorIndexOfBrightnessStart = CursorUtil.getColumnIndex(_cursor, "brightnessStart");
      final int _cursorIndexOfBrightnessMax = CursorUtil.getColumnIndex(_cursor, "brightnessMax");
      final int _cursorIndexOfDominantPitch = CursorUtil.getColumnIndex(_cursor, "dominantPitch");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndex(_cursor, "duration");
      final int _cursorIndexOfMatchABeat = CursorUtil.getColumnIndex(_cursor, "matchABeat");
      while(_cursor.moveToNext()) {
        final long _tmpKey;
        // The routing key is read as a long, matching the key type of _map.
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        final ArrayList<NextSegment> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final int _tmpId;
          if (_cursorIndexOfId == -1) {
            _tmpId = 0;
          } else {
            // id and segmentId are read as ints for the NextSegment constructor, while the routing
            // above used the long value.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
          }
          final int _tmpSegmentId;
          if (_cursorIndexOfSegmentId == -1) {
            _tmpSegmentId = 0;
          } else {
            _tmpSegmentId = _cursor.getInt(_cursorIndexOfSegmentId);
          }
          final double _tmpBrightnessStart;
          if (_cursorIndexOfBrightnessStart == -1) {
            _tmpBrightnessStart = 0;
          } else {
            _tmpBrightnessStart = _cursor.getDouble(_cursorIndexOfBrightnessStart);
          }
          final double _tmpBrightnessMax;
          if (_cursorIndexOfBrightnessMax == -1) {
            _tmpBrightnessMax = 0;
          } else {
            _tmpBrightnessMax = _cursor.getDouble(_cursorIndexOfBrightnessMax);
          }
          final int _tmpDominantPitch;
          if (_cursorIndexOfDominantPitch == -1) {
            _tmpDominantPitch = 0;
          } else {
            _tmpDominantPitch = _cursor.getInt(_cursorIndexOfDominantPitch);
          }
          final int _tmpDuration;
          if (_cursorIndexOfDuration == -1) {
            _tmpDuration = 0;
          } else {
            _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
          }
          final boolean _tmpMatchABeat;
          if (_cursorIndexOfMatchABeat == -1) {
            _tmpMatchABeat = false;
          } else {
            // Any nonzero stored value is true; a missing column gives false.
            _tmpMatchABeat = _cursor.getInt(_cursorIndexOfMatchABeat) != 0;
          }
          final NextSegment _item_1 = new NextSegment(_tmpId,_tmpSegmentId,_tmpBrightnessStart,_tmpBrightnessMax,_tmpDominantPitch,_tmpDuration,_tmpMatchABeat);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Adds each track's DatabaseSection rows to its list in _map, matched on trackId, with at most
  // 999 keys per query.
  public final void loadSections(final ArrayMap<String, ArrayList<Section>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Large key sets are queried in batches of at most 999 keys
    if (_map.size() > 999) {
      ArrayMap<String, ArrayList<Section>> _tmpInnerMap = new ArrayMap<>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          loadSections(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<>(999);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        loadSections(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = new StringBuilder();
    // Selects start, trackId, duration and tempo, the same four columns the section inserter
    // writes.
    _stringBuilder.append("SELECT `start`,`trackId`,`duration`,`tempo` FROM `DatabaseSection` WHERE `trackId` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(database, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "trackId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfStart = CursorUtil.getColumnIndex(_cursor, "start");
      final int _cursorIndexOfTrackId = CursorUtil.getColumnIndex(_cursor, "trackId");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndex(_cursor, "duration");
      final int _cursorIndexOfTempo = CursorUtil.getColumnIndex(_cursor, "tempo");
      while(_cursor.moveToNext()) {
        final String _tmpKey;
        _tmpKey = _cursor.getString(_itemKeyIndex);
        // Only rows whose trackId is a key in _map produce a Section; others are skipped.
        final ArrayList<Section> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final int _tmpStart;
          if (_cursorIndexOfStart == -1) {
            _tmpStart = 0;
          } else {
            _tmpStart = _cursor.getInt(_cursorIndexOfStart);
          }
          final String _tmpTrackId;
          if (_cursorIndexOfTrackId == -1) {
            _tmpTrackId = null;
          } else {
            _tmpTrackId = _cursor.getString(_cursorIndexOfTrackId);
          }
          final int _tmpDuration;
          if (_cursorIndexOfDuration == -1) {
            _tmpDuration = 0;
          } else {
            _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
          }
          final int _tmpTempo;
          if (_cursorIndexOfTempo == -1) {
            _tmpTempo = 0;
          } else {
            _tmpTempo = _cursor.getInt(_cursorIndexOfTempo);
          }
          final Section _item_1 = new Section(_tmpStart,_tmpTrackId,_tmpDuration,_tmpTempo);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Adds each track's segments to its list in _map, each paired with its next segments. It makes
  // two passes over one cursor: the first collects segment start values, a single loadNextSegments
  // call fills their lists, and the second pass builds the SegmentWithNext pairs.
  public final void loadSegments(final ArrayMap<String, ArrayList<SegmentWithNext>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Large key sets are queried in batches of at most 999 keys
    if (_map.size() > 999) {
      ArrayMap<String, ArrayList<SegmentWithNext>> _tmpInnerMap = new ArrayMap<>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          loadSegments(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<>(999);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        loadSegments(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT `start`,`position`,`sectionPosition`,`trackId`,`duration`,`loudnessStart`,`loudnessMax`,`loudnessMaxTime`,`dominantPitch`,`key`,`pitches`,`brightnessStart`,`brightnessMax`,`matchABeat` FROM `DatabaseSegment` WHERE `trackId` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // All fourteen segment columns are selected for this batch of track ids; rows are then routed
    // by trackId as in the other loaders.
    final Cursor _cursor = DBUtil.query(database, _stmt, true, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "trackId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfStart = CursorUtil.getColumnIndex(_cursor, "start");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndex(_cursor, "position");
      final int _cursorIndexOfSectionPosition = CursorUtil.getColumnIndex(_cursor, "sectionPosition");
      final int _cursorIndexOfTrackId = CursorUtil.getColumnIndex(_cursor, "trackId");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndex(_cursor, "duration");
      final int _cursorIndexOfLoudnessStart = CursorUtil.getColumnIndex(_cursor, "loudnessStart");
      final int _cursorIndexOfLoudnessMax = CursorUtil.getColumnIndex(_cursor, "loudnessMax");
      final int _cursorIndexOfLoudnessMaxTime = CursorUtil.getColumnIndex(_cursor, "loudnessMaxTime");
      final int _cursorIndexOfDominantPitch = CursorUtil.getColumnIndex(_cursor, "dominantPitch");
      final int _cursorIndexOfKey = CursorUtil.getColumnIndex(_cursor, "key");
      final int _cursorIndexOfPitches = CursorUtil.getColumnIndex(_cursor, "pitches");
      final int _cursorIndexOfBrightnessStart = CursorUtil.getColumnIndex(_cursor, "brightnessStart");
      final int _cursorIndexOfBrightnessMax = CursorUtil.getColumnIndex(_cursor, "brightnessMax");
      final int _cursorIndexOfMatchABeat = CursorUtil.getColumnIndex(_cursor, "matchABeat");
      // Next segments are keyed by the segment's start
      final LongSparseArray<ArrayList<NextSegment>> _collectionNextSegments = new LongSparseArray<>(10);
      // The first pass creates one empty list per distinct start value. Segments with equal start
      // values, for example from different tracks in the same batch, share one list.
      while (_cursor.moveToNext()) {
        final long _tmpNextKey;
        _tmpNextKey = _cursor.getLong(_cursorIndexOfStart);
        ArrayList<NextSegment> _tmpNextSegmentsCollection = _collectionNextSegments.get(_tmpNextKey);
        if (_tmpNextSegmentsCollection == null) {
          _tmpNextSegmentsCollection = new ArrayList<NextSegment>();
          _collectionNextSegments.put(_tmpNextKey, _tmpNextSegmentsCollection);
        }
      }
      // The rewind is required: without it the second loop would find the cursor already past the
      // last row and add nothing.
      _cursor.moveToPosition(-1);
      // Runs one lookup over every collected start (split at 999 by loadNextSegments) before any
      // SegmentWithNext is built.
      loadNextSegments(_collectionNextSegments);
      while(_cursor.moveToNext()) {
        final String _tmpKey;
        _tmpKey = _cursor.getString(_itemKeyIndex);
        final ArrayList<SegmentWithNext> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final Segment _tmpSegment;
          // The Segment is null only when every column is missing or NULL; otherwise absent
          // columns default to 0, null or false.
          if ((_cursorIndexOfStart == -1 || _cursor.isNull(_cursorIndexOfStart))
              && (_cursorIndexOfPosition == -1 || _cursor.isNull(_cursorIndexOfPosition))
              && (_cursorIndexOfSectionPosition == -1 || _cursor.isNull(_cursorIndexOfSectionPosition))
              && (_cursorIndexOfTrackId == -1 || _cursor.isNull(_cursorIndexOfTrackId))
              && (_cursorIndexOfDuration == -1 || _cursor.isNull(_cursorIndexOfDuration))
              && (_cursorIndexOfLoudnessStart == -1 || _cursor.isNull(_cursorIndexOfLoudnessStart))
              && (_cursorIndexOfLoudnessMax == -1 || _cursor.isNull(_cursorIndexOfLoudnessMax))
              && (_cursorIndexOfLoudnessMaxTime == -1 || _cursor.isNull(_cursorIndexOfLoudnessMaxTime))
              && (_cursorIndexOfDominantPitch == -1 || _cursor.isNull(_cursorIndexOfDominantPitch))
              && (_cursorIndexOfKey == -1 || _cursor.isNull(_cursorIndexOfKey))
              && (_cursorIndexOfPitches == -1 || _cursor.isNull(_cursorIndexOfPitches))
              && (_cursorIndexOfBrightnessStart == -1 || _cursor.isNull(_cursorIndexOfBrightnessStart))
              && (_cursorIndexOfBrightnessMax == -1 || _cursor.isNull(_cursorIndexOfBrightnessMax))
              && (_cursorIndexOfMatchABeat == -1 || _cursor.isNull(_cursorIndexOfMatchABeat))) {
            _tmpSegment = null;
          } else {
            final int _tmpStart;
            if (_cursorIndexOfStart == -1) {
              _tmpStart = 0;
            } else {
              _tmpStart = _cursor.getInt(_cursorIndexOfStart);
            }
            final int _tmpPosition;
            if (_cursorIndexOfPosition == -1) {
              _tmpPosition = 0;
            } else {
              _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
            }
            final int _tmpSectionPosition;
            if (_cursorIndexOfSectionPosition == -1) {
              _tmpSectionPosition = 0;
            } else {
              _tmpSectionPosition = _cursor.getInt(_cursorIndexOfSectionPosition);
            }
            final String _tmpTrackId;
            if (_cursorIndexOfTrackId == -1) {
              _tmpTrackId = null;
            } else {
              _tmpTrackId = _cursor.getString(_cursorIndexOfTrackId);
            }
            final int _tmpDuration;
            if (_cursorIndexOfDuration == -1) {
              _tmpDuration = 0;
            } else {
              _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
            }
            final float _tmpLoudnessStart;
            if (_cursorIndexOfLoudnessStart == -1) {
              _tmpLoudnessStart = 0;
            } else {
              _tmpLoudnessStart = _cursor.getFloat(_cursorIndexOfLoudnessStart);
            }
            final float _tmpLoudnessMax;
            if (_cursorIndexOfLoudnessMax == -1) {
              _tmpLoudnessMax = 0;
            } else {
              _tmpLoudnessMax = _cursor.getFloat(_cursorIndexOfLoudnessMax);
            }
            final int _tmpLoudnessMaxTime;
            if (_cursorIndexOfLoudnessMaxTime == -1) {
              _tmpLoudnessMaxTime = 0;
            } else {
              _tmpLoudnessMaxTime = _cursor.getInt(_cursorIndexOfLoudnessMaxTime);
            }
            final int _tmpDominantPitch;
            if (_cursorIndexOfDominantPitch == -1) {
              _tmpDominantPitch = 0;
            } else {
              _tmpDominantPitch = _cursor.getInt(_cursorIndexOfDominantPitch);
            }
            final int _tmpKey_1;
            if (_cursorIndexOfKey == -1) {
              _tmpKey_1 = 0;
            } else {
              _tmpKey_1 = _cursor.getInt(_cursorIndexOfKey);
            }
            final List<Float> _tmpPitches;
            if (_cursorIndexOfPitches == -1) {
              _tmpPitches = null;
            } else {
              final String _tmp;
              _tmp = _cursor.getString(_cursorIndexOfPitches);
              _tmpPitches = converters.toFloatList(_tmp);
            }
            final double _tmpBrightnessStart;
            if (_cursorIndexOfBrightnessStart == -1) {
              _tmpBrightnessStart = 0;
            } else {
              _tmpBrightnessStart = _cursor.getDouble(_cursorIndexOfBrightnessStart);
            }
            final double _tmpBrightnessMax;
            if (_cursorIndexOfBrightnessMax == -1) {
              _tmpBrightnessMax = 0;
            } else {
              _tmpBrightnessMax = _cursor.getDouble(_cursorIndexOfBrightnessMax);
            }
            final boolean _tmpMatchABeat;
            // matchABeat is false when the column is absent, and otherwise true for any nonzero
            // value.
            _tmpMatchABeat = _cursorIndexOfMatchABeat != -1 && _cursor.getInt(_cursorIndexOfMatchABeat) != 0;
            _tmpSegment = new Segment(_tmpStart,_tmpPosition,_tmpSectionPosition,_tmpTrackId,_tmpDuration,_tmpLoudnessStart,_tmpLoudnessMax,_tmpLoudnessMaxTime,_tmpDominantPitch,_tmpKey_1,_tmpPitches,_tmpBrightnessStart,_tmpBrightnessMax,_tmpMatchABeat);
          }
          ArrayList<NextSegment> _tmpNextSegmentsCollection_1;
          // Looks up the list by the same start value used in the first pass, so each segment
          // receives the next segments collected for its start.
          _tmpNextSegmentsCollection_1 = _collectionNextSegments.get(_cursor.getLong(_cursorIndexOfStart));
          if (_tmpNextSegmentsCollection_1 == null) {
            _tmpNextSegmentsCollection_1 = new ArrayList<NextSegment>();
          }
          // Each cursor row adds one pair, so a track's list follows cursor order.
          _tmpRelation.add(new SegmentWithNext(_tmpSegment,_tmpNextSegmentsCollection_1));
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Returns LiveData that reruns SpotifyAuthCallable whenever the invalidation tracker sees
  // DatabaseSpotifyAuth change; false means the callable is not run inside a transaction.
  @Override
  public LiveData<SpotifyAuth> spotifyAuthFlow() {
    final String _sql = "SELECT * FROM databasespotifyauth";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return database.getInvalidationTracker().createLiveData(new String[]{"DatabaseSpotifyAuth"}, false, new SpotifyAuthCallable(this, _statement));
  }

  // Inserts one DatabaseTrack in its own transaction; under OR ABORT a conflicting row makes this
  // throw and nothing is written.
  @Override
  public void saveTrack(final DatabaseTrack track) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      trackInserter.insert(track);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  // Replaces the sections and the segments (their next segments go with them by the cascade) of
  // the track with a new conversion, so a reprocessed track does not collide with its old rows.
  @Override
  public void saveSegmentsDefault(final TrackWithSegments track) {
    database.assertNotSuspendingTransaction();
    // Both delete statements are acquired before the transaction and released in the finally block
    // after it ends.
    final SupportSQLiteStatement _stmtSegments = deleteSegmentsStatement.acquire();
    final SupportSQLiteStatement _stmtSections = deleteSectionsStatement.acquire();
    database.beginTransaction();
    try {
      // Neither DELETE has a WHERE clause, so every row of databasesegment and databasesection is
      // removed, for every track, before the new rows are written.
      _stmtSegments.executeUpdateDelete();
      _stmtSections.executeUpdateDelete();
      // All sections are inserted as one collection, then the segments one by one.
      sectionInserter.insert(track.sections);
      // Each segment is inserted right before its own next segments. A failure partway skips
      // setTransactionSuccessful, so the deletes and all inserts of this call are rolled back
      // together.
      for (SegmentWithNext _segment : track.segments) {
        segmentInserter.insert(_segment.segment);
        nextSegmentInserter.insert(_segment.next);
      }
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteSegmentsStatement.release(_stmtSegments);
      deleteSectionsStatement.release(_stmtSections);
    }
  }

  // Replaces the whole chill-sound table with the given list in one transaction; an empty list
  // leaves the table empty.
  @Override
  public void saveSegments(final List<ChillSound> sounds) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteChillSoundsStatement.acquire();
    database.beginTransaction();
    try {
      // The delete runs before the insert in the same transaction, so after the commit the table
      // holds exactly the rows of sounds.
      _stmt.executeUpdateDelete();
      chillSoundInserter.insert(sounds);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteChillSoundsStatement.release(_stmt);
    }
  }

  // The track and its sections and segments with their next segments; there is one track at a
  // time, clearDatabaseTracks empties the table before the next one is saved.
  @Override
  public Flow<TrackWithSegments> tracksFlow() {
    // createFlow runs SegmentsLoader inside a transaction (the true argument) and emits again
    // whenever any of the four listed tables changes.
    final String _sql = "SELECT * FROM databasetrack";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(database, true, new String[]{"DatabaseSection","DatabaseNextSegment","DatabaseSegment","DatabaseTrack"}, new SegmentsLoader(this, _statement));
  }

  @Override
  public Flow<ChillTrack> chillTracksFlow() {
    // Same query as tracksFlow, but observed tables are only DatabaseChillSound and DatabaseTrack,
    // and the result is built by SectionsLoader.
    final String _sql = "SELECT * FROM databasetrack";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(database, true, new String[]{"DatabaseChillSound","DatabaseTrack"}, new SectionsLoader(this, _statement));
  }

  @Override
  public Flow<SectionsOnly> sectionsFlow() {
    // Selects only the id column; the flow reruns when DatabaseSection or DatabaseTrack changes.
    final String _sql = "SELECT id FROM databasetrack";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(database, true, new String[]{"DatabaseSection","DatabaseTrack"}, new SectionsOnlyCallable(this, _statement));
  }

  // Keeps one row: the infos of the track playing now replace the stored ones.
  @Override
  public void saveTrackInfos(final TrackInfo trackInfo) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteTrackInfosStatement.acquire();
    database.beginTransaction();
    try {
      // The delete and insert commit together, so observers of trackInfosFlow are recomputed once
      // after the commit rather than after each step.
      _stmt.executeUpdateDelete();
      trackInfosInserter.insert(trackInfo);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteTrackInfosStatement.release(_stmt);
    }
  }

  @Override
  public LiveData<TrackInfo> trackInfosFlow() {
    // LiveData over DatabaseTrackInfos, recomputed by TrackInfoLoader after each change to that
    // table.
    final String _sql = "SELECT * FROM databasetrackinfos";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return database.getInvalidationTracker().createLiveData(new String[]{"DatabaseTrackInfos"}, false, new TrackInfoLoader(this, _statement));
  }

  // Writes the track row first, then its sections, segments, bars and beats, in one transaction.
  // Any OR ABORT failure throws and rolls back every insert of this call, leaving the earlier
  // state untouched.
  @Override
  public void savePristine(final PristineAudioAnalysis analysis) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      pristineTrackInserter.insert(analysis.track);
      pristineSectionInserter.insert(analysis.sections);
      pristineSegmentInserter.insert(analysis.segments);
      barInserter.insert(analysis.bars);
      beatInserter.insert(analysis.beats);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  // Keeps only the row whose id equals the argument and deletes every other raw track; a null
  // argument deletes nothing because id<>NULL is never true.
  @Override
  public void deletePristineTracksExcept(final String id) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deletePristineTracksExceptStatement.acquire();
    int _argIndex = 1;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deletePristineTracksExceptStatement.release(_stmt);
    }
  }

  // Empties pristinetrack in one statement, including rows flagged as persistent.
  @Override
  public void deleteAllPristineTracks() {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteAllPristineTracksStatement.acquire();
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteAllPristineTracksStatement.release(_stmt);
    }
  }

  // The analyses the user chose to keep (analysis memory).
  @Override
  public Flow<List<PristineTrack>> pristineTracksPersistent() {
    // Selects the tracks stored with persistent 1; createFlow runs PristineTracksLoader without a
    // transaction and emits again whenever PristineTrack changes.
    final String _sql = "SELECT * FROM pristinetrack WHERE persistent = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(database, false, new String[]{"PristineTrack"}, new PristineTracksLoader(this, _statement));
  }

  @Override
  public Flow<PersistenceStatus> pristineTrackStatus(final String id) {
    // The id is bound once when the flow is created, so every rerun after a PristineTrack change
    // queries that same id; a null id yields no row.
    final String _sql = "SELECT id, persistent FROM pristinetrack WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    return CoroutinesRoom.createFlow(database, false, new String[]{"PristineTrack"}, new PersistentFlagLoader(this, _statement));
  }
}
