/*
 * Reads the first row of its query into a DatabaseAllLightsPitches, turning the stored pitches
 * text into an integer list with the DAO's pitchConverter. An empty result returns null. The query
 * stays acquired until finalize().
 */
package app.party.database;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public class PitchesQuery implements Callable {
  public final PartyDaoImpl dao;

  public final androidx.room.RoomSQLiteQuery query;

  @Override
  public Object call() {
    final Cursor _cursor = DBUtil.query(dao.database, query, false, null);
    try {
      // Both columns are found by name and throw if the query does not select them.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPitches = CursorUtil.getColumnIndexOrThrow(_cursor, "pitches");
      final app.party.database.DatabaseAllLightsPitches _result;
      if (_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final List<Integer> _tmpPitches;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfPitches);
        // The raw string, which is null for a NULL cell, is passed on unchanged; toIntList decides
        // how it is read.
        _tmpPitches = dao.pitchConverter.toIntList(_tmp);
        _result = new app.party.database.DatabaseAllLightsPitches(_tmpId,_tmpPitches);
      }
      else {
        _result = null;
      }
      return _result;
    }
    finally {
      _cursor.close();
    }
  }

  @Override
  public void finalize() {
    query.release();
  }

  public PitchesQuery(PartyDaoImpl dao, androidx.room.RoomSQLiteQuery query) {
    this.dao = dao;
    this.query = query;
  }
}
