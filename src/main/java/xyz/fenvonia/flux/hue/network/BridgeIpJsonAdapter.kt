/*
 * Moshi adapter that turns a JSON object into a BridgeIp and back. Reading matches each key
 * against the single known name and stores its string, skipping any other key. A null value or a
 * missing key raises a JsonDataException built by Moshi's Util helpers. Writing always emits
 * exactly one internalipaddress field.
 */
package xyz.fenvonia.flux.hue.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BridgeIpJsonAdapter(moshi: Moshi) : JsonAdapter<BridgeIp>() {
    /**
     * selectName returns index 0 of this list when the key is internalipaddress.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("internalipaddress")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "ip")

    override fun fromJson(reader: JsonReader): BridgeIp? {
        var ip: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns −1 for any key not in options.
            when (reader.selectName(options)) {
                0 -> ip =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "ip",
                        "internalipaddress",
                        reader,
                    )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing key makes the error name both the property ip and the JSON key.
        return BridgeIp(
            ip = ip ?: throw Util.missingProperty("ip", "internalipaddress", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: BridgeIp?,
    ) {
        value ?: throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("internalipaddress")
        stringAdapter.toJson(writer, value.ip)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(BridgeIp)"
}
