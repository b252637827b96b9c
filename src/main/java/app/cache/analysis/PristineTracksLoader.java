package app.cache.analysis;

import android.database.Cursor;

import j.v.l_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Reads every row of the query into a list of PristineTrack. An empty result gives an empty list,
 * never null.
 */
public class PristineTracksLoader implements Callable {

   public final TrackDaoImpl trackDao;
   public final l_2 query;

   public PristineTracksLoader(TrackDaoImpl TrackDao, l_2 trackDaoImpl) {
      this.trackDao = TrackDao;
      this.query = trackDaoImpl;
   }

   /**
    * query.q() runs when the collector finalizes this loader. That happens at most once and at no
    * fixed time.
    */
   @Override
   public void finalize() {
      this.query.q();
   }

   @Override
   public Object call()  {
      // The finally block closes this cursor even when converting a row throws.
      Cursor cursorO = j.v.r.b.b(this.trackDao.database, this.query, false, null);
      ArrayList<PristineTrack> arrayList = null;
      try {
         int mId = j.s.x.b.f(cursorO, "id");
         int mName = j.s.x.b.f(cursorO, "name");
         int mArtists = j.s.x.b.f(cursorO, "artists");
         int mDurationMod = j.s.x.b.f(cursorO, "durationMod");
         int mMinLoudness = j.s.x.b.f(cursorO, "minLoudness");
         int mMaxLoudness = j.s.x.b.f(cursorO, "maxLoudness");
         int mPersistent = j.s.x.b.f(cursorO, "persistent");
         // Sized to the row count so that adding every row never has to grow the list.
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
            mArtists3 = this.trackDao.converters.stringToList(mArtists2);
            mDurationMod2 = cursorO.getInt(mDurationMod);
            mMinLoudness2 = cursorO.getFloat(mMinLoudness);
            mMaxLoudness2 = cursorO.getFloat(mMaxLoudness);
            // Any nonzero stored value reads as true.
            mP = cursorO.getInt(mPersistent) != 0;
            arrayList.add(new PristineTrack(mId2, mName2, mArtists3, mDurationMod2, mMinLoudness2, mMaxLoudness2, mP));
         }
         return arrayList2;
      } finally {
         cursorO.close();
      }
   }
}
