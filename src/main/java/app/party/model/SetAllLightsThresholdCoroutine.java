package app.party.model;

import app.party.database.PartyDao;
import app.party.database.PartyDaoImpl;

@kotlin.coroutines.jvm.internal.DebugMetadata(
        c = "example.developer.flux.party.repository.PartyRepository$setAllLightsThreshold$2",
        f = "PartyRepository.kt",
        l = {},
        m = "invokeSuspend"
)
public final class SetAllLightsThresholdCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final PartyRepository repository;
    public final int threshold;

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        PartyDao dao = this.repository.partyDatabase.partyDao();
        int threshold = this.threshold;
        PartyDaoImpl daoImpl = (PartyDaoImpl)dao;
        // Acquire the shared statement, run it in a transaction and release it again
        daoImpl.db.assertNotSuspendingTransaction();
        androidx.sqlite.db.SupportSQLiteStatement statement = daoImpl.allLightsThresholdStatement.acquire();
        statement.bindLong(1, threshold);
        // Parameter 2 is always bound to 0, whatever the threshold.
        statement.bindLong(2, 0);
        daoImpl.db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            // setTransactionSuccessful() is reached only if executeUpdateDelete() returns normally. endTransaction() in the finally block runs either
            // way, and an exception still propagates.
            daoImpl.db.setTransactionSuccessful();
        } finally {
            daoImpl.db.endTransaction();
            androidx.room.SharedSQLiteStatement sharedStatement = daoImpl.allLightsThresholdStatement;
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
        // threshold.
        return ((SetAllLightsThresholdCoroutine)(kotlin.coroutines.Continuation)this.create(scope, (kotlin.coroutines.Continuation)completion)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object scope, kotlin.coroutines.Continuation<?> completion) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(completion, "completion");
        SetAllLightsThresholdCoroutine coroutine = new SetAllLightsThresholdCoroutine(this.repository, this.threshold, completion);
        return (kotlin.coroutines.Continuation<kotlin.Unit>)(kotlin.coroutines.Continuation)coroutine;
    }

    public SetAllLightsThresholdCoroutine(PartyRepository repository, int threshold, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.repository = repository;
        this.threshold = threshold;
    }
}
