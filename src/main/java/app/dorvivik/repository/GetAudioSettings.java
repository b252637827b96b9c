/*
 * Coroutine body that reads the stored thresholds and exclusion list of one track by id, for
 * DorvivikRepository.getAudioSettings. It acquires a one-argument statement, binds the id and runs
 * the query without a transaction. It builds a DorvivikAudioSettings from the first row, or
 * returns null when no row matches. Unlike the callables that release their statement from
 * finalize, this one releases it in the finally right after the cursor closes.
 */
package app.dorvivik.repository;

import android.database.Cursor;

import app.dorvivik.database.DorvivikAudioSettings;
import app.dorvivik.database.DorvivikDaoImpl;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "xyz.fenvonia.flux.dorvivik.repository.DorvivikRepository$getAudioSettings$2", f = "DorvivikRepository.kt", l = {}, m = "invokeSuspend")
public final class GetAudioSettings extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DorvivikRepository repository;
    public final String trackId;

    public GetAudioSettings(DorvivikRepository repository, String trackId, Continuation completion) {
        super(2, completion);
        this.repository = repository;
        this.trackId = trackId;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(completion, "completion");
        return (Continuation<Unit>) (Continuation) new GetAudioSettings(this.repository, this.trackId, completion);
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        Unit unit = Unit.INSTANCE;
        return ((GetAudioSettings) (Continuation) create(unit, (Continuation) completion)).invokeSuspend(unit);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        kotlin.ResultKt.throwOnFailure(value);
        DorvivikDaoImpl dao = (DorvivikDaoImpl) this.repository.database.getExclusionDao();
        String trackId = this.trackId;
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(
                "SELECT audibleThreshold, durationThreshold, exclusions from databasedorviviktrack WHERE id = ?",
                1);
        // A null id is bound as SQL NULL, and id = NULL is never true, so the result is null
        // rather than an exception.
        if (trackId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, trackId);
        }
        // This is Room's guard: it throws if the blocking query is attempted from a thread tied to
        // a suspending transaction.
        dao.database.assertNotSuspendingTransaction();
        RoomDatabase database = dao.database;
        DorvivikAudioSettings settings = null;
        Cursor cursor = androidx.room.util.DBUtil.query(database, statement, false, null);
        try {
            int audibleThresholdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "audibleThreshold");
            int durationThresholdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "durationThreshold");
            int exclusionsIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "exclusions");
            // Only the first row is read; any further rows for the same id are ignored.
            if (cursor.moveToFirst()) {
                float audibleThreshold = cursor.getFloat(audibleThresholdIndex);
                float durationThreshold = cursor.getFloat(durationThresholdIndex);
                // The exclusions column holds JSON array text. A null column gives a null list,
                // and malformed text is logged by the converter and also gives null.
                List<Integer> exclusions = dao.converters.toIntList(cursor.getString(exclusionsIndex));
                // The duration threshold is passed first and the audible threshold second, the
                // reverse of the order the columns were read above.
                settings = new DorvivikAudioSettings(durationThreshold, audibleThreshold, exclusions);
            }
        } finally {
            cursor.close();
            statement.release();
        }
        return settings;
    }
}
