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

// Coroutine body of PartyRepository.setPackageSettings: stores all values of a preset through the party DAO.
@DebugMetadata(c = "xyz.fenvonia.flux.party.repository.PartyRepository$setPackageSettings$2", f = "PartyRepository.kt", l = {}, m = "invokeSuspend")
public final class SetPackageSettingsAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PartyRepository repository;
    // The settings object is shared by reference with each new instance that create makes, not
    // copied.
    public final PackageSettings settings;

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        PartyDao partyDao = repository.partyDatabase.partyDao();
        PackageSettings settings = this.settings;
        // Only these six fields are written by this update; any other PackageSettings value is
        // left out of it.
        int allLightsThreshold = settings.allLightsThreshold;
        double brightnessThreshold = settings.brightnessThreshold;
        double overallBrightness = settings.overallBrightness;
        float audibleThreshold = settings.audibleThreshold;
        float durationThreshold = settings.durationThreshold;
        int lastingEffect = settings.lastingEffect;
        // This throws ClassCastException if the DAO is any PartyDao other than PartyDaoImpl.
        PartyDaoImpl impl = (PartyDaoImpl) partyDao;
        impl.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = impl.updateSettingsCore.acquire();
        // Placeholder order must match the update statement: six values, then a constant 0 in
        // seventh place.
        statement.bindLong(1, allLightsThreshold);
        statement.bindDouble(2, brightnessThreshold);
        statement.bindDouble(3, overallBrightness);
        // Both float fields are widened to double here; the two double fields are bound unchanged.
        statement.bindDouble(4, audibleThreshold);
        statement.bindDouble(5, durationThreshold);
        statement.bindLong(6, lastingEffect);
        statement.bindLong(7, 0);
        impl.database.beginTransaction();
        try {
            // setTransactionSuccessful is reached only when executeUpdateDelete returns normally; endTransaction runs in the finally block either way,
            // even when executeUpdateDelete throws.
            statement.executeUpdateDelete();
            impl.database.setTransactionSuccessful();
        } finally {
            impl.database.endTransaction();
            SharedSQLiteStatement sharedStatement = impl.updateSettingsCore;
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
        Continuation completion = (Continuation) continuation;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(completion, "completion");
        // Unlike the single-value actions, this delegates to invokeSuspend on a fresh instance instead of
        // repeating the write.
        return new SetPackageSettingsAction(this.repository, this.settings, completion).invokeSuspend(Unit.INSTANCE);
    }

    public SetPackageSettingsAction(PartyRepository partyRepository, PackageSettings packageSettings, Continuation completion) {
        super(2, completion);
        this.repository = partyRepository;
        this.settings = packageSettings;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(completion, "completion");
        return (Continuation<Unit>) (Continuation) new SetPackageSettingsAction(this.repository, this.settings, completion);
    }
}
