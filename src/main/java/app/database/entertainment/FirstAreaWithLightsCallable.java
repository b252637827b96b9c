/*
 * Loads at most one entertainment area together with its lights, using a caller-supplied query
 * inside a single transaction. call() first collects the area id of every row, and
 * EntertainmentDao.loadLightsForAreas fills one list per id. It then builds a
 * DatabaseEntertainmentAreaWithLights from the first row only; an empty result gives null. The
 * query is released to Room only when the callable is finalized.
 */
package app.database.entertainment;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.room.util.CursorUtil;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class FirstAreaWithLightsCallable implements Callable {
        public final EntertainmentDao dao;
        public final RoomSQLiteQuery statement;

        @Override
        public Object call() {
            // Keeps the area read and the follow-up lights read consistent with each other.
            this.dao.database.beginTransaction();

            Object __result;
            try {
                Cursor _cursor = DBUtil.query(this.dao.database, this.statement, true, null);

                try {
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfBridgeId = CursorUtil.getColumnIndexOrThrow(_cursor, "bridgeId");
                    int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
                    int _cursorIndexOfLightsOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "lightsOrder");

                    ArrayMap<String, ArrayList<DatabaseLight>> _collectionLights = new ArrayMap<String, ArrayList<DatabaseLight>>();
                    // Keys come from every row, not just the first, so lights are fetched for
                    // every returned area even though only the first is used.
                    while (_cursor.moveToNext()) {
                        String _tmpKey = _cursor.getString(_cursorIndexOfId);
                        if (_collectionLights.get(_tmpKey) == null) {
                            _collectionLights.put(_tmpKey, new ArrayList<DatabaseLight>());
                        }
                    }
                    _cursor.moveToPosition(-1);
                    this.dao.loadLightsForAreas(_collectionLights);
                    // False when the query returned no rows, which leads to a null result rather
                    // than an exception.
                    if (_cursor.moveToFirst()) {
                        DatabaseEntertainmentArea _tmpArea;
                        // The area is null only if all five of its columns are null in the first
                        // row.
                        if (!_cursor.isNull(_cursorIndexOfId) || !_cursor.isNull(_cursorIndexOfBridgeId) || !_cursor.isNull(_cursorIndexOfName) || !_cursor.isNull(_cursorIndexOfActive) || !_cursor.isNull(_cursorIndexOfLightsOrder)) {
                            String _tmpAreaId;
                            _tmpAreaId = _cursor.getString(_cursorIndexOfId);
                            String _tmpBridgeId;
                            _tmpBridgeId = _cursor.getString(_cursorIndexOfBridgeId);
                            String _tmpName;
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                            boolean _tmpActive;
                            final int _tmp;
                            _tmp = _cursor.getInt(_cursorIndexOfActive);
                            _tmpActive = _tmp != 0;
                            String _tmpLightsOrder;
                            _tmpLightsOrder = _cursor.getString(_cursorIndexOfLightsOrder);
                            List<Integer> _tmpLightsOrder_1;
                            // The stored text is turned back into a list of integers by the
                            // converter shared through the DAO.
                            _tmpLightsOrder_1 = this.dao.converter.toIntList(_tmpLightsOrder);
                            _tmpArea = new DatabaseEntertainmentArea(_tmpAreaId, _tmpBridgeId, _tmpName, _tmpActive, _tmpLightsOrder_1);
                        } else {
                            _tmpArea = null;
                        }
                        ArrayList<DatabaseLight> _tmpLightsCollection = null;
                        final String _tmpKey_1;
                        _tmpKey_1 = _cursor.getString(_cursorIndexOfId);
                        // The list was put in by the first pass and filled by loadLightsForAreas;
                        // it stays empty when the area has no lights.
                        _tmpLightsCollection = _collectionLights.get(_tmpKey_1);
                        if (_tmpLightsCollection == null) {
                            _tmpLightsCollection = new ArrayList<DatabaseLight>();
                        }
                        DatabaseEntertainmentAreaWithLights _item_1;
                        _item_1 = new DatabaseEntertainmentAreaWithLights(_tmpArea, _tmpLightsCollection);
                        __result = _item_1;
                    } else {
                        __result = null;
                    }
                    // Set only after the result is built, so a failure while mapping the row
                    // leaves endTransaction to roll back.
                    this.dao.database.setTransactionSuccessful();
                } finally {
                    _cursor.close();
                }
            } finally {
                this.dao.database.endTransaction();
            }
            return __result;
        }

        @Override
        public void finalize() {
            // Returns the query to Room's pool when the callable is collected; call() leaves it
            // bound so it can run again.
            this.statement.release();
        }

        public FirstAreaWithLightsCallable(EntertainmentDao dao, RoomSQLiteQuery statement) {
            this.dao = dao;
            this.statement = statement;
        }
    }
