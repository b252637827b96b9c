package app.hue.effect

enum class ScanLevel(@JvmField val index: Int, @JvmField val timeoutSeconds: Int, val retryCount: Int) {
    LOW(0, 18, 8),
    MEDIUM(1, 12, 5),
    HIGH(2, 6, 2);

    // The index under the name the party settings observer compares.
    @JvmField
    val value = index

    // The strobe's frames: a frame whose count modulo timeoutSeconds exceeds minutes is dark.
    @JvmField
    val minutes = retryCount

    companion object
}
