package app.settings.viewmodel

class DoubleToFloatMapper {
    /**
     * Rounds to the nearest float; precision drops beyond about seven digits.
     */
    fun map(value: Double) = value.toFloat()
}
