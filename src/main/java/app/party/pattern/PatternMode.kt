package app.party.pattern

/**
 * Each mode carries a fixed integer code; here codes match declaration order.
 */
enum class PatternMode(@JvmField val code: Int) {
    DEFAULT(0), CYCLED(1), RANDOM(2)
    ;

    companion object
}
