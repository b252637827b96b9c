package app.party.pattern

/**
 * Each mode carries a fixed integer code; here codes match declaration order.
 */
enum class PatternMode(@JvmField val code: Int) {
    SEGMENT(0), CYCLING(1), RANDOM(2)
    ;

    // The names of the party modes dialog and of the party effects' default.
    companion object {
        @JvmField
        val DEFAULT = SEGMENT

        @JvmField
        val CYCLED = CYCLING
    }
}
