package spotify.viewmodel

import kotlinx.coroutines.CoroutineScope

/**
 * The "clear all" button of the analysis memory screen, launched in the view model's scope:
 * forgets every kept analysis through [AnalysisMemoryViewModel.clearAll].
 */
class AnalysisClearAllCoroutine(
    private val viewModel: AnalysisMemoryViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.clearAll()
    }
}
