/*
 * Builds a new HueLight field by field from the given state and hands it to the view model's
 * hueRepository.
 */
package app.lab.viewmodel

import app.hue.model.HueLight

/**
 * Stores a copy of the light with its all-lights-only flag flipped.
 */
internal class ToggleAllLightsOnlyCoroutine(
  private val viewModel: LabViewModel,
  private val state: HueLight
) {

  suspend fun execute() {
    val light = HueLight(
      dbId = state.dbId,
      id = state.id,
      entertainmentAreaId = state.entertainmentAreaId,
      name = state.name,
      model = state.model,
      pitchClasses = state.pitchClasses,
      position = state.position,
      allLightsOnly = !state.allLightsOnly
    )
    // No dispatcher switch here, so updateLight runs in whatever context calls execute.
    viewModel.hueRepository.updateLight(light)
  }
}
