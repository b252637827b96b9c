/*
 * Runs a one-column query for PartyDaoImpl and turns its first row into a Boolean, keeping the
 * query acquired until finalize() releases it.
 */
package app.party.database;

import androidx.room.util.DBUtil;

import android.database.Cursor;

import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public class NullableBooleanQuery implements Callable {
  public final PartyDaoImpl dao;

  public final androidx.room.RoomSQLiteQuery query;

  @Override
  public Object call() {
    final Cursor _cursor = DBUtil.query(dao.database, query, false, null);
    try {
      final Boolean _result;
      if (_cursor.moveToFirst()) {
        final Integer _tmp_1;
        // There are three outcomes: no row or a NULL cell gives null, 0 gives false, and any other
        // integer, such as 1 or 5, gives true.
        if (_cursor.isNull(0)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(0);
        }
        if (_tmp_1 == null) {
          _result = null;
        } else {
          _result = _tmp_1 != 0;
        }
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
   * call() reads the query each time it runs, so the release waits until the object is reclaimed.
   */
  @Override
  public void finalize() {
    query.release();
  }

  public NullableBooleanQuery(PartyDaoImpl dao, androidx.room.RoomSQLiteQuery query) {
    this.dao = dao;
    this.query = query;
  }
}
