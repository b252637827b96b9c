/*
 * Represents an analysis result as one of two closed variants, each with an id, duration, loudness
 * range and its own list of details.
 */
package app.analysis.model

/**
 * Only id is a base property, and the other parameters are not stored here, so each subclass
 * declares its own.
 */
sealed class AudioAnalysis(open val id: String, duration: Int, minLoudness: Float, maxLoudness: Float) {

    data class Default(
            override val id: String,
            val duration: Int,
            val minLoudness: Float,
            val maxLoudness: Float,
            val sections: List<SpotifySection>,
            val segments: List<SpotifySegment>
    ) : AudioAnalysis(id, duration, minLoudness, maxLoudness)

    data class Chill(
            override val id: String,
            val duration: Int,
            val minLoudness: Float,
            val maxLoudness: Float,
            val sounds: List<ChillSound>
    ) : AudioAnalysis(id, duration, minLoudness, maxLoudness)
}
