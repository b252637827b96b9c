package app.party.model;

import app.party.database.PartyDao;
import app.party.database.PartyDaoImpl;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

// Coroutine body of PartyRepository.setOverallBrightness: stores the brightness through the party DAO.
@DebugMetadata(c = "xyz.fenvonia.flux.party.repository.PartyRepository$setOverallBrightness$2", f = "PartyRepository.kt", l = {}, m = "invokeSuspend")
public final class SetOverallBrightnessAction extends SuspendLambda implements Function2<Object, Object, Object> {
    // Both fields are fixed at construction and copied unchanged into every new instance that create()
    // creates.
    public final PartyRepository repository;
    public final double overallBrightness;

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        PartyDao partyDao = repository.partyDatabase.partyDao();
        double brightness = this.overallBrightness;
        // This throws ClassCastException if the DAO is any PartyDao other than PartyDaoImpl.
        PartyDaoImpl impl = (PartyDaoImpl) partyDao;
        impl.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = impl.updateOverallBrightness.acquire();
        // The value is already a double, so it is bound without the float widening the threshold
        // actions apply.
        statement.bindDouble(1, brightness);
        // The second placeholder is always bound to 0, whatever brightness is stored.
        statement.bindLong(2, 0);
        impl.database.beginTransaction();
        try {
            // setTransactionSuccessful is reached only when executeUpdateDelete returns normally; endTransaction runs in the finally block either way,
            // even when executeUpdateDelete throws.
            statement.executeUpdateDelete();
            impl.database.setTransactionSuccessful();
        } finally {
            impl.database.endTransaction();
            SharedSQLiteStatement sharedStatement = impl.updateOverallBrightness;
            // release clears the flag only when the statement used is the same object held in
            // sharedStatement.
            {
                sharedStatement.release(statement);
            }
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object receiver, Object continuation) {
        // This repeats the steps of invokeSuspend inline, so any change to the write must be made in both
        // methods.
        Unit unit = Unit.INSTANCE;
        Continuation completion = (Continuation) continuation;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(completion, "completion");
        PartyRepository repository = this.repository;
        double brightness = this.overallBrightness;
        completion.getContext();
        kotlin.ResultKt.throwOnFailure(unit);
        PartyDaoImpl impl = (PartyDaoImpl) repository.partyDatabase.partyDao();
        impl.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = impl.updateOverallBrightness.acquire();
        statement.bindDouble(1, brightness);
        statement.bindLong(2, 0);
        impl.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            impl.database.setTransactionSuccessful();
        } finally {
            impl.database.endTransaction();
            SharedSQLiteStatement sharedStatement = impl.updateOverallBrightness;
            {
                sharedStatement.release(statement);
            }
        }
        return unit;
    }

    public SetOverallBrightnessAction(PartyRepository partyRepository, double brightness, Continuation completion) {
        super(2, completion);
        this.repository = partyRepository;
        this.overallBrightness = brightness;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(completion, "completion");
        return (Continuation<Unit>) (Continuation) new SetOverallBrightnessAction(this.repository, this.overallBrightness, completion);
    }
}
