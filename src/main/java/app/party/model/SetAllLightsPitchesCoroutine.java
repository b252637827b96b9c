/*
 * Coroutine body that stores a list of all-lights pitches through the party DAO. create copies the
 * repository and list into a fresh instance bound to a completion, and invoke runs that copy's
 * invokeSuspend at once. invokeSuspend rethrows any failed prior result, then inserts one
 * DatabaseAllLightsPitches built from 0 and the list.
 */
package app.party.model;

import app.party.database.DatabaseAllLightsPitches;

import java.util.List;

@kotlin.coroutines.jvm.internal.DebugMetadata(
        c = "example.developer.flux.party.repository.PartyRepository$setAllLightsPitches$2",
        f = "PartyRepository.kt",
        l = {},
        m = "invokeSuspend"
)
public final class SetAllLightsPitchesCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final PartyRepository repository;
    public final List pitches;

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the resumed result carries an exception, so a failure never reaches the
        // insert.
        kotlin.ResultKt.throwOnFailure(result);
        // The DAO is fetched again on each run; the first argument is fixed at 0 and the same list
        // reference is passed on.
        this.repository.partyDatabase.partyDao().insertAllLightsPitches(new DatabaseAllLightsPitches(0, this.pitches));
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Each run goes through a fresh copy made by create, which carries the same repository and
        // list.
        return ((SetAllLightsPitchesCoroutine)(kotlin.coroutines.Continuation)this.create(scope, (kotlin.coroutines.Continuation)completion)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object scope, kotlin.coroutines.Continuation<?> completion) {
        // A null completion throws here, before any copy is made.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(completion, "completion");
        SetAllLightsPitchesCoroutine coroutine = new SetAllLightsPitchesCoroutine(this.repository, this.pitches, completion);
        return (kotlin.coroutines.Continuation<kotlin.Unit>)(kotlin.coroutines.Continuation)coroutine;
    }

    public SetAllLightsPitchesCoroutine(PartyRepository repository, List pitches, kotlin.coroutines.Continuation completion) {
        // Arity 2 matches the Function2 scope-and-completion call that invoke takes.
        super(2, completion);
        this.repository = repository;
        this.pitches = pitches;
    }
}
