/*
 * Combines the latest analysis type and premium status into one Pair, in that order, so both can
 * travel downstream as a single value. Each invoke builds a new instance, stores both arguments
 * and returns the pair at once, without suspending.
 */
package app.playback;

import app.analysis.model.AnalysisType;
import app.billing.db.PremiumStatus;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

@DebugMetadata(c = "xyz.fenvonia.flux.FLuxService$currentTrack$2$1", f = "FLuxService.kt", l = {}, m = "invokeSuspend")
public final class CurrentTrackCombiner extends SuspendLambda implements Function3<AnalysisType, PremiumStatus, Continuation<? super Pair<? extends AnalysisType, ? extends PremiumStatus>>, Object> {

    // Stored by invoke and read once in invokeSuspend.
    public Object analysisType;

    public Object premiumStatus;

    public CurrentTrackCombiner(Continuation dVar) {
        super(3, dVar);
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(AnalysisType analysisType, PremiumStatus premiumStatus, Continuation<? super Pair<? extends AnalysisType, ? extends PremiumStatus>> dVar) {
        CurrentTrackCombiner currentTrackCombiner = new CurrentTrackCombiner(dVar);
        currentTrackCombiner.analysisType = analysisType;
        currentTrackCombiner.premiumStatus = premiumStatus;
        return currentTrackCombiner.invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        // Null values pass through the casts unchanged, so either half of the pair may be null.
        return new Pair<>((AnalysisType) this.analysisType, (PremiumStatus) this.premiumStatus);
    }
}
