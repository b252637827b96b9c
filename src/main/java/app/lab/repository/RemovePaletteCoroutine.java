package app.lab.repository;

import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.framework.FrameworkSQLiteStatement;

import app.palette.model.PaletteDaoImpl;
import app.palette.model.Paletted;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Deletes one palette by id through the DAO's shared remove-palette statement.
 */
@DebugMetadata(c = "xyz.fenvonia.flux.lab.repository.LabRepository$removePalette$2", f = "LabRepository.kt", l = {}, m = "invokeSuspend")
/* compiled from: LabRepository.kt */
public final class RemovePaletteCoroutine extends SuspendLambda implements Function2 {
    public final int $paletteId;
    public final LabRepository this$0;

    // Captures the repository and the id. create and invoke copy both into a fresh instance.
    public RemovePaletteCoroutine(LabRepository labRepository, int paletteId, Continuation continuation) {
        super(2, continuation);
        this.this$0 = labRepository;
        this.$paletteId = paletteId;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        Intrinsics.f(continuation, "completion");
        return (Continuation<Unit>) (Continuation) new RemovePaletteCoroutine(this.this$0, this.$paletteId, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        Continuation continuation = (Continuation) completion;
        Intrinsics.f(continuation, "completion");
        RemovePaletteCoroutine removePaletteCoroutine = new RemovePaletteCoroutine(this.this$0, this.$paletteId, continuation);
        Unit unit = Unit.INSTANCE;
        // The result of invokeSuspend is discarded, so callers always receive Unit.
        removePaletteCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        k.d.a.b.a.J3(result);
        Paletted paletteDao = this.this$0.database.paletteDao();
        int paletteId = this.$paletteId;
        PaletteDaoImpl dao = (PaletteDaoImpl) paletteDao;
        dao.db.b();
        FrameworkSQLiteStatement statement = dao.removePaletteStatement.acquire();
        // The id is bound to the first placeholder before the statement runs. Positions start at
        // 1.
        statement.g.bindLong(1, paletteId);
        dao.db.c();
        // Cleanup sits in finally, so the statement is handed back whether the delete succeeds or
        // throws, and any error still reaches the caller.
        try {
            statement.c();
            dao.db.k();
        } finally {
            dao.db.f();
            SharedSQLiteStatement removePaletteStatement = dao.removePaletteStatement;
            // Release the shared statement so it can be reused
            if (statement == removePaletteStatement.c) {
                removePaletteStatement.a.set(false);
            }
        }
        return Unit.INSTANCE;
    }
}
