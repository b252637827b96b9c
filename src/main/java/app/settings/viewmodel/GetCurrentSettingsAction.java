/*
 * Reads the current party settings record from the party database and turns it into a
 * PartySettings, as a suspend lambda over the repository. The strobe intensity is stored as an
 * integer index, so invokeSuspend searches the ScanLevel values for the level with that index. It
 * builds the result from that level plus the other stored fields, copied unchanged. If no level
 * has the index, it throws NoSuchElementException instead of returning a partial object.
 */
package app.settings.viewmodel;

import app.hue.effect.ScanLevel;
import app.party.database.DatabasePartySettings;
import app.party.pattern.PartySettings;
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
   c = "xyz.fenvonia.flux.settings.SettingsRepository$getCurrentSettings$2"
)
public final class GetCurrentSettingsAction extends SuspendLambda implements Function2<Object, Object, Object> {
   public GetCurrentSettingsAction(SettingsRepository create, Continuation completion) {
      super(2, completion);
       repository = create;
   }

   @NotNull
   @Override
   public final Continuation create(@Nullable Object value, @NotNull Continuation<?> completion) {
      Intrinsics.checkNotNullParameter(completion, "completion");
      return (Continuation)(new GetCurrentSettingsAction(repository, completion));
   }

   @Nullable
   @Override
   public final Object invoke(Object value, Object completion) {
      return ((GetCurrentSettingsAction)this.create(value, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Nullable
   @Override
   public final Object invokeSuspend(@NotNull Object $result) {
      ResultKt.throwOnFailure($result);
      DatabasePartySettings databaseSettings = this.repository.partyDatabase.getPartyDao().getSettings();
      int palette = databaseSettings.palette;
      int allLightsThreshold = databaseSettings.allLightsThreshold;
      double brightnessThreshold = databaseSettings.brightnessThreshold;
      double overallBrightness = databaseSettings.overallBrightness;
      long delay = databaseSettings.delay;
      float audibleThreshold = databaseSettings.audibleThreshold;
      float durationThreshold = databaseSettings.durationThreshold;
      boolean colorMixing = databaseSettings.colorMixing;
      float colorMixingThreshold = databaseSettings.colorMixingThreshold;
      int strobeIntensity = databaseSettings.strobeIntensity;
      // Finds the scan level stored by its index
      ScanLevel[] levels = ScanLevel.values();
      // Only the first three ScanLevel values are compared. For example, a stored strobeIntensity
      // equal to the second level's index returns on the second pass, while a value that none of
      // the three carries falls through to the exception.
      for (int i = 0; i < 3; i++) {
         ScanLevel level = levels[i];
         if (level.index == strobeIntensity) {
            // supportLightsExtended is passed through as stored; ApplyUserSettingsAction leaves it
            // untouched.
            boolean modified = databaseSettings.supportLightsExtended;
            int lastingEffect = databaseSettings.lastingEffect;
            // Argument order matters: the matched level goes in tenth place, and the stored
            // supportLightsExtended flag goes in the slot this code names modified.
            return new PartySettings(palette, allLightsThreshold, brightnessThreshold, overallBrightness, delay,
                  audibleThreshold, durationThreshold, colorMixing, colorMixingThreshold, level, modified, lastingEffect);
         }
      }
      // Reached only when the loop finds no matching level, so an unknown stored index reaches the
      // caller of this lambda as an exception.
      throw new NoSuchElementException("Array contains no element matching the predicate.");
   }

   public final SettingsRepository repository;
}
