/*
 * Converts a Section, with six timing and musical fields, to and from a JSON object whose keys use
 * snake_case, such as "tempo_confidence" and "key_confidence". fromJson matches each key against
 * options, reads floats through one shared float adapter and the key through an int adapter, and
 * clears a mask bit for each field found. The mask goes to the default-arguments constructor, so
 * any field the JSON leaves out takes the Section default. toJson writes all six keys in the same
 * order as options.
 */
package xyz.fenvonia.flux.spotify.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

class NetworkSpotifyTrack_SectionJsonAdapter(moshi: Moshi) :
    JsonAdapter<NetworkSpotifyTrack.Section>() {
    /**
     * The position of each name here is the index selectName returns, and the when branches below
     * depend on that order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "start",
        "duration",
        "tempo",
        "tempo_confidence",
        "key",
        "key_confidence"
    )

    /**
     * Shared by all five float fields, not only start.
     */
    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java, emptySet(), "start")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "key")

    @Volatile
    private var constructorRef: Constructor<NetworkSpotifyTrack.Section>? = null

    override fun fromJson(reader: JsonReader): NetworkSpotifyTrack.Section {
        var start: Float = 0f
        var duration: Float = 0f
        var tempo: Float = 0f
        var tempoConfidence: Float = 0f
        var key: Int = 0
        var keyConfidence: Float = 0f
        // Bit i stands for option i and is cleared when that key is read. For
        // {"start":0,"tempo":120,"key":5}, bits 0, 2 and 4 clear, giving 0xffffffea, so duration,
        // tempo_confidence and key_confidence are defaulted.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    start = floatAdapter.fromJson(reader) ?: throw unexpectedNull("start",
                        "start", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    duration = floatAdapter.fromJson(reader) ?: throw unexpectedNull("duration",
                        "duration", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                2 -> {
                    tempo = floatAdapter.fromJson(reader) ?: throw unexpectedNull("tempo", "tempo",
                        reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    // Error messages pair the Kotlin property name with the JSON key, and the two
                    // differ for this field.
                    tempoConfidence = floatAdapter.fromJson(reader) ?: throw unexpectedNull("tempoConfidence", "tempo_confidence", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    key = intAdapter.fromJson(reader) ?: throw unexpectedNull("key", "key", reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    keyConfidence = floatAdapter.fromJson(reader) ?: throw unexpectedNull("keyConfidence", "key_confidence", reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The parameter types must match a Section constructor: the six field types, then the int
        // mask and the marker. A mismatch makes getDeclaredConstructor throw
        // NoSuchMethodException.
        val localConstructor: Constructor<NetworkSpotifyTrack.Section> =
            constructorRef ?: NetworkSpotifyTrack.Section::class.java.getDeclaredConstructor(
                Float::class.javaPrimitiveType, Float::class.javaPrimitiveType, Float::class.javaPrimitiveType,
                Float::class.javaPrimitiveType, Int::class.javaPrimitiveType, Float::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also {
                constructorRef = it
            }
        return localConstructor.newInstance(
            start,
            duration,
            tempo,
            tempoConfidence,
            key,
            keyConfidence,
            mask0,
            null
        )
    }

    /**
     * Throws for a null value, so callers that may pass null need the nullSafe wrapper the message
     * names.
     */
    override fun toJson(writer: JsonWriter, value: NetworkSpotifyTrack.Section?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("start")
        floatAdapter.toJson(writer, value.start)
        writer.name("duration")
        floatAdapter.toJson(writer, value.duration)
        writer.name("tempo")
        floatAdapter.toJson(writer, value.tempo)
        writer.name("tempo_confidence")
        floatAdapter.toJson(writer, value.tempoConfidence)
        writer.name("key")
        intAdapter.toJson(writer, value.key)
        writer.name("key_confidence")
        floatAdapter.toJson(writer, value.keyConfidence)
        writer.endObject()
    }

    override fun toString(): String = buildString(52) {
        append("GeneratedJsonAdapter(").append("NetworkSpotifyTrack.Section").append(')')
    }
}
