package app.party

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

// The analysis page's "clear all" button, as its binding launches it: every stored analysis but
// the playing track's is deleted.
class ClearAnalysisJob(
    private val model: PartyModesViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = model.clearAllAnalysisAction()
}
