/*
 * Deletes the stored user settings entry with a given id, as a suspend lambda over the
 * repository's settings database. invokeSuspend acquires the DAO's prepared delete statement,
 * binds the id as its only parameter and runs it inside a transaction. The finally block always
 * ends the transaction and releases the statement. The affected-row count is discarded, so an id
 * that matches no row simply deletes nothing and raises no error here.
 */
package app.settings.viewmodel;

import app.settings.db.SettingsDaoImpl;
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
   i = {},
   l = {},
   m = "invokeSuspend",
   c = "xyz.fenvonia.flux.settings.SettingsRepository$deleteSettings$2"
)
public final class DeleteSettingsAction extends SuspendLambda implements Function2<Object, Object, Object> {
   // The id is kept alongside the repository so that create can rebuild this lambda with the same
   // target.
   public DeleteSettingsAction(SettingsRepository create, int id, Continuation completion) {
      super(2, completion);
      this.repository = create;
       settingsId = id;
   }

   @NotNull
   @Override
   public final Continuation create(@Nullable Object value, @NotNull Continuation<?> completion) {
      Intrinsics.checkNotNullParameter(completion, "completion");
      return (Continuation)(new DeleteSettingsAction(repository, settingsId, completion));
   }

   @Nullable
   @Override
   public final Object invoke(Object value, Object completion) {
      return ((DeleteSettingsAction)this.create(value, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Nullable
   @Override
   public final Object invokeSuspend(@NotNull Object $result) {
      ResultKt.throwOnFailure($result);
      SettingsDaoImpl settingsDao = (SettingsDaoImpl)this.repository.settingsDatabase.settingsDao();
      int settingsId = this.settingsId;
      settingsDao.database.assertNotSuspendingTransaction();
      SupportSQLiteStatement statement = settingsDao.deleteByIdStatement.acquire();
      // Parameter 1 is the statement's only placeholder, the id to delete.
      statement.bindLong(1, settingsId);
      settingsDao.database.beginTransaction();
      try {
         // The delete is committed only if it returns normally. An exception skips
         // setTransactionSuccessful, so endTransaction rolls the delete back.
         statement.executeUpdateDelete();
         settingsDao.database.setTransactionSuccessful();
      } finally {
         settingsDao.database.endTransaction();
         settingsDao.deleteByIdStatement.release(statement);
      }
      return Unit.INSTANCE;
   }

   public final SettingsRepository repository;
   public final int settingsId;
}
