/*
 * Reads and writes the bridge, entertainment area and light tables through Room. The constructor
 * builds one adapter or shared statement per operation, each holding its SQL and how an object's
 * fields bind to it. Each write method runs one of them inside its own transaction.
 * loadAreasForBridges and loadLightsForAreas fill caller-made maps of lists in batches of at most
 * 999 keys, the bridge loader first gathering area ids and calling the lights loader. The
 * callables in this package reach the database and, where needed, the converter through this
 * object's fields.
 */
package app.database.entertainment;

import android.database.Cursor;

import app.cache.analysis.Converters;

import androidx.collection.ArrayMap;
import androidx.room.util.CursorUtil;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class EntertainmentDao implements DatabaseMarker {

    /**
     * Every adapter and statement below is tied to this database, and the callables open their
     * transactions on it.
     */
    public final RoomDatabase database;
    public final EntityInsertionAdapter<DatabaseBridge> bridgeInsertionAdapter;
    public final EntityInsertionAdapter<DatabaseEntertainmentArea> areaInsertionAdapter;
    public final EntityInsertionAdapter<DatabaseLight> lightInsertionAdapter;
    public final EntityDeletionOrUpdateAdapter<DatabaseEntertainmentArea> areaDeletionAdapter;
    public final EntityDeletionOrUpdateAdapter<DatabaseLight> lightDeletionAdapter;
    public final EntityDeletionOrUpdateAdapter<DatabaseLight> lightUpdateAdapter;
    public final EntityDeletionOrUpdateAdapter<DatabaseEntertainmentArea> areaUpdateAdapter;
    public final SharedSQLiteStatement lightNameUpdateQuery;
    public final SharedSQLiteStatement deleteBridgesQuery;
    public final SharedSQLiteStatement deleteAreasQuery;
    public final SharedSQLiteStatement deleteLightsQuery;
    public final SharedSQLiteStatement areaActiveUpdateQuery;
    /**
     * Shared with the callables, which call toIntList on this same converter, so lists written by
     * fromIntList here read back in the same form.
     */
    public final Converters converter = new Converters();

    /**
     * Each adapter or statement only supplies its SQL through createQuery and, for adapters, how
     * an object's fields fill the ? positions in that SQL.
     */
    public EntertainmentDao(RoomDatabase database) {
        this.database = database;
        this.bridgeInsertionAdapter = new EntityInsertionAdapter<DatabaseBridge>(database) {
            public String createQuery() {
                // INSERT OR ABORT makes SQLite abort and throw when the key already exists,
                // instead of replacing the row.
                return "INSERT OR ABORT INTO `DatabaseBridge` (`id`) VALUES (?)";
            }

            public void bind(SupportSQLiteStatement stmt, DatabaseBridge value) {
                // Null String fields are bound as SQL NULL, since bindString does not accept null.
                if (value.id == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.id);
                }

            }
        };
        this.areaInsertionAdapter = new EntityInsertionAdapter<DatabaseEntertainmentArea>(database) {
            public String createQuery() {
                return "INSERT OR ABORT INTO `DatabaseEntertainmentArea` (`id`,`bridgeId`,`name`,`active`,`lightsOrder`) VALUES (?,?,?,?,?)";
            }

            public void bind(SupportSQLiteStatement stmt, DatabaseEntertainmentArea value) {
                if (value.id == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.id);
                }

                if (value.bridgeId == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.bridgeId);
                }

                if (value.name == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.name);
                }

                // Booleans are stored as integers: true binds 1, false binds 0.
                long val = (long) (value.active ? 1 : 0);
                stmt.bindLong(4, val);
                // The integer list is flattened to one string by the converter; a null result is
                // stored as NULL.
                String _tmp = EntertainmentDao.this.converter.fromIntList(value.lightsOrder);
                if (_tmp == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, _tmp);
                }

            }
        };
        this.lightInsertionAdapter = new EntityInsertionAdapter<DatabaseLight>(database) {
            public String createQuery() {
                // nullif(?, 0) sends NULL in place of a dbId of 0, so a light with dbId 0 never
                // stores 0 as its key; any other dbId, such as 7, is inserted as 7.
                return "INSERT OR ABORT INTO `DatabaseLight` (`dbId`,`id`,`entertainmentAreaId`,`name`,`model`,`pitchClasses`,`allLightsOnly`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            }

            public void bind(SupportSQLiteStatement stmt, DatabaseLight value) {
                // Positions follow the column list of the INSERT: dbId 1, id 2,
                // entertainmentAreaId 3, name 4, model 5, pitchClasses 6, allLightsOnly 7.
                stmt.bindLong(1, (long) value.dbId);
                stmt.bindLong(2, value.id);
                if (value.entertainmentAreaId == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.entertainmentAreaId);
                }

                if (value.name == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.name);
                }

                if (value.model == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.model);
                }

                // pitchClasses goes through the same list-to-string conversion as an area's
                // lightsOrder.
                String _tmp = EntertainmentDao.this.converter.fromIntList(value.pitchClasses);
                if (_tmp == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, _tmp);
                }

                long val = (long) (value.allLightsOnly ? 1 : 0);
                stmt.bindLong(7, val);
            }
        };
        this.areaDeletionAdapter = new EntityDeletionOrUpdateAdapter<DatabaseEntertainmentArea>(database) {
            public String createQuery() {
                // Matches by id only; the other fields of the passed area play no part.
                return "DELETE FROM `DatabaseEntertainmentArea` WHERE `id` = ?";
            }

            public void bind(SupportSQLiteStatement stmt, DatabaseEntertainmentArea value) {
                if (value.id == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.id);
                }

            }
        };
        this.lightDeletionAdapter = new EntityDeletionOrUpdateAdapter<DatabaseLight>(database) {
            public String createQuery() {
                // Lights are matched by their dbId, not by their id field.
                return "DELETE FROM `DatabaseLight` WHERE `dbId` = ?";
            }

            public void bind(SupportSQLiteStatement stmt, DatabaseLight value) {
                stmt.bindLong(1, (long) value.dbId);
            }
        };
        this.lightUpdateAdapter = new EntityDeletionOrUpdateAdapter<DatabaseLight>(database) {
            public String createQuery() {
                // Every column is rewritten, dbId included, and the row to change is found by dbId
                // in the WHERE clause.
                return "UPDATE OR ABORT `DatabaseLight` SET `dbId` = ?,`id` = ?,`entertainmentAreaId` = ?,`name` = ?,`model` = ?,`pitchClasses` = ?,`allLightsOnly` = ? WHERE `dbId` = ?";
            }

            public void bind(SupportSQLiteStatement stmt, DatabaseLight value) {
                stmt.bindLong(1, (long) value.dbId);
                stmt.bindLong(2, value.id);
                if (value.entertainmentAreaId == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.entertainmentAreaId);
                }

                if (value.name == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.name);
                }

                if (value.model == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.model);
                }

                String _tmp = EntertainmentDao.this.converter.fromIntList(value.pitchClasses);
                if (_tmp == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, _tmp);
                }

                long val = (long) (value.allLightsOnly ? 1 : 0);
                stmt.bindLong(7, val);
                // dbId is bound twice, to SET at position 1 and to WHERE at position 8, so the
                // matched row keeps its key. For example, a light with dbId 7 updates the row with
                // dbId 7 and leaves it at 7.
                stmt.bindLong(8, value.dbId);
            }
        };
        this.areaUpdateAdapter = new EntityDeletionOrUpdateAdapter<DatabaseEntertainmentArea>(database) {
            public String createQuery() {
                return "UPDATE OR ABORT `DatabaseEntertainmentArea` SET `id` = ?,`bridgeId` = ?,`name` = ?,`active` = ?,`lightsOrder` = ? WHERE `id` = ?";
            }

            public void bind(SupportSQLiteStatement stmt, DatabaseEntertainmentArea value) {
                if (value.id == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.id);
                }

                if (value.bridgeId == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.bridgeId);
                }

                if (value.name == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.name);
                }

                long val = (long) (value.active ? 1 : 0);
                stmt.bindLong(4, val);
                String _tmp = EntertainmentDao.this.converter.fromIntList(value.lightsOrder);
                if (_tmp == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, _tmp);
                }

                // Position 6 is the WHERE id and gets the same value as position 1, so this update
                // never changes an area's id. A null id matches no row, because id = NULL is never
                // true in SQL.
                if (value.id == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.id);
                }

            }
        };
        // Shared statements are acquired, bound, run and released by their callers. This one takes
        // the new name at position 1 and the dbId at position 2.
        this.lightNameUpdateQuery = new SharedSQLiteStatement(database) {
            public String createQuery() {
                return "UPDATE databaseLight SET name=? WHERE dbId=?";
            }
        };
        this.deleteBridgesQuery = new SharedSQLiteStatement(database) {
            public String createQuery() {
                // SQLite table names ignore case, so databaseBridge is the same table the adapters
                // call DatabaseBridge.
                return "DELETE FROM databaseBridge";
            }
        };
        this.deleteAreasQuery = new SharedSQLiteStatement(database) {
            public String createQuery() {
                return "DELETE FROM databaseEntertainmentArea";
            }
        };
        this.deleteLightsQuery = new SharedSQLiteStatement(database) {
            public String createQuery() {
                return "DELETE FROM databaseLight";
            }
        };
        this.areaActiveUpdateQuery = new SharedSQLiteStatement(database) {
            public String createQuery() {
                // Takes 1 or 0 for active at position 1 and the area id at position 2.
                return "UPDATE databaseentertainmentarea SET active=? WHERE id=?";
            }
        };
    }

    /**
     * Inserts one area in its own transaction. On a key clash, INSERT OR ABORT throws,
     * setTransactionSuccessful is skipped and endTransaction rolls back.
     */
    public void insertArea(DatabaseEntertainmentArea area) {
        // Fails fast if this blocking call is made while a Room suspending transaction is in
        // progress.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();

        try {
            this.areaInsertionAdapter.insert(area);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }

    }

    /**
     * All lights go in one transaction, so if any single insert aborts, none of the list is kept.
     */
    public void insertLights(final List<DatabaseLight> lights) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();

        try {
            this.lightInsertionAdapter.insert(lights);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }

    }

    /**
     * Matches the stored row by id; an id with no row updates nothing and does not throw.
     */
    public void updateArea(final DatabaseEntertainmentArea area) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();

        try {
            this.areaUpdateAdapter.handle(area);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }

    }

    /**
     * Empties the bridge table. The shared statement is taken before the transaction opens and
     * handed back in finally after it ends, so it is returned even when the delete throws.
     */
    public void deleteAllBridges() {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.deleteBridgesQuery.acquire();
        this.database.beginTransaction();

        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteBridgesQuery.release(_stmt);
        }

    }

    /**
     * Runs a DELETE on the area table only; lights are removed by their own method.
     */
    public void deleteAllAreas() {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.deleteAreasQuery.acquire();
        this.database.beginTransaction();

        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteAreasQuery.release(_stmt);
        }

    }

    /**
     * Empties the light table, in the same acquire, transaction and release order as
     * deleteAllBridges.
     */
    public void deleteAllLights() {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.deleteLightsQuery.acquire();
        this.database.beginTransaction();

        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteLightsQuery.release(_stmt);
        }

    }

    /**
     * Arguments are bound before the transaction opens. A null areaId binds NULL, and since id =
     * NULL is never true in SQL, the update then touches no row.
     */
    public void setAreaActive(boolean active, String areaId) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.areaActiveUpdateQuery.acquire();
        long _tmp = (long) (active ? 1 : 0);
        _stmt.bindLong(1, _tmp);
        if (areaId == null) {
            _stmt.bindNull(2);
        } else {
            _stmt.bindString(2, areaId);
        }

        this.database.beginTransaction();

        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.areaActiveUpdateQuery.release(_stmt);
        }

    }

    /**
     * Fills a map keyed by area id, whose list values the caller created, with the lights of those
     * areas. Lights are appended to the caller's own list objects rather than replacing them. An
     * empty map returns at once without a query.
     */
    public final void loadLightsForAreas(ArrayMap<String, ArrayList<DatabaseLight>> _map) {
        Set<String> __mapKeySet = _map.keySet();
        if (!__mapKeySet.isEmpty()) {
            // Splits the keys into batches of 999 so no single query binds more than 999
            // parameters, the long-standing SQLite default limit. For example, 2500 keys run as
            // batches of 999, 999 and 502.
            if (_map.size() > 999) {
                // Process the keys in chunks of 999
                ArrayMap _tmpInnerMap = new ArrayMap(999);
                int _tmpIndex = 0;
                int _mapIndex = 0;

                for (int _limit = _map.size(); _mapIndex < _limit; ++_mapIndex) {
                    // Inner maps hold the caller's list objects, so lights added by the recursive
                    // call land in the caller's map.
                    _tmpInnerMap.put((String) _map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
                    ++_tmpIndex;
                    if (_tmpIndex == 999) {
                        loadLightsForAreas(_tmpInnerMap);
                        _tmpInnerMap = new ArrayMap(999);
                        _tmpIndex = 0;
                    }
                }

                // Sends the last partial batch. With an exact multiple such as 1998 keys, the
                // counter is back at 0 and this is skipped.
                if (_tmpIndex > 0) {
                    loadLightsForAreas(_tmpInnerMap);
                }
            } else {
                StringBuilder _stringBuilder = new StringBuilder();
                _stringBuilder.append("SELECT `dbId`,`id`,`entertainmentAreaId`,`name`,`model`,`pitchClasses`,`allLightsOnly` FROM `DatabaseLight` WHERE `entertainmentAreaId` IN (");
                int _inputSize = __mapKeySet.size();
                // Adds one ? per key, so three keys give IN (?,?,?). The keys are bound below in
                // key-set order, starting at position 1.
                StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
                _stringBuilder.append(")");
                String _sql = _stringBuilder.toString();
                int _argCount = 0 + _inputSize;
                RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
                int _argIndex = 1;

                for (Iterator<String> _keyIterator = __mapKeySet.iterator(); _keyIterator.hasNext(); ++_argIndex) {
                    String _item = _keyIterator.next();
                    if (_item == null) {
                        _stmt.bindNull(_argIndex);
                    } else {
                        _stmt.bindString(_argIndex, _item);
                    }
                }

                // Opens no transaction of its own; the shown callables call this from inside
                // theirs.
                Cursor _cursor = DBUtil.query(this.database, _stmt, false, null);

                try {
                    // getColumnIndex returns -1 for a missing column instead of throwing. Without
                    // the area id column no row can be matched, so nothing is added.
                    int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "entertainmentAreaId");
                    if (_itemKeyIndex != -1) {
                        int _cursorIndexOfDbId = CursorUtil.getColumnIndex(_cursor, "dbId");
                        int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
                        int _cursorIndexOfEntertainmentAreaId = CursorUtil.getColumnIndex(_cursor, "entertainmentAreaId");
                        int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
                        int _cursorIndexOfModel = CursorUtil.getColumnIndex(_cursor, "model");
                        int _cursorIndexOfPitchClasses = CursorUtil.getColumnIndex(_cursor, "pitchClasses");
                        int _cursorIndexOfAllLightsOnly = CursorUtil.getColumnIndex(_cursor, "allLightsOnly");

                        while (true) {
                            if (!_cursor.moveToNext()) {
                                break;
                            }

                            // Rows are grouped by their area id; a row whose id is not a key in
                            // the map is skipped.
                            ArrayList _tmpRelation = (ArrayList) _map.get(_cursor.getString(_itemKeyIndex));
                            if (_tmpRelation != null) {
                                // Any missing column falls back to 0, null or false rather than
                                // failing.
                                int _tmpDbId = _cursorIndexOfDbId == -1 ? 0 : _cursor.getInt(_cursorIndexOfDbId);
                                int _tmpId = _cursorIndexOfId == -1 ? 0 : _cursor.getInt(_cursorIndexOfId);
                                String _tmpEntertainmentAreaId = _cursorIndexOfEntertainmentAreaId == -1 ? null : _cursor.getString(_cursorIndexOfEntertainmentAreaId);
                                String _tmpName = _cursorIndexOfName == -1 ? null : _cursor.getString(_cursorIndexOfName);
                                String _tmpModel = _cursorIndexOfModel == -1 ? null : _cursor.getString(_cursorIndexOfModel);
                                List<Integer> _tmpPitchClasses;

                                if (_cursorIndexOfPitchClasses == -1) {
                                    _tmpPitchClasses = null;
                                } else {
                                    String _tmp = _cursor.getString(_cursorIndexOfPitchClasses);
                                    _tmpPitchClasses = this.converter.toIntList(_tmp);
                                }

                                boolean _tmpAllLightsOnly;

                                if (_cursorIndexOfAllLightsOnly == -1) {
                                    _tmpAllLightsOnly = false;
                                } else {
                                    int _tmp_1 = _cursor.getInt(_cursorIndexOfAllLightsOnly);
                                    _tmpAllLightsOnly = _tmp_1 != 0;
                                }

                                DatabaseLight _item_1 = new DatabaseLight(_tmpDbId, _tmpId, _tmpEntertainmentAreaId, _tmpName, _tmpModel, _tmpPitchClasses, _tmpAllLightsOnly);
                                _tmpRelation.add(_item_1);
                            }
                        }
                    }
                } finally {
                    _cursor.close();
                }
            }
        }

    }

    /**
     * Fills a map keyed by bridge id with each bridge's areas, each already paired with its
     * lights. Batching and placeholder building work as in loadLightsForAreas. Each batch of areas
     * then triggers one nested lights load before the areas are built.
     */
    public final void loadAreasForBridges(ArrayMap<String, ArrayList<DatabaseEntertainmentAreaWithLights>> _map) {
        Set<String> __mapKeySet = _map.keySet();
        if (!__mapKeySet.isEmpty()) {
            if (_map.size() > 999) {
                // Process the keys in chunks of 999
                ArrayMap _tmpInnerMap = new ArrayMap(999);
                int _tmpIndex = 0;
                int _mapIndex = 0;

                for (int _limit = _map.size(); _mapIndex < _limit; ++_mapIndex) {
                    _tmpInnerMap.put((String) _map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
                    ++_tmpIndex;
                    if (_tmpIndex == 999) {
                        loadAreasForBridges(_tmpInnerMap);
                        _tmpInnerMap = new ArrayMap(999);
                        _tmpIndex = 0;
                    }
                }

                if (_tmpIndex > 0) {
                    loadAreasForBridges(_tmpInnerMap);
                }
            } else {
                StringBuilder _stringBuilder = new StringBuilder();
                _stringBuilder.append("SELECT `id`,`bridgeId`,`name`,`active`,`lightsOrder` FROM `DatabaseEntertainmentArea` WHERE `bridgeId` IN (");
                int _inputSize = __mapKeySet.size();
                StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
                _stringBuilder.append(")");
                String _sql = _stringBuilder.toString();
                int _argCount = 0 + _inputSize;
                RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
                int _argIndex = 1;

                for (Iterator<String> _keyIterator = __mapKeySet.iterator(); _keyIterator.hasNext(); ++_argIndex) {
                    String _item = _keyIterator.next();
                    if (_item == null) {
                        _stmt.bindNull(_argIndex);
                    } else {
                        _stmt.bindString(_argIndex, _item);
                    }
                }

                Cursor _cursor = DBUtil.query(this.database, _stmt, true, null);

                try {
                    int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "bridgeId");
                    if (_itemKeyIndex != -1) {
                        int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
                        int _cursorIndexOfBridgeId = CursorUtil.getColumnIndex(_cursor, "bridgeId");
                        int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
                        int _cursorIndexOfActive = CursorUtil.getColumnIndex(_cursor, "active");
                        int _cursorIndexOfLightsOrder = CursorUtil.getColumnIndex(_cursor, "lightsOrder");
                        // Collects the ids of this batch's areas. The first pass must finish and
                        // loadLightsForAreas must run before the second pass reads these lists.
                        ArrayMap<String, ArrayList<DatabaseLight>> _mapIndex = new ArrayMap();

                        // Collect the area ids and load their lights first
                        while (_cursor.moveToNext()) {
                            String _tmpRelation1 = _cursor.getString(_cursorIndexOfId);
                            if (_mapIndex.get(_tmpRelation1) == null) {
                                _mapIndex.put(_tmpRelation1, new ArrayList());
                            }
                        }

                        // Rewinds so the second pass starts again at the first row.
                        _cursor.moveToPosition(-1);
                        this.loadLightsForAreas(_mapIndex);

                        while (_cursor.moveToNext()) {
                            ArrayList _tmpRelation = (ArrayList) _map.get(_cursor.getString(_itemKeyIndex));
                            if (_tmpRelation != null) {
                                DatabaseEntertainmentArea _item_1;
                                // The area is null only when every column is either missing or
                                // null in this row.
                                if (_cursorIndexOfId != -1 && !_cursor.isNull(_cursorIndexOfId)
                                        || _cursorIndexOfBridgeId != -1 && !_cursor.isNull(_cursorIndexOfBridgeId)
                                        || _cursorIndexOfName != -1 && !_cursor.isNull(_cursorIndexOfName)
                                        || _cursorIndexOfActive != -1 && !_cursor.isNull(_cursorIndexOfActive)
                                        || _cursorIndexOfLightsOrder != -1 && !_cursor.isNull(_cursorIndexOfLightsOrder)) {
                                    String _tmpId = _cursorIndexOfId == -1 ? null : _cursor.getString(_cursorIndexOfId);
                                    String _tmpBridgeId = _cursorIndexOfBridgeId == -1 ? null : _cursor.getString(_cursorIndexOfBridgeId);
                                    String _tmpName = _cursorIndexOfName == -1 ? null : _cursor.getString(_cursorIndexOfName);
                                    boolean _tmpActive;

                                    if (_cursorIndexOfActive == -1) {
                                        _tmpActive = false;
                                    } else {
                                        // active is stored as an integer, and any nonzero value
                                        // means true.
                                        int _tmpLightsOrder = _cursor.getInt(_cursorIndexOfActive);
                                        _tmpActive = _tmpLightsOrder != 0;
                                    }

                                    List<Integer> _tmpLightsOrder1;
                                    if (_cursorIndexOfLightsOrder == -1) {
                                        _tmpLightsOrder1 = null;
                                    } else {
                                        String _tmp = _cursor.getString(_cursorIndexOfLightsOrder);
                                        _tmpLightsOrder1 = this.converter.toIntList(_tmp);
                                    }

                                    _item_1 = new DatabaseEntertainmentArea(_tmpId, _tmpBridgeId, _tmpName, _tmpActive, _tmpLightsOrder1);
                                } else {
                                    _item_1 = null;
                                }

                                // Areas that share an id get the same list; the fallback keeps the
                                // wrapper from holding null.
                                ArrayList<DatabaseLight> _tmpLights = _mapIndex.get(_cursor.getString(_cursorIndexOfId));
                                if (_tmpLights == null) {
                                    _tmpLights = new ArrayList<>();
                                }
                                DatabaseEntertainmentAreaWithLights _item_2 = new DatabaseEntertainmentAreaWithLights(_item_1, _tmpLights);
                                _tmpRelation.add(_item_2);
                            }
                        }
                    }
                } finally {
                    _cursor.close();
                }
            }
        }

    }
}
