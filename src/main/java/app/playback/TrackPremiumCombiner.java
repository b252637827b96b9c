/*
 * Pairs track infos with a premium flag, wrapping both in a TrackInfos whose flag is true only for
 * an entitled status. invoke computes the result directly from its arguments without using the
 * fields or invokeSuspend; invokeSuspend does the same from the fields and treats a null status as
 * not entitled.
 */
package app.playback;

import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

import app.analysis.model.SpotifyTrackInfos;
import app.billing.db.PremiumStatus;
import app.dorvivik.model.TrackInfos;

@DebugMetadata(c = "xyz.fenvonia.flux.FLuxService$observeTrack$2", f = "FLuxService.kt", l = {}, m = "invokeSuspend")
public final class TrackPremiumCombiner extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public Object track;
    public Object premiumStatus;

    public TrackPremiumCombiner(Continuation continuation) {
        super(3, continuation);
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object track, Object status, Object continuation) {
        SpotifyTrackInfos spotifyTrackInfos = (SpotifyTrackInfos) track;
        PremiumStatus premiumStatus = (PremiumStatus) status;
        Continuation completion = (Continuation) continuation;
        // invoke rejects a null status or continuation, while null track infos are passed through
        // as they are.
        Intrinsics.checkNotNullParameter(premiumStatus, "premiumStatus");
        Intrinsics.checkNotNullParameter(completion, "continuation");
        completion.getContext();
        ResultKt.throwOnFailure(Unit.INSTANCE);
        if (premiumStatus.entitled) {
            return new TrackInfos(spotifyTrackInfos, true);
        }
        return new TrackInfos(spotifyTrackInfos, false);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        SpotifyTrackInfos spotifyTrackInfos = (SpotifyTrackInfos) this.track;
        PremiumStatus premiumStatus = (PremiumStatus) this.premiumStatus;
        // Unlike in invoke, a missing status here yields false rather than an exception.
        if (premiumStatus != null && premiumStatus.entitled) {
            return new TrackInfos(spotifyTrackInfos, true);
        }
        return new TrackInfos(spotifyTrackInfos, false);
    }
}
