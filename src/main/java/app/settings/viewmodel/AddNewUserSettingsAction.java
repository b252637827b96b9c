/*
 * Inserts a new user settings entry made entirely of default values into the settings database, as
 * a Kotlin suspend lambda bound to a SettingsRepository. A caller invokes it with a continuation.
 * invoke builds a fresh instance through create and runs invokeSuspend, which gets the DAO from
 * the repository's settings database, inserts the entity and returns Unit.
 */
package app.settings.viewmodel;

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
   c = "xyz.fenvonia.flux.settings.SettingsRepository$addNewUserSettings$2"
)
public final class AddNewUserSettingsAction extends SuspendLambda implements Function2<Object, Object, Object> {
   // The arity 2 passed to the superclass matches Function2. The repository is kept so that create
   // can copy it into each new instance.
   public AddNewUserSettingsAction(SettingsRepository create, Continuation completion) {
      super(2, completion);
       repository = create;
   }

   @NotNull
   @Override
   public final Continuation create(@Nullable Object value, @NotNull Continuation<?> completion) {
      Intrinsics.checkNotNullParameter(completion, "completion");
      return (Continuation)(new  AddNewUserSettingsAction(repository, completion));
   }

   @Nullable
   @Override
   public final Object invoke(Object value, Object completion) {
      // create makes a new instance bound to the given continuation, so each invocation runs on
      // its own object rather than reusing this one.
      return ((AddNewUserSettingsAction)this.create(value, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Nullable
   @Override
   public final Object invokeSuspend(@NotNull Object $result) {
      // Rethrows if the resumption result carries a failure, so no database work happens after an
      // error.
      ResultKt.throwOnFailure($result);
      // The DAO is cast to SettingsDaoImpl before insert, so any other SettingsDao implementation
      // would fail here with a ClassCastException.
      SettingsDao settingsDao = repository.settingsDatabase.settingsDao();
      // Kotlin default-argument constructor: the mask 4095 leaves all twelve values at their defaults
      DatabaseUserSettings newSettings = new DatabaseUserSettings( 0, (String)null, 0, 0.0D, 0.0D
            , 0.0F, 0.0F, 0, 0, 0L, false, 0.0F, 4095);
      ((SettingsDaoImpl)settingsDao).insert(newSettings);
      return Unit.INSTANCE;
   }

   public final SettingsRepository repository;
}
