/*
 * Saves a PartySettings as a user settings entry with a given id and name in the settings
 * database, as a suspend lambda over the repository. invokeSuspend copies the party settings'
 * fields into a DatabaseUserSettings, storing the strobe intensity as its enum index, and passes
 * the entity to the DAO's insert. Not every PartySettings value is kept, because the entity has no
 * place for the palette.
 */
package app.settings.viewmodel;

import app.party.pattern.PartySettings;
import app.settings.db.DatabaseUserSettings;
import app.settings.db.SettingsDao;
import app.settings.db.SettingsDaoImpl;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@DebugMetadata(
   f = "SettingsRepository.kt",
   i = {},
   l = {},
   m = "invokeSuspend",
   c = "xyz.fenvonia.flux.settings.SettingsRepository$saveCurrentSettings$2"
)
public final class SaveCurrentSettingsAction extends SuspendLambda implements Function2<Object, Object, Object> {
   // All four values are captured so that create can copy them into each new instance; name and
   // settings are not checked for null here.
   public SaveCurrentSettingsAction(SettingsRepository create, int id, String settingsName, PartySettings partySettings, Continuation completion) {
      super(2, completion);
      this.repository = create;
      this.settingsId = id;
       name = settingsName;
       settings = partySettings;
   }

   @NotNull
   @Override
   public final Continuation create(@Nullable Object value, @NotNull Continuation<?> completion) {
      Intrinsics.checkNotNullParameter(completion, "completion");
      return (Continuation)(new SaveCurrentSettingsAction(repository, settingsId, name, settings, completion));
   }

   @Nullable
   @Override
   public final Object invoke(Object value, Object completion) {
      return ((SaveCurrentSettingsAction)this.create(value, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Nullable
   @Override
   public final Object invokeSuspend(@NotNull Object $result) {
      ResultKt.throwOnFailure($result);
      SettingsDao settingsDao = this.repository.settingsDatabase.settingsDao();
      PartySettings settings = this.settings;
      // The caller's id is used as given, so whether this adds a row or replaces one depends on
      // the DAO's insert handling of an existing id.
      DatabaseUserSettings databaseSettings = new DatabaseUserSettings( this.settingsId, this.name,
            settings.allLightsThreshold, settings.brightnessThreshold, settings.overallBrightness,
            settings.audibleThreshold, settings.durationThreshold, settings.strobeIntensity.index,
            settings.lastingEffect, settings.delay, settings.colorMixing, settings.colorMixingThreshold);
      ((SettingsDaoImpl)settingsDao).insert(databaseSettings);
      return Unit.INSTANCE;
   }

   public final SettingsRepository repository;
   public final int settingsId;
   public final String name;
   public final PartySettings settings;

}
