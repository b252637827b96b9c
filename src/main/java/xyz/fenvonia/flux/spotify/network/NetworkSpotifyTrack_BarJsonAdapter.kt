/*
 * Converts a Bar to and from a JSON object with the float fields "start" and "duration". fromJson
 * reads the object once, notes in a bitmask which fields were present, and builds the Bar through
 * Kotlin's default-arguments constructor so absent fields keep the class defaults. toJson writes
 * both fields back in a fixed order.
 */
package xyz.fenvonia.flux.spotify.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NetworkSpotifyTrack_BarJsonAdapter(moshi: Moshi) : JsonAdapter<NetworkSpotifyTrack.Bar>() {
  private val options: JsonReader.Options = JsonReader.Options.of("start", "duration")

  private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java, emptySet(),
      "start")

  /**
   * Caches the reflective constructor lookup so it runs once. If two threads race on the first
   * call, each finds the same constructor and either write may stay.
   */
  @Volatile
  private var constructorRef: Constructor<NetworkSpotifyTrack.Bar>? = null

  override fun fromJson(reader: JsonReader): NetworkSpotifyTrack.Bar {
    var start: Float = 0f
    var duration: Float = 0f
    // All bits start set, meaning use the default. Reading "start" clears bit 0 and "duration"
    // clears bit 1, so {"start": 1.5} ends with 0xfffffffe and only duration is defaulted.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null here is rejected with an exception rather than stored.
          start = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("start", "start",
              reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          duration = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("duration",
              "duration", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val localConstructor: Constructor<NetworkSpotifyTrack.Bar> = this.constructorRef ?:
        NetworkSpotifyTrack.Bar::class.java.getDeclaredConstructor(Float::class.javaPrimitiveType,
        Float::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        .also { this.constructorRef = it }
    return localConstructor.newInstance(
        start,
        duration,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: NetworkSpotifyTrack.Bar?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("start")
    floatAdapter.toJson(writer, value.start)
    writer.name("duration")
    floatAdapter.toJson(writer, value.duration)
    writer.endObject()
  }

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("NetworkSpotifyTrack.Bar").append(')') }
}
