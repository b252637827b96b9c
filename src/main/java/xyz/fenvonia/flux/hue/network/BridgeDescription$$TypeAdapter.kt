/*
 * Reads and writes a BridgeDescription with TikXml. Reading first consumes the element's own
 * attributes, then walks its children. A device child goes to the Device adapter through the
 * binder map. Any other child element or loose text is skipped, or raises an IOException when the
 * config's exceptionOnUnreadXml is on. Writing emits the element with a nested device element when
 * one is set, and the Device adapter is fetched from the config on each call.
 */
package xyz.fenvonia.flux.hue.network

import com.tickaroo.tikxml.TikXmlConfig
import com.tickaroo.tikxml.XmlReader
import com.tickaroo.tikxml.XmlWriter
import com.tickaroo.tikxml.typeadapter.ChildElementBinder
import com.tickaroo.tikxml.typeadapter.TypeAdapter

import java.io.IOException
import java.util.HashMap

class `BridgeDescription$$TypeAdapter` : TypeAdapter<BridgeDescription> {
    /**
     * Maps a child tag name to the code that reads that child into the object; only "device" is
     * registered.
     */
    private val childElementBinders: MutableMap<String, ChildElementBinder<BridgeDescription>> = HashMap()

    init {
        childElementBinders["device"] =
            object : ChildElementBinder<BridgeDescription> {
                override fun fromXml(
                    reader: XmlReader,
                    config:
                        TikXmlConfig,
                    value: BridgeDescription,
                ) {
                    value.device =
                        config.getTypeAdapter(Device::class.java).fromXml(reader, config)
                }
            }
    }

    @Throws(IOException::class)
    override fun fromXml(
        reader: XmlReader?,
        config: TikXmlConfig?,
    ): BridgeDescription {
        val bridgeDescription = BridgeDescription()
        // The reader starts inside the opening tag, and every attribute must be consumed before
        // children can be read. Names starting with xmlns are namespace declarations and are
        // skipped even in strict mode.
        while (reader!!.hasAttribute()) {
            val attributeName = reader.nextAttributeName()
            if (config!!.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                throw IOException(
                    "Could not map the xml attribute with the name '" + attributeName + "'" +
                        " at path " + reader.path + " to java class. Have you annotated such a field in your" +
                        " java class to map this xml attribute? Otherwise you can " +
                        "turn this error message off with" +
                        " TikXml.Builder().exceptionOnUnreadXml(false).build().",
                )
            } else {
                reader.skipAttributeValue()
            }
        }
        // The loop runs until neither a child element nor text remains, which marks the end of
        // this element. Its closing tag is left for the caller to consume.
        var elementName: String
        var binder: ChildElementBinder<BridgeDescription>?
        while (true) {
            if (reader.hasElement()) {
                reader.beginElement()
                elementName = reader.nextElementName()
                binder = childElementBinders[elementName]
                if (binder != null) {
                    binder.fromXml(reader, config, bridgeDescription)
                    // The binder reads the child's contents. Closing the child here keeps the
                    // reader in step for the next sibling.
                    reader.endElement()
                } else if (config!!.exceptionOnUnreadXml()) {
                    throw IOException(
                        "Could not map the xml element with the " +
                            "tag name <" + elementName + "> at " +
                            "path '" + reader.path + "' to java class. Have you " +
                            "annotated such a field in your java class to map this xml attribute? " +
                            "Otherwise you can turn this error message off with " +
                            "TikXml.Builder().exceptionOnUnreadXml(false).build().",
                    )
                } else {
                    // Skips the unknown child together with everything inside it.
                    reader.skipRemainingElement()
                }
            } else if (!reader.hasTextContent()) {
                break
            } else if (config!!.exceptionOnUnreadXml()) {
                throw IOException(
                    "Could not map the xml element's text content at path '" + reader.path + " to java class. Have you" +
                        " annotated such a field in your java class to map the xml element's text content? " +
                        "Otherwise you can turn this error message off with" +
                        " TikXml.Builder().exceptionOnUnreadXml(false).build().",
                )
            } else {
                reader.skipTextContent()
            }
        }
        return bridgeDescription
    }

    @Throws(IOException::class)
    override fun toXml(
        writer: XmlWriter,
        config: TikXmlConfig?,
        value: BridgeDescription?,
        elementName: String?,
    ) {
        // A null value writes nothing, not even an empty element.
        if (value == null) {
            return
        }
        // A parent can choose the tag name. Without one, the code falls back to bridgeDescription,
        // the name in BridgeDescription's @Xml annotation.
        if (elementName == null) {
            writer.beginElement("bridgeDescription")
        } else {
            writer.beginElement(elementName)
        }
        // A null device is left out rather than written as an empty element.
        if (value.device != null) {
            val deviceConverter = config!!.getTypeAdapter(Device::class.java)
            deviceConverter.toXml(writer, config, value.device, "device")
        }
        writer.endElement()
    }
}
