/*
 * Deletes every palette row through the DAO's shared remove-all statement inside one Room
 * transaction, run to completion within invokeSuspend. The statement is acquired before the
 * transaction opens and released after it ends, on both the success and the failure path.
 */
package app.lab.repository;

import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.palette.model.PaletteDaoImpl;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

@DebugMetadata(c = "xyz.fenvonia.flux.lab.repository.LabRepository$removeAllPalettes$2", f = "LabRepository.kt", l = {}, m = "invokeSuspend")
/* compiled from: LabRepository.kt */
public final class RemoveAllPalettesCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LabRepository this$0;

    public RemoveAllPalettesCoroutine(LabRepository labRepository, Continuation continuation) {
        super(2, continuation);
        this.this$0 = labRepository;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        Intrinsics.checkNotNullParameter(continuation, "completion");
        return (Continuation<Unit>) (Continuation) new RemoveAllPalettesCoroutine(this.this$0, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        Continuation continuation = (Continuation) completion;
        Intrinsics.checkNotNullParameter(continuation, "completion");
        RemoveAllPalettesCoroutine removeAllPalettesCoroutine = new RemoveAllPalettesCoroutine(this.this$0, continuation);
        Unit unit = Unit.INSTANCE;
        // The body's result is discarded and Unit is returned, since the delete has nothing to
        // hand back.
        removeAllPalettesCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        PaletteDaoImpl dao = (PaletteDaoImpl) this.this$0.database.paletteDao();
        dao.db.assertNotSuspendingTransaction();
        // Taken before beginTransaction; both exits below hand it back.
        SupportSQLiteStatement statement = dao.removeAllStatement.acquire();
        dao.db.beginTransaction();
        try {
            // The count of removed rows that executeUpdateDelete returns is ignored; an empty
            // table simply deletes nothing.
            statement.executeUpdateDelete();
            dao.db.setTransactionSuccessful();
        } catch (Throwable e) {
            dao.db.endTransaction();
            dao.removeAllStatement.release(statement);
            throw e;
        }
        dao.db.endTransaction();
        SharedSQLiteStatement removeAllStatement = dao.removeAllStatement;
        // Release the shared statement so it can be reused
        removeAllStatement.release(statement);
        return Unit.INSTANCE;
    }
}
