/*
 * Models a Spotify audio analysis response as immutable data classes that Moshi decodes through
 * generated adapters. It holds one Track plus lists of Sections, Segments, Bars and Beats, each
 * placed in time by a start and a duration.
 */
package xyz.fenvonia.flux.spotify.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * An immutable model of a Spotify audio analysis response.
 */
@JsonClass(generateAdapter = true)
data class NetworkSpotifyTrack(val track: Track, val sections: List<Section>  , val segments: List<Segment>, val bars: List<Bar>, val beats: List<Beat>) {

  @JsonClass(generateAdapter = true)
  data class Track(val duration: Float = 0f)

  @JsonClass(generateAdapter = true)
  data class Section(
    val start: Float = 0f,
    val duration: Float = 0f,

    val tempo: Float = 0f,

    @Json(name = "tempo_confidence")
    val tempoConfidence: Float = 0f,

    val key: Int = 0,

    @Json(name = "key_confidence")
    val keyConfidence: Float = 0f,
  )

  /**
   * Every field has a default, so a segment whose JSON omits a key still builds. pitches defaults
   * to a twelve-entry list with only the first entry set to 1.
   */
  @JsonClass(generateAdapter = true)
  data class Segment(
    val start: Float = 0f,
    val duration: Float = 0f,

    @Json(name = "loudness_start")
    val loudnessStart: Float = -60f,

    @Json(name = "loudness_max")
    val loudnessMax: Float = -60f,

    @Json(name = "loudness_max_time")
    val loudnessMaxTime: Float = 0f,

    val pitches: List<Float> = listOf(1f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f),
  )

  @JsonClass(generateAdapter = true)
  data class Bar(
    val start: Float = 0f,
    val duration: Float = 0f,
  )

  @JsonClass(generateAdapter = true)
  data class Beat(
    val start: Float = 0f,
    val duration: Float = 0f,
  )
}
