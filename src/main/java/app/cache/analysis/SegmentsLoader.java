/*
 * Loads one track with its sections and segments inside a transaction. It first walks the query
 * rows to key two maps by id, then lets the DAO fill them through loadSections and loadSegments.
 * It then builds a TrackWithSegments from the first row and that row's two lists. If there is no
 * row, the result stays null. Both maps are keyed in the same pass, so they hold the same set of
 * ids.
 */
package app.cache.analysis;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public class SegmentsLoader implements Callable {

   public final TrackDaoImpl trackDao;
   public final RoomSQLiteQuery query;

   public SegmentsLoader(TrackDaoImpl TrackDao, RoomSQLiteQuery query) {
      this.trackDao = TrackDao;
      this.query = query;
   }

   @Override
   public void finalize() {
      this.query.release();
   }

   @Override
   public Object call()  {
      // database.endTransaction() in the outer finally always runs after this call. database.setTransactionSuccessful() is reached
      // only when nothing between them threw.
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
            ArrayMap<String, ArrayList<Section>> sectionsById = new ArrayMap<>();
            ArrayMap<String, ArrayList<SegmentWithNext>> segmentsById = new ArrayMap<>();
            // collect the track ids whose sections and segments are loaded below
            while (cursorO.moveToNext()) {
               // The id is read once for each map. Each map gains a key the first time an id
               // appears and keeps the existing list when the id repeats.
               String sectionsKey = cursorO.getString(mId);
               if (sectionsById.get(sectionsKey) == null) {
                  sectionsById.put(sectionsKey, new ArrayList<>());
               }
               String segmentsKey = cursorO.getString(mId);
               if (segmentsById.get(segmentsKey) == null) {
                  segmentsById.put(segmentsKey, new ArrayList<>());
               }
            }
            // This rewinds to before the first row once the ids are collected.
            cursorO.moveToPosition(-1);
            // Sections load before segments. The two calls work on separate maps, and their lists
            // are read back from those maps when the result is built.
            this.trackDao.loadSections(sectionsById);
            this.trackDao.loadSegments(segmentsById);
            if (cursorO.moveToFirst()) {
               // One non-null column among id, duration, minLoudness and maxLoudness is enough to
               // build the DatabaseTrack. Only when all four are null does TrackWithSegments get a
               // null track.
               if (!cursorO.isNull(mId) || !cursorO.isNull(mDuration) || !cursorO.isNull(mMinLoudness) || !cursorO.isNull(mMaxLoudness)) {
                  String mId2 = cursorO.getString(mId);
                  int mDuration2 = cursorO.getInt(mDuration);
                  float mMinLoudness2 = cursorO.getFloat(mMinLoudness);
                  float mMaxLoudness2 = cursorO.getFloat(mMaxLoudness);
                  track = new DatabaseTrack(mId2, mDuration2, mMinLoudness2, mMaxLoudness2);
                  result = track;
               }
               ArrayList<Section> sections = sectionsById.get(cursorO.getString(mId));
               // An id absent from a map gives a new empty list, so TrackWithSegments always
               // receives two non-null lists.
               ArrayList<Section> sections2 = sections == null ? new ArrayList<>() : sections;
               ArrayList<SegmentWithNext> segments = segmentsById.get(cursorO.getString(mId));
               ArrayList<SegmentWithNext> segments2 = segments == null ? new ArrayList<>() : segments;
               // Only the first row becomes the result. Ids from later rows still go into the maps
               // and are loaded, but they are not returned.
               result = new TrackWithSegments(track, sections2, segments2);
            }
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
