/*
 * Reads the useNextBrightness and colorsSelection columns from the first row of its query into a
 * DatabasePartyEffects. If the query returns no rows, it returns null. PartyModeDao.modeSettings()
 * passes it to Room's flow builder, which can run call() again after each change to the table, so
 * the query stays acquired until finalize().
 */
package app.party.database;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public class ModeSettingsQuery implements Callable {
  public final PartyModeDaoImpl dao;

  public final androidx.room.RoomSQLiteQuery query;

  @Override
  public Object call() {
    final Cursor _cursor = DBUtil.query(dao.database, query, false, null);
    try {
      // Both columns are found by name, so a query that does not select one of them throws here.
      final int _cursorIndexOfUseNextBrightness = CursorUtil.getColumnIndexOrThrow(_cursor, "useNextBrightness");
      final int _cursorIndexOfColorsSelection = CursorUtil.getColumnIndexOrThrow(_cursor, "colorsSelection");
      final app.party.database.DatabasePartyEffects _result;
      if (_cursor.moveToFirst()) {
        final boolean _tmpUseNextBrightness;
        // The flag is stored as an integer: 0 becomes false, and any other value, such as 1 or 2,
        // becomes true.
        _tmpUseNextBrightness = _cursor.getInt(_cursorIndexOfUseNextBrightness) != 0;
        final int _tmpColorsSelection;
        _tmpColorsSelection = _cursor.getInt(_cursorIndexOfColorsSelection);
        _result = new app.party.database.DatabasePartyEffects(_tmpUseNextBrightness,_tmpColorsSelection);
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

  public ModeSettingsQuery(PartyModeDaoImpl dao, androidx.room.RoomSQLiteQuery query) {
    this.dao = dao;
    this.query = query;
  }
}
