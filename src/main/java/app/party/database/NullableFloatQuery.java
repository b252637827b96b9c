/*
 * Reads the first row's first column of a PartyDaoImpl query as a Float, releasing the query only
 * in finalize().
 */
package app.party.database;

import androidx.room.util.DBUtil;

import android.database.Cursor;

import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public class NullableFloatQuery implements Callable {
  public final PartyDaoImpl dao;

  public final androidx.room.RoomSQLiteQuery query;

  @Override
  public Object call() {
    final Cursor _cursor = DBUtil.query(dao.database, query, false, null);
    try {
      final Float _result;
      if (_cursor.moveToFirst()) {
        final Float _tmp_1;
        // Checking isNull first keeps a NULL cell as null instead of a number; an empty cursor is
        // also reported as null.
        if (_cursor.isNull(0)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getFloat(0);
        }
        _result = _tmp_1;
      } else {
        _result = null;
      }
      return _result;
    }
    finally {
      _cursor.close();
    }
  }

  /**
   * Because call() may be run repeatedly, release() is deferred until the object is reclaimed.
   */
  @Override
  public void finalize() {
    query.release();
  }

  public NullableFloatQuery(PartyDaoImpl dao, androidx.room.RoomSQLiteQuery query) {
    this.dao = dao;
    this.query = query;
  }
}
