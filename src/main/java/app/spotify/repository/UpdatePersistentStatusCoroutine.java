/*
 * Coroutine body that sets the persistent flag of a stored pristine track through a shared
 * prepared update statement. The statement is acquired from the DAO, bound with the flag as
 * parameter 1 and the track id as parameter 2, and executed inside a transaction. It is then
 * released back to the DAO. invokeSuspend does this after checking the resume value, invoke does
 * the same directly, and create builds a new run with the same captured values.
 */
package app.spotify.repository;

import app.cache.analysis.TrackDao;
import app.cache.analysis.TrackDaoImpl;

import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

@DebugMetadata(
        c = "com.example.flux.spotify.repository.SpotifyRepository$updatePersistentStatus$2",
        f = "SpotifyRepository.kt",
        l = {},
        m = "invokeSuspend"
)
public final class UpdatePersistentStatusCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final SpotifyRepository repository;

    // May be null, in which case it is bound as SQL NULL instead of failing.
    public final String trackId;

    public final boolean persistent;

    public UpdatePersistentStatusCoroutine(SpotifyRepository repository, String trackId, boolean persistent, Continuation completion) {
        super(2, completion);
        this.repository = repository;
        this.trackId = trackId;
        this.persistent = persistent;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        // The flag and id are captured at construction, so every run built here binds those same
        // values.
        return (Continuation<Unit>) (Continuation) new UpdatePersistentStatusCoroutine(this.repository, this.trackId, this.persistent, completion);
    }

    @Override
    public final Object invoke(Object value, Object completionObject) {
        Unit unit = Unit.INSTANCE;
        Continuation completion = (Continuation) completionObject;
        Intrinsics.checkNotNullParameter(completion, "completion");
        SpotifyRepository repository = this.repository;
        String trackId = this.trackId;
        int persistent = this.persistent ? 1 : 0;
        completion.getContext();
        ResultKt.throwOnFailure(unit);
        TrackDaoImpl dao = (TrackDaoImpl) repository.getDatabase().trackDao();
        dao.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = dao.updatePristinePersistentStatement.acquire();
        statement.bindLong(1, persistent);
        if (trackId == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, trackId);
        }
        dao.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            dao.database.setTransactionSuccessful();
        } finally {
            dao.database.endTransaction();
            SharedSQLiteStatement sharedStatement = dao.updatePristinePersistentStatement;
            sharedStatement.release(statement);
        }
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed resume value is rethrown before any statement is acquired.
        ResultKt.throwOnFailure(result);
        TrackDao trackDao = this.repository.getDatabase().trackDao();
        String trackId = this.trackId;
        // The flag is stored as 0 or 1.
        int persistent = this.persistent ? 1 : 0;
        TrackDaoImpl dao = (TrackDaoImpl) trackDao;
        // Room's guard against running this blocking write inside a suspending transaction; it
        // comes before the acquire, so a failure here leaves nothing to release.
        dao.database.assertNotSuspendingTransaction();
        // The shared statement's parameters are positional: 1 holds the flag and 2 holds the track
        // id.
        SupportSQLiteStatement statement = dao.updatePristinePersistentStatement.acquire();
        // For example, persistent true binds 1 and false binds 0 to the first parameter.
        statement.bindLong(1, persistent);
        if (trackId == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, trackId);
        }
        dao.database.beginTransaction();
        try {
            // The affected-row count returned here is not used.
            statement.executeUpdateDelete();
            dao.database.setTransactionSuccessful();
        } finally {
            // endTransaction() runs before release inside the finally. setTransactionSuccessful() is reached only when
            // executeUpdateDelete returns normally.
            dao.database.endTransaction();
            SharedSQLiteStatement sharedStatement = dao.updatePristinePersistentStatement;
            // Release hands the statement back to the DAO for the next caller, and it runs even
            // when the update throws.
            sharedStatement.release(statement);
        }
        return Unit.INSTANCE;
    }
}
