package app.party.model;

import app.party.database.PartyModeDao;
import app.party.database.PartyModeDaoImpl;

@kotlin.coroutines.jvm.internal.DebugMetadata(
        c = "example.developer.flux.party.repository.PartyModesRepository$updateUseNextBrightness$2",
        f = "PartyModesRepository.kt",
        l = {},
        m = "invokeSuspend"
)
public final class UpdateUseNextBrightnessCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final PartyModesRepository repository;
    public final boolean useNextBrightness;

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        PartyModeDao dao = this.repository.database.partyModeDao();
        // The flag is stored as 1 for true and 0 for false.
        int value = this.useNextBrightness ? 1 : 0;
        PartyModeDaoImpl daoImpl = (PartyModeDaoImpl)dao;
        // Acquire the shared statement, run it in a transaction and release it again
        daoImpl.db.assertNotSuspendingTransaction();
        androidx.sqlite.db.SupportSQLiteStatement statement = daoImpl.useNextBrightnessStatement.acquire();
        statement.bindLong(1, value);
        daoImpl.db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            // setTransactionSuccessful() is reached only if executeUpdateDelete() returns normally. endTransaction() in the finally block runs either
            // way, and an exception still propagates.
            daoImpl.db.setTransactionSuccessful();
        } finally {
            daoImpl.db.endTransaction();
            androidx.room.SharedSQLiteStatement sharedStatement = daoImpl.useNextBrightnessStatement;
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
        // flag.
        return ((UpdateUseNextBrightnessCoroutine)(kotlin.coroutines.Continuation)this.create(scope, (kotlin.coroutines.Continuation)completion)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object scope, kotlin.coroutines.Continuation<?> completion) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(completion, "completion");
        UpdateUseNextBrightnessCoroutine coroutine = new UpdateUseNextBrightnessCoroutine(this.repository, this.useNextBrightness, completion);
        return (kotlin.coroutines.Continuation<kotlin.Unit>)(kotlin.coroutines.Continuation)coroutine;
    }

    public UpdateUseNextBrightnessCoroutine(PartyModesRepository repository, boolean useNextBrightness, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.repository = repository;
        this.useNextBrightness = useNextBrightness;
    }
}
