/*
 * Gives an area's lights as a mutable list, or null if absent.
 */
package app.settings.viewmodel

import app.hue.model.HueEntertainmentArea
import app.hue.model.HueLight

class BulbListMapper {
    fun map(value: HueEntertainmentArea?): MutableList<HueLight>? {
        return value?.lights?.toMutableList()
    }
}
