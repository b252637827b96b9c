/*
 * Converts a Segment to and from a JSON object with five float timing and loudness fields plus a
 * "pitches" array of floats. fromJson reads each known key with either the shared float adapter or
 * a list adapter, skips unknown keys, and records present fields in a bitmask. That mask, with a
 * trailing null marker, drives Kotlin's default-arguments constructor, so fields absent from the
 * JSON take the Segment defaults. toJson writes all six keys back under their snake_case names.
 */
package xyz.fenvonia.flux.spotify.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

class NetworkSpotifyTrack_SegmentJsonAdapter(moshi: Moshi) :
    JsonAdapter<NetworkSpotifyTrack.Segment>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "start",
        "duration",
        "loudness_start",
        "loudness_max",
        "loudness_max_time",
        "pitches"
    )

    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java, emptySet(), "start")

    /**
     * Built from a parameterized List<Float> type. The boxed Float class is used because list
     * elements cannot be primitives.
     */
    private val listOfFloatAdapter: JsonAdapter<List<Float>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Float::class.javaObjectType), emptySet(), "pitches")

    @Volatile
    private var constructorRef: Constructor<NetworkSpotifyTrack.Segment>? = null

    override fun fromJson(reader: JsonReader): NetworkSpotifyTrack.Segment {
        var start: Float = 0f
        var duration: Float = 0f
        var loudnessStart: Float = 0f
        var loudnessMax: Float = 0f
        var loudnessMaxTime: Float = 0f
        // Nullable only until the loop sets it. If "pitches" never appears, the null is passed but
        // bit 5 stays set, so the constructor uses its default instead.
        var pitches: List<Float>? = null
        // Bit positions follow the options order. For {"start":0,"pitches":[0.5]}, bits 0 and 5
        // clear, leaving 0xffffffde, so duration and the three loudness fields are defaulted.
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
                    loudnessStart = floatAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "loudnessStart",
                        "loudness_start", reader
                    )
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    loudnessMax = floatAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "loudnessMax",
                        "loudness_max", reader
                    )
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    loudnessMaxTime = floatAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "loudnessMaxTime", "loudness_max_time", reader
                    )
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    // A null array is an error, while an empty array is accepted as an empty list.
                    pitches = listOfFloatAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "pitches",
                        "pitches", reader
                    )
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
        // The List parameter is the erased java.util.List type. The signature must match a Segment
        // constructor, or the lookup throws NoSuchMethodException.
        val localConstructor: Constructor<NetworkSpotifyTrack.Segment> =
            constructorRef ?: NetworkSpotifyTrack.Segment::class.java.getDeclaredConstructor(
                Float::class.javaPrimitiveType, Float::class.javaPrimitiveType, Float::class.javaPrimitiveType,
                Float::class.javaPrimitiveType, Float::class.javaPrimitiveType,
                List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also {
                constructorRef = it
            }
        return localConstructor.newInstance(
            start,
            duration,
            loudnessStart,
            loudnessMax,
            loudnessMaxTime,
            pitches,
            mask0,
            null
        )
    }

    /**
     * Rejects a null Segment. The pitches list is written as a JSON array by the list adapter.
     */
    override fun toJson(writer: JsonWriter, value: NetworkSpotifyTrack.Segment?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("start")
        floatAdapter.toJson(writer, value.start)
        writer.name("duration")
        floatAdapter.toJson(writer, value.duration)
        writer.name("loudness_start")
        floatAdapter.toJson(writer, value.loudnessStart)
        writer.name("loudness_max")
        floatAdapter.toJson(writer, value.loudnessMax)
        writer.name("loudness_max_time")
        floatAdapter.toJson(writer, value.loudnessMaxTime)
        writer.name("pitches")
        listOfFloatAdapter.toJson(writer, value.pitches)
        writer.endObject()
    }

    override fun toString(): String = buildString(54) {
        append("GeneratedJsonAdapter(").append("NetworkSpotifyTrack.Segment").append(')')
    }
}
