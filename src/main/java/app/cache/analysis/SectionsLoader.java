package app.cache.analysis;

import android.database.Cursor;

import j.v.l_2;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Same shape as SegmentsLoader, but it gathers chill sounds per id and wraps the first row in an
 * AllLightsOnlyClickListener. No row gives null.
 */
public class SectionsLoader implements Callable {

   public final TrackDaoImpl trackDao;
   public final l_2 query;

   public SectionsLoader(TrackDaoImpl TrackDao, l_2 query) {
      this.trackDao = TrackDao;
      this.query = query;
   }

   @Override
   public void finalize() {
      this.query.q();
   }

   @Override
   public Object call()  {
      this.trackDao.database.c();
      Object result;
      try {
         Track2 track = null;
         result = null;
         Cursor cursorO = j.v.r.b.b(this.trackDao.database, this.query, true, null);
         try {
            int mId = j.s.x.b.f(cursorO, "id");
            int mDuration = j.s.x.b.f(cursorO, "duration");
            int mMinLoudness = j.s.x.b.f(cursorO, "minLoudness");
            int mMaxLoudness = j.s.x.b.f(cursorO, "maxLoudness");
            // Holds one entry per distinct id. The empty lists are passed to loadChillSounds
            // before the first row is read again.
            j.e.a<String, ArrayList<ChillSoundEntity>> chillSoundsById = new j.e.a<>();
            // collect the track ids whose chill sounds are loaded below
            while (cursorO.moveToNext()) {
               String chillSoundsKey = cursorO.getString(mId);
               if (chillSoundsById.get(chillSoundsKey) == null) {
                  chillSoundsById.put(chillSoundsKey, new ArrayList<>());
               }
            }
            cursorO.moveToPosition(-1);
            this.trackDao.loadChillSounds(chillSoundsById);
            if (cursorO.moveToFirst()) {
               if (!cursorO.isNull(mId) || !cursorO.isNull(mDuration) || !cursorO.isNull(mMinLoudness) || !cursorO.isNull(mMaxLoudness)) {
                  String mId2 = cursorO.getString(mId);
                  int mDuration2 = cursorO.getInt(mDuration);
                  float mMinLoudness2 = cursorO.getFloat(mMinLoudness);
                  float mMaxLoudness2 = cursorO.getFloat(mMaxLoudness);
                  track = new Track2(mId2, mDuration2, mMinLoudness2, mMaxLoudness2);
                  result = track;
               }
               // A missing entry becomes an empty list, so the result never holds a null list.
               ArrayList<ChillSoundEntity> chillSounds = chillSoundsById.get(cursorO.getString(mId));
               ArrayList<ChillSoundEntity> chillSounds2 = chillSounds == null ? new ArrayList<>() : chillSounds;
               result = new AllLightsOnlyClickListener(track, chillSounds2);
            }
            // Reached only when nothing above threw; database.f() below runs either way.
            this.trackDao.database.k();
         } finally {
            cursorO.close();
         }
      } finally {
         this.trackDao.database.f();
      }
      return result;
   }
}
