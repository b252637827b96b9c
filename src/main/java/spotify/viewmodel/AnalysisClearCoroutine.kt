package spotify.viewmodel

import app.cache.analysis.PristineTrack
import kotlinx.coroutines.CoroutineScope

/**
 * The remove button of one row on the analysis memory screen, launched in the view model's scope:
 * forgets that kept analysis through [AnalysisMemoryViewModel.clear].
 */
class AnalysisClearCoroutine(
    private val viewModel: AnalysisMemoryViewModel,
    private val track: PristineTrack
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.clear(track)
    }
}
