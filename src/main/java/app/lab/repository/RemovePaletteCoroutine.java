/*
 * Deletes the palette with one given id through the DAO's shared remove statement inside a Room
 * transaction, run to completion within invokeSuspend. The id is bound before the transaction
 * opens. A finally block ends the transaction and releases the statement whether the delete
 * succeeds or throws.
 */
package app.lab.repository;

import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.palette.model.PaletteDaoImpl;
import app.palette.model.Paletted;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

@DebugMetadata(c = "xyz.fenvonia.flux.lab.repository.LabRepository$removePalette$2", f = "LabRepository.kt", l = {}, m = "invokeSuspend")
/* compiled from: LabRepository.kt */
public final class RemovePaletteCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // Id bound as the statement's first argument.
    public final int $paletteId;
    public final LabRepository this$0;

    public RemovePaletteCoroutine(LabRepository labRepository, int paletteId, Continuation continuation) {
        super(2, continuation);
        this.this$0 = labRepository;
        this.$paletteId = paletteId;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        Intrinsics.checkNotNullParameter(continuation, "completion");
        return (Continuation<Unit>) (Continuation) new RemovePaletteCoroutine(this.this$0, this.$paletteId, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        Continuation continuation = (Continuation) completion;
        Intrinsics.checkNotNullParameter(continuation, "completion");
        RemovePaletteCoroutine removePaletteCoroutine = new RemovePaletteCoroutine(this.this$0, this.$paletteId, continuation);
        Unit unit = Unit.INSTANCE;
        // Runs the body on a fresh instance and returns Unit whatever the body returns.
        removePaletteCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        Paletted paletteDao = this.this$0.database.paletteDao();
        int paletteId = this.$paletteId;
        PaletteDaoImpl dao = (PaletteDaoImpl) paletteDao;
        dao.db.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = dao.removePaletteStatement.acquire();
        // Position 1 is the statement's only bound parameter here; an id that matches no row
        // leaves the table unchanged.
        statement.bindLong(1, paletteId);
        dao.db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            dao.db.setTransactionSuccessful();
        } finally {
            // If executeUpdateDelete throws, setTransactionSuccessful is skipped, so ending the
            // transaction here rolls the delete back before the exception leaves the method.
            dao.db.endTransaction();
            SharedSQLiteStatement removePaletteStatement = dao.removePaletteStatement;
            // Release the shared statement so it can be reused
            removePaletteStatement.release(statement);
        }
        return Unit.INSTANCE;
    }
}
