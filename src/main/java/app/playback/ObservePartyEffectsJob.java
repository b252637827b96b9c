/*
 * Mirrors each emitted PartyEffects value into the playback service by copying its
 * useNextBrightness flag and its pattern into the service's useNextBrightness and partyPattern
 * fields. create builds a new instance per value that shares the same service, and invoke runs it
 * to completion right away because invokeSuspend never suspends.
 */
package app.playback;

import app.party.pattern.PartyEffects;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import xyz.fenvonia.flux.FLuxService;

@DebugMetadata(c = "xyz.fenvonia.flux.FLuxService$observePartyEffects$1", f = "FLuxService.kt", l = {}, m = "invokeSuspend")
public final class ObservePartyEffectsJob extends SuspendLambda implements Function2<PartyEffects, Continuation<? super Unit>, Object> {

    public Object partyEffects;

    public final FLuxService service;

    public ObservePartyEffectsJob(FLuxService fLuxService, Continuation dVar) {
        super(2, dVar);
        this.service = fLuxService;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation<Unit> create(Object obj, Continuation<?> dVar) {
        ObservePartyEffectsJob observePartyEffectsJob = new ObservePartyEffectsJob(this.service, dVar);
        observePartyEffectsJob.partyEffects = obj;
        return (Continuation<Unit>) (Continuation) observePartyEffectsJob;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(PartyEffects partyEffects, Continuation<? super Unit> dVar) {
        // The value returned by invokeSuspend is dropped, and Unit is returned instead.
        ObservePartyEffectsJob observePartyEffectsJob = (ObservePartyEffectsJob) (Continuation) create(partyEffects, dVar);
        Unit sVar = Unit.INSTANCE;
        observePartyEffectsJob.invokeSuspend(sVar);
        return sVar;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        // There is no null check here, so the emitted value must be non-null or the field reads
        // below throw NullPointerException.
        PartyEffects partyEffects = (PartyEffects) this.partyEffects;
        // Both fields are overwritten on each emission, and nothing else in the service changes.
        this.service.useNextBrightness = partyEffects.useNextBrightness;
        this.service.partyPattern = partyEffects.pattern;
        return Unit.INSTANCE;
    }
}
