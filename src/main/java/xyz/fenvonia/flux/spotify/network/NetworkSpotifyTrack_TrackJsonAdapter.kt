/*
 * Converts a track's JSON object to NetworkSpotifyTrack.Track and back, handling only the Float
 * "duration" field. Parsing records which fields were seen in a bitmask, then builds the object
 * through a cached reflective constructor that fills unseen fields with defaults.
 */
package xyz.fenvonia.flux.spotify.network

import java.lang.reflect.Constructor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class NetworkSpotifyTrack_TrackJsonAdapter(
  moshi: Moshi
) : JsonAdapter<NetworkSpotifyTrack.Track>() {
  private val options: JsonReader.Options = JsonReader.Options.of("duration")

  private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java, emptySet(), "duration")

  @Volatile private var constructorRef: Constructor<NetworkSpotifyTrack.Track>? = null

  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter").append('(').append("NetworkSpotifyTrack.Track").append(')')
    }

  override fun fromJson(reader: JsonReader): NetworkSpotifyTrack.Track? {
    var duration: Float = 0.0f
    // All bits start set, meaning "use the default"; with no "duration" key, mask0 stays -1.
    var mask0 = -1
    reader.beginObject()
    // Unknown names give -1 and are skipped with their values, so extra keys never fail parsing.
    while (reader.hasNext()) { when (reader.selectName(options)) {
      -1 -> { reader.skipName()
        reader.skipValue() }
      0 -> {
        // An explicit JSON null for duration raises an error.
        duration = floatAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("duration", "duration", reader)
        // Clear bit 0 so the constructor takes the parsed duration instead of its default.
        mask0 = mask0 and 0xfffffffe.toInt()
      }
      else -> { }
    } }
    reader.endObject()
    // Concurrent first calls may each look up the constructor, which only repeats identical work.
    val localConstructor: Constructor<NetworkSpotifyTrack.Track> = this.constructorRef ?:
        NetworkSpotifyTrack.Track::class.java.getDeclaredConstructor(Float::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)!!.also { this.constructorRef = it }
    return localConstructor.newInstance(duration, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value: NetworkSpotifyTrack.Track?) {
    if (value == null) {
      // Null is rejected rather than written as JSON null.
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("duration")
    floatAdapter.toJson(writer, value.duration)
    writer.endObject()
  }
}
