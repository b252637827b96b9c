/*
 * Gates track information on premium status. Given the track infos, a second value and the premium
 * status, it yields the track infos only when the status exists and is entitled, and null
 * otherwise. It keeps no state beyond the fields of the instance made in invoke, and it never
 * suspends.
 */
package app.playback;

import app.analysis.model.SpotifyTrackInfos;
import app.billing.db.PremiumStatus;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function4;

@DebugMetadata(c = "xyz.fenvonia.flux.FLuxService$autoGeneratePaletteFromTrackCover$2", f = "FLuxService.kt", l = {}, m = "invokeSuspend")
public final class AutoPaletteFromCoverJob extends SuspendLambda implements Function4<SpotifyTrackInfos, Object, PremiumStatus, Continuation<? super SpotifyTrackInfos>, Object> {

    public Object trackInfos;

    public Object premiumStatus;

    public AutoPaletteFromCoverJob(Continuation dVar) {
        super(4, dVar);
    }

    @Override // kotlin.jvm.functions.Function4
    public final Object invoke(SpotifyTrackInfos spotifyTrackInfos, Object colorSource, PremiumStatus premiumStatus, Continuation<? super SpotifyTrackInfos> dVar) {
        AutoPaletteFromCoverJob autoPaletteFromCoverJob = new AutoPaletteFromCoverJob(dVar);
        autoPaletteFromCoverJob.trackInfos = spotifyTrackInfos;
        autoPaletteFromCoverJob.premiumStatus = premiumStatus;
        // A new instance per call holds this call's arguments. The result of invokeSuspend is
        // returned directly, so the caller gets the track infos or null.
        return autoPaletteFromCoverJob.invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        SpotifyTrackInfos spotifyTrackInfos = (SpotifyTrackInfos) this.trackInfos;
        PremiumStatus premiumStatus = (PremiumStatus) this.premiumStatus;
        // The track is only passed on for premium users.
        if (premiumStatus == null || !premiumStatus.entitled) {
            return null;
        }
        return spotifyTrackInfos;
    }
}
