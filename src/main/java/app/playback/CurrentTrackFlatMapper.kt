package app.playback

import app.analysis.model.AnalysisType
import app.analysis.model.SpotifyTrackInfos
import app.billing.db.PremiumStatus
import kotlinx.coroutines.flow.Flow
import xyz.fenvonia.flux.FLuxService

class CurrentTrackFlatMapper(private val outer: FLuxService) : suspend (Pair<AnalysisType, PremiumStatus?>) -> Flow<SpotifyTrackInfos?> {
    override suspend fun invoke(p1: Pair<AnalysisType, PremiumStatus?>): Flow<SpotifyTrackInfos?> {
        val (mode, premiumStatus) = p1
        // A null status, or one that is not entitled, always yields the FLUX flow and
        // leaves outer.mode and every effect untouched.
        return if (premiumStatus == null || !premiumStatus.entitled) {
            outer.repository().fluxTrackInfos
        } else {
            // Stop and reset the effects of the mode that is being left
            when (outer.mode) {
                AnalysisType.DEFAULT -> {
                    outer.fluxEffects.forEach {
                        it.finish()
                        it.reset()
                    }
                    outer.exclusiveFluxEffects.forEach {
                        it.finish()
                        it.reset()
                    }
                }
                AnalysisType.CHILL -> {
                    outer.chillEffects.forEach {
                        it.finish()
                        it.reset()
                    }
                }
            }
            outer.mode = mode
            when (mode) {
                AnalysisType.DEFAULT -> outer.repository().fluxTrackInfos
                AnalysisType.CHILL -> outer.repository().chillTrackInfos
            }
        }
    }
}
