package app.cache.analysis;

import android.database.Cursor;

import j.v.l_2;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Builds one TrackInfo from the first row; an empty result returns null. The artists column holds
 * a string that converters.stringToList turns into the list.
 */
public class TrackInfoLoader implements Callable {

   public final TrackDaoImpl trackDao;
   public final l_2 query;

   public TrackInfoLoader(TrackDaoImpl TrackDao, l_2 trackDaoImpl) {
      this.trackDao = TrackDao;
      this.query = trackDaoImpl;
   }

   @Override
   public void finalize() {
      this.query.q();
   }

   @Override
   public Object call() {
      Cursor cursorO = j.v.r.b.b(this.trackDao.database, this.query, false, null);
      TrackInfo trackInfo = null;
      try {
         int mId = j.s.x.b.f(cursorO, "id");
         int mName = j.s.x.b.f(cursorO, "name");
         int mImgUri = j.s.x.b.f(cursorO, "imgUri");
         int mArtists = j.s.x.b.f(cursorO, "artists");
         if(cursorO.moveToFirst()) {
            String mId2 = cursorO.getString(mId);
            String mName2 = cursorO.getString(mName);
            String mImgUri2 = cursorO.getString(mImgUri);
            String mArtists2 = cursorO.getString(mArtists);
            List<String> mArtists3 = this.trackDao.converters.stringToList(mArtists2);
            trackInfo = new TrackInfo(mId2, mName2, mImgUri2, mArtists3);
         }

         return trackInfo;
      } finally {
         // Runs on both the return path and the exception path.
         cursorO.close();
      }
   }
}
