/*
 * Reads and writes a NetworkSpotifyTrack as a JSON object with five keys, passing each value to a
 * Moshi adapter fetched once, when the instance is built. fromJson accepts the keys in any order
 * by matching them against a prebuilt options table, and it skips unknown keys. If a key appears
 * twice, the later value wins; once the loop ends, all five keys must have been seen. toJson
 * writes the keys in one fixed order.
 */
package xyz.fenvonia.flux.spotify.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class NetworkSpotifyTrackJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NetworkSpotifyTrack>() {
    /**
     * The order here fixes the indices that selectName returns: track 0, sections 1, segments 2,
     * bars 3, beats 4. Reordering this list breaks the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("track", "sections", "segments",
        "bars", "beats")

    private val trackAdapter: JsonAdapter<NetworkSpotifyTrack.Track> =
        moshi.adapter(NetworkSpotifyTrack.Track::class.java, emptySet(), "track")

    /**
     * Each list adapter is built from a parameterized List type, so Moshi decodes every element
     * with that element class's own adapter.
     */
    private val listOfSectionAdapter: JsonAdapter<List<NetworkSpotifyTrack.Section>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            NetworkSpotifyTrack.Section::class.java), emptySet(), "sections")

    private val listOfSegmentAdapter: JsonAdapter<List<NetworkSpotifyTrack.Segment>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            NetworkSpotifyTrack.Segment::class.java), emptySet(), "segments")

    private val listOfBarAdapter: JsonAdapter<List<NetworkSpotifyTrack.Bar>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, NetworkSpotifyTrack.Bar::class.java),
            emptySet(), "bars")

    private val listOfBeatAdapter: JsonAdapter<List<NetworkSpotifyTrack.Beat>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, NetworkSpotifyTrack.Beat::class.java),
            emptySet(), "beats")

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("NetworkSpotifyTrack").append(')') }

    override fun fromJson(reader: JsonReader): NetworkSpotifyTrack {
        // Each local starts as null, so after the loop null means the key never appeared; an
        // explicit JSON null is caught separately inside the loop.
        var track: NetworkSpotifyTrack.Track? = null
        var sections: List<NetworkSpotifyTrack.Section>? = null
        var segments: List<NetworkSpotifyTrack.Segment>? = null
        var bars: List<NetworkSpotifyTrack.Bar>? = null
        var beats: List<NetworkSpotifyTrack.Beat>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A key that is present with a JSON null value fails at once through
                // unexpectedNull, instead of being reported later as missing.
                0 -> track = trackAdapter.fromJson(reader) ?: throw Util.unexpectedNull("track",
                    "track", reader)
                1 -> sections = listOfSectionAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "sections", "sections", reader)
                2 -> segments = listOfSegmentAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("segments", "segments", reader)
                3 -> bars = listOfBarAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bars",
                    "bars", reader)
                4 -> beats = listOfBeatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("beats",
                    "beats", reader)
            }
        }
        reader.endObject()
        // An absent key throws missingProperty. For example, an object with sections, segments,
        // bars and beats but no track fails here, even though the loop completed.
        return NetworkSpotifyTrack(
            track = track ?: throw Util.missingProperty("track", "track", reader),
            sections = sections ?: throw Util.missingProperty("sections", "sections", reader),
            segments = segments ?: throw Util.missingProperty("segments", "segments", reader),
            bars = bars ?: throw Util.missingProperty("bars", "bars", reader),
            beats = beats ?: throw Util.missingProperty("beats", "beats", reader))
    }

    override fun toJson(writer: JsonWriter, value: NetworkSpotifyTrack?) {
        // Null is rejected rather than written as JSON null; the message points callers to
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are always written in the options-table order, whatever order they had when read.
        writer.beginObject()
        writer.name("track")
        trackAdapter.toJson(writer, value.track)
        writer.name("sections")
        listOfSectionAdapter.toJson(writer, value.sections)
        writer.name("segments")
        listOfSegmentAdapter.toJson(writer, value.segments)
        writer.name("bars")
        listOfBarAdapter.toJson(writer, value.bars)
        writer.name("beats")
        listOfBeatAdapter.toJson(writer, value.beats)
        writer.endObject()
    }
}
