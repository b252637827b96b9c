/*
 * Reads ten settings columns from the first row of its query into a PartialSettings, or returns
 * null when there is no row. Each column is first found by name, then read with the getter that
 * matches its field type: int, double, long, float or a boolean stored as an integer. The query
 * stays acquired across calls and is released in finalize().
 */
package app.party.database;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public class ThresholdSettingsQuery implements Callable {
  public final PartyDaoImpl dao;

  public final androidx.room.RoomSQLiteQuery query;

  @Override
  public Object call() {
    final Cursor _cursor = DBUtil.query(dao.database, query, false, null);
    try {
      // getColumnIndexOrThrow throws IllegalArgumentException for any column the query does not
      // select, so the SELECT must name all ten; their order in it does not matter.
      final int _cursorIndexOfAllLightsThreshold = CursorUtil.getColumnIndexOrThrow(_cursor, "allLightsThreshold");
      final int _cursorIndexOfBrightnessThreshold = CursorUtil.getColumnIndexOrThrow(_cursor, "brightnessThreshold");
      final int _cursorIndexOfOverallBrightness = CursorUtil.getColumnIndexOrThrow(_cursor, "overallBrightness");
      final int _cursorIndexOfDelay = CursorUtil.getColumnIndexOrThrow(_cursor, "delay");
      final int _cursorIndexOfAudibleThreshold = CursorUtil.getColumnIndexOrThrow(_cursor, "audibleThreshold");
      final int _cursorIndexOfDurationThreshold = CursorUtil.getColumnIndexOrThrow(_cursor, "durationThreshold");
      final int _cursorIndexOfColorMixing = CursorUtil.getColumnIndexOrThrow(_cursor, "colorMixing");
      final int _cursorIndexOfColorMixingThreshold = CursorUtil.getColumnIndexOrThrow(_cursor, "colorMixingThreshold");
      final int _cursorIndexOfStrobeIntensity = CursorUtil.getColumnIndexOrThrow(_cursor, "strobeIntensity");
      final int _cursorIndexOfLastingEffect = CursorUtil.getColumnIndexOrThrow(_cursor, "lastingEffect");
      final app.party.database.PartialSettings _result;
      // Only the first row is used; any further rows are ignored.
      if (_cursor.moveToFirst()) {
        final int _tmpAllLightsThreshold;
        _tmpAllLightsThreshold = _cursor.getInt(_cursorIndexOfAllLightsThreshold);
        final double _tmpBrightnessThreshold;
        _tmpBrightnessThreshold = _cursor.getDouble(_cursorIndexOfBrightnessThreshold);
        final double _tmpOverallBrightness;
        _tmpOverallBrightness = _cursor.getDouble(_cursorIndexOfOverallBrightness);
        final long _tmpDelay;
        // delay is read as a long, so values beyond the int range are kept.
        _tmpDelay = _cursor.getLong(_cursorIndexOfDelay);
        final float _tmpAudibleThreshold;
        _tmpAudibleThreshold = _cursor.getFloat(_cursorIndexOfAudibleThreshold);
        final float _tmpDurationThreshold;
        _tmpDurationThreshold = _cursor.getFloat(_cursorIndexOfDurationThreshold);
        final boolean _tmpColorMixing;
        final Integer _tmp;
        // colorMixing is stored as an integer and boxed before the comparison: 0 gives false, and
        // 1 or any other non-zero value gives true.
        _tmp = _cursor.getInt(_cursorIndexOfColorMixing);
        _tmpColorMixing = _tmp != 0;
        final float _tmpColorMixingThreshold;
        _tmpColorMixingThreshold = _cursor.getFloat(_cursorIndexOfColorMixingThreshold);
        final int _tmpStrobeIntensity;
        _tmpStrobeIntensity = _cursor.getInt(_cursorIndexOfStrobeIntensity);
        final int _tmpLastingEffect;
        _tmpLastingEffect = _cursor.getInt(_cursorIndexOfLastingEffect);
        // The arguments are positional, so their order must match the PartialSettings constructor;
        // swapping two fields of the same type, such as the two doubles, would still compile and
        // quietly exchange their values.
        _result = new app.party.database.PartialSettings(_tmpAllLightsThreshold,_tmpBrightnessThreshold,_tmpOverallBrightness,_tmpDelay,_tmpAudibleThreshold,_tmpDurationThreshold,_tmpColorMixing,_tmpColorMixingThreshold,_tmpStrobeIntensity,_tmpLastingEffect);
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

  /**
   * Releasing here rather than after call() lets the same callable run its query more than once.
   */
  @Override
  public void finalize() {
    query.release();
  }

  public ThresholdSettingsQuery(PartyDaoImpl dao, androidx.room.RoomSQLiteQuery query) {
    this.dao = dao;
    this.query = query;
  }
}
