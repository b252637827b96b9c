/*
 * Builds a new HueLight from the given state, keeping every field except pitchClasses, which takes
 * the list passed in.
 */
package app.lab.viewmodel

import app.hue.model.HueLight

/**
 * Update one light's pitch class list.
 */
internal class UpdatePitchClassesCoroutine(
  private val viewModel: LabViewModel,
  private val state: HueLight,
  private val pitchClasses: MutableList<Boolean>
) {
  suspend fun execute() {
    val light = HueLight(
      dbId = state.dbId,
      id = state.id,
      entertainmentAreaId = state.entertainmentAreaId,
      name = state.name,
      model = state.model,
      pitchClasses = pitchClasses,
      position = state.position,
      allLightsOnly = state.allLightsOnly
    )
    // No dispatcher switch here, so updateLight runs in whatever context calls execute.
    viewModel.hueRepository.updateLight(light)
  }
}
