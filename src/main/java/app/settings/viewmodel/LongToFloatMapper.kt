package app.settings.viewmodel

class LongToFloatMapper {
    /**
     * Exact up to 2^24; a delay of 16,777,217 becomes 16,777,216.
     */
    fun map(value: Long) = value.toFloat()

    // The form the repository's LiveData (null until the settings row exists) is mapped with.
    fun map(value: Long?) = value?.toFloat()
}
