package app.party.model;

import app.party.database.PartyModeDao;
import app.party.database.PartyModeDaoImpl;
import app.party.pattern.PatternMode;

@kotlin.coroutines.jvm.internal.DebugMetadata(
        c = "example.developer.flux.party.repository.PartyModesRepository$updateColorsSelection$2",
        f = "PartyModesRepository.kt",
        l = {},
        m = "invokeSuspend"
)
public final class UpdateColorsSelectionCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final PartyModesRepository repository;
    public final PatternMode selection;

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        PartyModeDao dao = this.repository.database.partyModeDao();
        int code = this.selection.code;
        PartyModeDaoImpl daoImpl = (PartyModeDaoImpl)dao;
        // Acquire the shared statement, run it in a transaction and release it again
        daoImpl.db.assertNotSuspendingTransaction();
        androidx.sqlite.db.SupportSQLiteStatement statement = daoImpl.colorsSelectionStatement.acquire();
        // Only parameter 1 is bound, and the code is sent as a long.
        statement.bindLong(1, code);
        daoImpl.db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            // setTransactionSuccessful() is reached only if executeUpdateDelete() returns normally. endTransaction() in the finally block runs either
            // way, and an exception still propagates.
            daoImpl.db.setTransactionSuccessful();
        } finally {
            daoImpl.db.endTransaction();
            androidx.room.SharedSQLiteStatement sharedStatement = daoImpl.colorsSelectionStatement;
            // release clears the flag only when the acquired statement is the one it holds.
            {
                sharedStatement.release(statement);
            }
        }
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Each run goes through a fresh copy made by create, which carries the same repository and
        // selection.
        return ((UpdateColorsSelectionCoroutine)(kotlin.coroutines.Continuation)this.create(scope, (kotlin.coroutines.Continuation)completion)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object scope, kotlin.coroutines.Continuation<?> completion) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(completion, "completion");
        UpdateColorsSelectionCoroutine coroutine = new UpdateColorsSelectionCoroutine(this.repository, this.selection, completion);
        return (kotlin.coroutines.Continuation<kotlin.Unit>)(kotlin.coroutines.Continuation)coroutine;
    }

    public UpdateColorsSelectionCoroutine(PartyModesRepository repository, PatternMode selection, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.repository = repository;
        this.selection = selection;
    }
}
