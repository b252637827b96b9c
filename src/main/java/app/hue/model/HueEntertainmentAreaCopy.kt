package app.hue.model

/**
 * A copy of the area with another light order, as Kotlin callers write it; every other field is
 * kept.
 */
fun HueEntertainmentArea.copy(lightOrder: List<Int> = lightsOrder): HueEntertainmentArea =
    HueEntertainmentArea(id, bridgeIp, name, lights, active, lightOrder)
