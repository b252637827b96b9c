package app.lab.viewmodel

// HueLight is a Java class, whose constructor takes no named arguments; the light copies of this
// package name them, so they are built through this function of the same name.
internal fun HueLight(
    dbId: Int,
    id: Int,
    entertainmentAreaId: String,
    name: String,
    model: String,
    pitchClasses: List<Boolean>,
    position: Int,
    allLightsOnly: Boolean
): app.hue.model.HueLight =
    app.hue.model.HueLight(dbId, id, entertainmentAreaId, name, model, pitchClasses, position, allLightsOnly)
