/*
 * Loads one stored user settings entry by id and returns it as a UserSettings domain object, as a
 * suspend lambda over the repository's settings database. invokeSuspend runs a one-parameter
 * SELECT through Room, looks up each column index by name and reads the first row into a
 * DatabaseUserSettings. It always closes the cursor and releases the query afterward. It then maps
 * that entity to the domain model, turning the stored strobe intensity integer into a ScanLevel.
 * If the row is missing, the entity stays null and the check after the query throws; an unknown
 * intensity index ends in NoSuchElementException.
 */
package app.settings.viewmodel;

import android.database.Cursor;
import app.hue.effect.ScanLevel;
import app.player.model.UserSettings;
import app.settings.db.DatabaseUserSettings;
import app.settings.db.SettingsDaoImpl;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.NoSuchElementException;

@DebugMetadata(
   f = "SettingsRepository.kt",
   i = {},
   l = {},
   m = "invokeSuspend",
   c = "xyz.fenvonia.flux.settings.SettingsRepository$getUserSettings$2"
)
public final class GetUserSettingsAction extends SuspendLambda implements Function2<Object, Object, Object> {
   // The repository and id are captured so that create can copy them into each new instance.
   public GetUserSettingsAction(SettingsRepository create, int id, Continuation completion) {
      super(2, completion);
       repository = create;
      settingsId = id;
   }

   @NotNull
   @Override
   public final Continuation create(@Nullable Object value, @NotNull Continuation<?> completion) {
      Intrinsics.checkNotNullParameter(completion, "completion");
      return (Continuation)(new GetUserSettingsAction(repository, settingsId, completion));
   }

   @Nullable
   @Override
   public final Object invoke(Object value, Object completion) {
      return ((GetUserSettingsAction)this.create(value, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Nullable
   @Override
   public final Object invokeSuspend(@NotNull Object $result) {
      ResultKt.throwOnFailure($result);
      SettingsDaoImpl settingsDao = (SettingsDaoImpl)this.repository.settingsDatabase.settingsDao();
      int settingsId = this.settingsId;
      // acquire is told the query has exactly one bind argument, the id placeholder. release in
      // the finally block hands the query object back.
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM databaseusersettings WHERE id=?", 1);
      query.bindLong(1, settingsId);
      // Must not run inside a suspending transaction; this is checked before the query executes.
      settingsDao.database.assertNotSuspendingTransaction();
      // The false flag means the cursor is not copied, so it stays open until the finally block
      // closes it.
      Cursor cursor = DBUtil.query(settingsDao.database, query, false, null);
      DatabaseUserSettings databaseSettings;
      try {
         // Column positions are looked up by name rather than assumed, and each lookup throws if
         // its column is missing from the result.
         int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
         int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
         int allLightsThresholdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "allLightsThreshold");
         int brightnessThresholdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "brightnessThreshold");
         int overallBrightnessIndex = CursorUtil.getColumnIndexOrThrow(cursor, "overallBrightness");
         int audibleThresholdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "audibleThreshold");
         int durationThresholdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "durationThreshold");
         int strobeIntensityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "strobeIntensity");
         int lastingEffectIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastingEffect");
         int delayIndex = CursorUtil.getColumnIndexOrThrow(cursor, "delay");
         int colorMixingIndex = CursorUtil.getColumnIndexOrThrow(cursor, "colorMixing");
         int colorMixingThresholdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "colorMixingThreshold");
         // Only the first row is read; any further rows are ignored.
         if (cursor.moveToFirst()) {
            int id = cursor.getInt(idIndex);
            String name = cursor.getString(nameIndex);
            int allLightsThreshold = cursor.getInt(allLightsThresholdIndex);
            double brightnessThreshold = cursor.getDouble(brightnessThresholdIndex);
            double overallBrightness = cursor.getDouble(overallBrightnessIndex);
            float audibleThreshold = cursor.getFloat(audibleThresholdIndex);
            float durationThreshold = cursor.getFloat(durationThresholdIndex);
            int strobeIntensity = cursor.getInt(strobeIntensityIndex);
            int lastingEffect = cursor.getInt(lastingEffectIndex);
            long delay = cursor.getLong(delayIndex);
            // Booleans come back as integers, and any nonzero value reads as true, so a stored 2
            // also counts as enabled.
            boolean colorMixing = cursor.getInt(colorMixingIndex) != 0;
            float colorMixingThreshold = cursor.getFloat(colorMixingThresholdIndex);
            databaseSettings = new DatabaseUserSettings(id, name, allLightsThreshold, brightnessThreshold,
                  overallBrightness, audibleThreshold, durationThreshold, strobeIntensity, lastingEffect, delay,
                  colorMixing, colorMixingThreshold);
         } else {
            // No row exists for this id, so null is carried to the check after the finally block.
            databaseSettings = null;
         }
      } finally {
         // Closing the cursor and releasing the query happen even when a column lookup or read
         // throws.
         cursor.close();
         query.release();
      }
      // Throws when no row was found, before any field of the entity is read.
      Intrinsics.checkNotNullParameter(databaseSettings, "$this$asDomainModel");
      int id = databaseSettings.id;
      String name = databaseSettings.name;
      int allLightsThreshold = databaseSettings.allLightsThreshold;
      double brightnessThreshold = databaseSettings.brightnessThreshold;
      double overallBrightness = databaseSettings.overallBrightness;
      float audibleThreshold = databaseSettings.audibleThreshold;
      float durationThreshold = databaseSettings.durationThreshold;
      int strobeIntensity = databaseSettings.strobeIntensity;
      // Finds the scan level stored by its index
      ScanLevel[] levels = ScanLevel.values();
      // The same search as in GetCurrentSettingsAction: only the first three ScanLevel values are
      // compared against the stored index.
      for (int i = 0; i < 3; i++) {
         ScanLevel level = levels[i];
         if (level.index == strobeIntensity) {
            int lastingEffect = databaseSettings.lastingEffect;
            long delay = databaseSettings.delay;
            boolean colorMixing = databaseSettings.colorMixing;
            float colorMixingThreshold = databaseSettings.colorMixingThreshold;
            // UserSettings takes its values in the same order as the entity's constructor, with
            // the matched ScanLevel in place of the stored integer.
            return new UserSettings(id, name, allLightsThreshold, brightnessThreshold, overallBrightness,
                  audibleThreshold, durationThreshold, level, lastingEffect, delay, colorMixing, colorMixingThreshold);
         }
      }
      // Reached when the stored strobe intensity matches none of the levels compared above.
      throw new NoSuchElementException("Array contains no element matching the predicate.");
   }

   public final SettingsRepository repository;
   public final int settingsId;
}
