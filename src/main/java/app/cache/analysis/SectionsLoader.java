/*
 * Works inside one database transaction, begun before the query runs and ended in the outer
 * finally. A first pass over the rows makes each distinct id a key in a map, paired with an empty
 * list. That map then goes to the DAO's loadChillSoundsByIds. Finally the result is built from the
 * first row, using the list read back from the map for its id.
 */
package app.cache.analysis;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Same shape as SegmentsLoader, but it gathers chill sounds per id and wraps the first row in a
 * ChillTrack. No row gives null.
 */
public class SectionsLoader implements Callable {

   public final TrackDaoImpl trackDao;
   public final RoomSQLiteQuery query;

   public SectionsLoader(TrackDaoImpl TrackDao, RoomSQLiteQuery query) {
      this.trackDao = TrackDao;
      this.query = query;
   }

   @Override
   public void finalize() {
      this.query.release();
   }

   @Override
   public Object call()  {
      this.trackDao.database.beginTransaction();
      Object result;
      try {
         DatabaseTrack track = null;
         result = null;
         Cursor cursorO = DBUtil.query(this.trackDao.database, this.query, true, null);
         try {
            int mId = CursorUtil.getColumnIndexOrThrow(cursorO, "id");
            int mDuration = CursorUtil.getColumnIndexOrThrow(cursorO, "duration");
            int mMinLoudness = CursorUtil.getColumnIndexOrThrow(cursorO, "minLoudness");
            int mMaxLoudness = CursorUtil.getColumnIndexOrThrow(cursorO, "maxLoudness");
            ArrayMap<String, ArrayList<ChillSound>> chillSoundsById = new ArrayMap<>();
            // collect the track ids whose chill sounds are loaded below
            while (cursorO.moveToNext()) {
               String chillSoundsKey = cursorO.getString(mId);
               // A repeated id finds its list already in the map and keeps it, so each id gets
               // exactly one list however many rows carry it.
               if (chillSoundsById.get(chillSoundsKey) == null) {
                  chillSoundsById.put(chillSoundsKey, new ArrayList<>());
               }
            }
            // This puts the cursor back before the first row once every id has been collected.
            cursorO.moveToPosition(-1);
            // The map is read again after this call, so whatever the call puts into each id's list
            // is what the ChillTrack receives.
            this.trackDao.loadChillSoundsByIds(chillSoundsById);
            if (cursorO.moveToFirst()) {
               // A DatabaseTrack is built when at least one of the four columns is non-null. If
               // all four are null, track stays null and the ChillTrack is built around null.
               if (!cursorO.isNull(mId) || !cursorO.isNull(mDuration) || !cursorO.isNull(mMinLoudness) || !cursorO.isNull(mMaxLoudness)) {
                  String mId2 = cursorO.getString(mId);
                  int mDuration2 = cursorO.getInt(mDuration);
                  float mMinLoudness2 = cursorO.getFloat(mMinLoudness);
                  float mMaxLoudness2 = cursorO.getFloat(mMaxLoudness);
                  track = new DatabaseTrack(mId2, mDuration2, mMinLoudness2, mMaxLoudness2);
                  result = track;
               }
               // An id with no entry in the map falls back to a new empty list, so the ChillTrack
               // never gets a null list of sounds.
               ArrayList<ChillSound> chillSounds = chillSoundsById.get(cursorO.getString(mId));
               ArrayList<ChillSound> chillSounds2 = chillSounds == null ? new ArrayList<>() : chillSounds;
               result = new ChillTrack(track, chillSounds2);
            }
            // Reached only when nothing above threw; database.endTransaction() below runs either way.
            this.trackDao.database.setTransactionSuccessful();
         } finally {
            cursorO.close();
         }
      } finally {
         this.trackDao.database.endTransaction();
      }
      return result;
   }
}
