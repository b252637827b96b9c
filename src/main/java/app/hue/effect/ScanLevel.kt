package app.hue.effect

enum class ScanLevel(@JvmField val index: Int, val timeoutSeconds: Int, val retryCount: Int) {
    LOW(0, 18, 8),
    MEDIUM(1, 12, 5),
    HIGH(2, 6, 2);

    companion object
}
