/*
 * Writes a chosen UserSettings into the current party settings by running one prepared update
 * through the party database's DAO. invokeSuspend copies ten values out of the settings object,
 * turning colorMixing into 0 or 1 and the strobe intensity enum into its index. It binds them,
 * plus a fixed 0, to eleven statement parameters and runs the update inside a transaction. The
 * statement is acquired from the DAO's statement holder and must be handed back, which the finally
 * block does whether or not the update throws.
 */
package app.settings.viewmodel;

import app.party.database.PartyDaoImpl;
import app.player.model.UserSettings;
import androidx.sqlite.db.SupportSQLiteStatement;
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
   l = {},
   i = {},
   s = {},
   n = {},
   m = "invokeSuspend",
   c = "xyz.fenvonia.flux.settings.SettingsRepository$applyUserSettings$2"
)
public final class ApplyUserSettingsAction extends SuspendLambda implements Function2<Object, Object, Object> {
   // Both the repository and the settings to apply are captured so that create can pass them to
   // each new instance.
   public ApplyUserSettingsAction(SettingsRepository create, UserSettings userSettings, Continuation completion) {
      super(2, completion);
      this.repository = create;
       settings = userSettings;
   }

   @NotNull
   @Override
   public final Continuation create(@Nullable Object value, @NotNull Continuation<?> completion) {
      Intrinsics.checkNotNullParameter(completion, "completion");
      return (Continuation)(new ApplyUserSettingsAction(repository, settings, completion));
   }

   @Nullable
   @Override
   public final Object invoke(Object value, Object completion) {
      return ((ApplyUserSettingsAction)this.create(value, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Nullable
   @Override
   public final Object invokeSuspend(@NotNull Object $result) {
      ResultKt.throwOnFailure($result);
      PartyDaoImpl partyDao = (PartyDaoImpl)this.repository.partyDatabase.getPartyDao();
      // The bind positions below follow the parameter order of the DAO's update statement, so
      // reordering these binds would write values into the wrong columns.
      UserSettings settings = this.settings;
      int allLightsThreshold = settings.allLightsThreshold;
      double brightnessThreshold = settings.brightnessThreshold;
      double overallBrightness = settings.overallBrightness;
      long delay = settings.delay;
      float audibleThreshold = settings.audibleThreshold;
      float durationThreshold = settings.durationThreshold;
      // Booleans are stored as integers: true binds 1 and false binds 0.
      int colorMixing = settings.colorMixing ? 1 : 0;
      float colorMixingThreshold = settings.colorMixingThreshold;
      // Only the enum's index is stored, and GetCurrentSettingsAction maps it back to a ScanLevel.
      int strobeIntensity = settings.strobeIntensity.index;
      int lastingEffect = settings.lastingEffect;
      // Fails fast if called inside a suspending transaction, before the statement is acquired.
      partyDao.database.assertNotSuspendingTransaction();
      SupportSQLiteStatement statement = partyDao.updateSettingsStatement.acquire();
      statement.bindLong(1, allLightsThreshold);
      statement.bindDouble(2, brightnessThreshold);
      statement.bindDouble(3, overallBrightness);
      statement.bindLong(4, delay);
      statement.bindDouble(5, audibleThreshold);
      statement.bindDouble(6, durationThreshold);
      statement.bindLong(7, colorMixing);
      statement.bindDouble(8, colorMixingThreshold);
      statement.bindLong(9, strobeIntensity);
      statement.bindLong(10, lastingEffect);
      // Applied settings are not marked as modified
      statement.bindLong(11, 0);
      // setTransactionSuccessful is called only after the update returns normally, so if
      // executeUpdateDelete throws, the transaction ends without being marked successful and rolls
      // back.
      partyDao.database.beginTransaction();
      try {
         statement.executeUpdateDelete();
         partyDao.database.setTransactionSuccessful();
      } finally {
         // The transaction is ended before the statement is released. Both steps run even on
         // failure, so the holder is never left with the statement acquired.
         partyDao.database.endTransaction();
         partyDao.updateSettingsStatement.release(statement);
      }
      return Unit.INSTANCE;
   }

   public final SettingsRepository repository;
   public final UserSettings settings;
}
