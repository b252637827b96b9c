/*
 * Runs a prepared Room query on the DAO's database and turns the first row, if there is one, into
 * a PersistenceStatus holding the id and the persistent flag. When the query yields no row, call
 * returns null. The query is released only in finalize, so call can run more than once over it.
 */
package app.cache.analysis;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

public class PersistentFlagLoader implements Callable {

   public final TrackDaoImpl trackDao;
   public final RoomSQLiteQuery query;

   public PersistentFlagLoader(TrackDaoImpl TrackDao, RoomSQLiteQuery trackDaoImpl) {
      this.trackDao = TrackDao;
      this.query = trackDaoImpl;
   }

   @Override
   public void finalize() {
      this.query.release();
   }

   @Override
   public Object call()  {
      Cursor cursorO = DBUtil.query(this.trackDao.database, this.query, false, null);
      app.cache.analysis.PersistenceStatus PersistenceStatus = null;
      try {
         int mId = CursorUtil.getColumnIndexOrThrow(cursorO, "id");
         int mPersistent = CursorUtil.getColumnIndexOrThrow(cursorO, "persistent");
         if(cursorO.moveToFirst()) {
            String mId2 = cursorO.getString(mId);
            // SQLite stores the flag as an integer, and any non-zero value reads as true.
            boolean mP = cursorO.getInt(mPersistent) != 0;
            PersistenceStatus = new app.cache.analysis.PersistenceStatus(mId2, mP);
         }
         app.cache.analysis.PersistenceStatus _result = PersistenceStatus;
         return _result;
      } finally {
                cursorO.close();
      }
   }
}
