package app.settings.viewmodel

class DoubleToFloatMapper {
    /**
     * Rounds to the nearest float; precision drops beyond about seven digits.
     */
    fun map(value: Double) = value.toFloat()

    // The form the repository's LiveData (null until the settings row exists) is mapped with.
    fun map(value: Double?) = value?.toFloat()
}
