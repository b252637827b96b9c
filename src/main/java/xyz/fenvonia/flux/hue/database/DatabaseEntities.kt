package xyz.fenvonia.flux.hue.database

import app.database.entertainment.DatabaseEntertainmentAreaWithLights
import app.database.entertainment.DatabaseLight
import app.hue.model.HueEntertainmentArea
import app.hue.model.HueLight

/**
 * The area with its lights in the stored light order; each light's position is its place in that
 * order.
 */
fun DatabaseEntertainmentAreaWithLights.asDomainModel(): HueEntertainmentArea {
    val area = entertainmentArea
    val orderedLights = lights.sortedBy { area.lightsOrder.indexOf(it.id) }
        .mapIndexed { position, light -> light.asDomainModel(position) }
    return HueEntertainmentArea(area.id, area.bridgeId, area.name, orderedLights, area.active, area.lightsOrder)
}

// Pitch classes are stored as 1 / 0
fun DatabaseLight.asDomainModel(position: Int): HueLight =
    HueLight(dbId, id, entertainmentAreaId, name, model, pitchClasses.map { it != 0 }, position, allLightsOnly)
