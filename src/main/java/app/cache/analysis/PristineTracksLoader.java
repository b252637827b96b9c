/*
 * Runs a prepared Room query on the DAO's database and maps every row into a PristineTrack,
 * returning the list in cursor order. When there are no rows it returns an empty list, not null.
 * Column positions are looked up once by name before the loop, and the artists column is turned
 * from a single string into a list by the DAO's converters. The cursor is closed on every exit,
 * including a throw for a column that is not in the result.
 */
package app.cache.analysis;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class PristineTracksLoader implements Callable {

   public final TrackDaoImpl trackDao;
   public final RoomSQLiteQuery query;

   public PristineTracksLoader(TrackDaoImpl TrackDao, RoomSQLiteQuery trackDaoImpl) {
      this.trackDao = TrackDao;
      this.query = trackDaoImpl;
   }

   /**
    * query.release() runs when the collector finalizes this loader. That happens at most once and at no
    * fixed time.
    */
   @Override
   public void finalize() {
      this.query.release();
   }

   @Override
   public Object call()  {
      // The null argument passes no cancellation signal, so the query runs to completion once
      // started.
      Cursor cursorO = DBUtil.query(this.trackDao.database, this.query, false, null);
      ArrayList<PristineTrack> arrayList = null;
      try {
         int mId = CursorUtil.getColumnIndexOrThrow(cursorO, "id");
         int mName = CursorUtil.getColumnIndexOrThrow(cursorO, "name");
         int mArtists = CursorUtil.getColumnIndexOrThrow(cursorO, "artists");
         int mDurationMod = CursorUtil.getColumnIndexOrThrow(cursorO, "durationMod");
         int mMinLoudness = CursorUtil.getColumnIndexOrThrow(cursorO, "minLoudness");
         int mMaxLoudness = CursorUtil.getColumnIndexOrThrow(cursorO, "maxLoudness");
         int mPersistent = CursorUtil.getColumnIndexOrThrow(cursorO, "persistent");
         // The list is sized to the row count up front so it does not grow while rows are added.
         // arrayList and arrayList2 refer to the same list.
         ArrayList<PristineTrack> arrayList2 = new ArrayList<>(cursorO.getCount());
         arrayList = arrayList2;
         boolean mP;
         String mId2, mName2, mArtists2;
         List<String> mArtists3;
         int mDurationMod2;
         float mMinLoudness2, mMaxLoudness2;
         while (cursorO.moveToNext()) {
            mId2 = cursorO.getString(mId);
            mName2 = cursorO.getString(mName);
            mArtists2 = cursorO.getString(mArtists);
            mArtists3 = this.trackDao.converters.toStringList(mArtists2);
            mDurationMod2 = cursorO.getInt(mDurationMod);
            mMinLoudness2 = cursorO.getFloat(mMinLoudness);
            mMaxLoudness2 = cursorO.getFloat(mMaxLoudness);
            // persistent is read as an int, with any non-zero value meaning true.
            mP = cursorO.getInt(mPersistent) != 0;
            arrayList.add(new PristineTrack(mId2, mName2, mArtists3, mDurationMod2, mMinLoudness2, mMaxLoudness2, mP));
         }
         return arrayList2;
      } finally {
         cursorO.close();
      }
   }
}
