/*
 * Maps a Beat to and from a JSON object holding "start" and "duration" as floats. Parsing walks
 * the object once and marks each field it saw by clearing a bit in a mask. It then calls the
 * Kotlin default-arguments constructor, which fills every still-marked field from the class
 * defaults. Writing emits both fields in a fixed order and rejects a null Beat.
 */
package xyz.fenvonia.flux.spotify.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NetworkSpotifyTrack_BeatJsonAdapter(moshi: Moshi) : JsonAdapter<NetworkSpotifyTrack.Beat>() {
  private val options: JsonReader.Options = JsonReader.Options.of("start", "duration")

  private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java, emptySet(),
      "start")

  @Volatile
  private var constructorRef: Constructor<NetworkSpotifyTrack.Beat>? = null

  override fun fromJson(reader: JsonReader): NetworkSpotifyTrack.Beat {
    var start: Float = 0f
    var duration: Float = 0f
    // Starts as all ones, and a field read clears its bit: 0 for start and 1 for duration. A
    // repeated key overwrites the value and clears the same bit again.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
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
    // The constructor with the mask and marker parameters is looked up once and kept in
    // constructorRef. The trailing null fills the marker slot.
    val localConstructor: Constructor<NetworkSpotifyTrack.Beat> = this.constructorRef ?:
        NetworkSpotifyTrack.Beat::class.java.getDeclaredConstructor(Float::class.javaPrimitiveType,
        Float::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        .also { this.constructorRef = it }
    return localConstructor.newInstance(
        start,
        duration,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: NetworkSpotifyTrack.Beat?) {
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
      append("GeneratedJsonAdapter(").append("NetworkSpotifyTrack.Beat").append(')') }
}
