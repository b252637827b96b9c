package app.lab.viewmodel

import app.party.model.SetAllLightsPitchesCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Collects the indices of the flagged entries in [LabViewModel.tempAllLightsPitches]
 * and hands them to [LabViewModel.paletteRepository] on the IO dispatcher.
 */
internal class UpdateAllLightsPitchesCoroutine(private val viewModel: LabViewModel) {

  suspend fun execute() {
    val selectedLights = mutableListOf<Int>()
    // Throws if the LiveData has no value yet. For example, [true, false, true] gives [0, 2];
    // nothing flagged gives an empty list.
    viewModel.tempAllLightsPitches.value!!.forEachIndexed { index, active -> if (active) selectedLights.add(index) }
    // The action object is the block run on IO.
    withContext(Dispatchers.IO) { SetAllLightsPitchesCoroutine(viewModel.paletteRepository, selectedLights, null).invokeSuspend(Unit) }
  }
}
