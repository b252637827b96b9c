package app.settings.viewmodel

class IntToFloatMapper {
    /**
     * Exact up to 16,777,216 (2^24); larger values round to a nearby float.
     */
    fun map(value: Int) = value.toFloat()

    // The form the repository's LiveData (null until the settings row exists) is mapped with.
    fun map(value: Int?) = value?.toFloat()
}
