/*
 * Runs a prepared Room query on the DAO's database and reads id, name, imgUri and artists from the
 * first row, closing the cursor in finally whatever happens. Each column index is looked up by
 * name, so a column absent from the result throws before any row is read. The query is released
 * only in finalize, which leaves call repeatable.
 */
package app.cache.analysis;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Builds one TrackInfo from the first row; an empty result returns null. The artists column holds
 * a string that converters.toStringList turns into the list.
 */
public class TrackInfoLoader implements Callable {

   public final TrackDaoImpl trackDao;
   public final RoomSQLiteQuery query;

   public TrackInfoLoader(TrackDaoImpl TrackDao, RoomSQLiteQuery trackDaoImpl) {
      this.trackDao = TrackDao;
      this.query = trackDaoImpl;
   }

   @Override
   public void finalize() {
      this.query.release();
   }

   @Override
   public Object call() {
      Cursor cursorO = DBUtil.query(this.trackDao.database, this.query, false, null);
      TrackInfo trackInfo = null;
      try {
         int mId = CursorUtil.getColumnIndexOrThrow(cursorO, "id");
         int mName = CursorUtil.getColumnIndexOrThrow(cursorO, "name");
         int mImgUri = CursorUtil.getColumnIndexOrThrow(cursorO, "imgUri");
         int mArtists = CursorUtil.getColumnIndexOrThrow(cursorO, "artists");
         // Rows after the first are never read.
         if(cursorO.moveToFirst()) {
            String mId2 = cursorO.getString(mId);
            String mName2 = cursorO.getString(mName);
            // imgUri is passed on as the raw string from the column.
            String mImgUri2 = cursorO.getString(mImgUri);
            String mArtists2 = cursorO.getString(mArtists);
            List<String> mArtists3 = this.trackDao.converters.toStringList(mArtists2);
            trackInfo = new TrackInfo(mId2, mName2, mImgUri2, mArtists3);
         }

         return trackInfo;
      } finally {
         cursorO.close();
      }
   }
}
