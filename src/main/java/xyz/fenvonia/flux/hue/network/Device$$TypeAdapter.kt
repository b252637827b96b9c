/*
 * Reads and writes a Device with TikXml. The constructor fills a map from the four child tag names
 * (modelDescription, modelName, friendlyName and manufacturer) to binders. Each binder consumes
 * the child's attributes and stores its text in the matching Device property. fromXml consumes the
 * device element's own attributes, then sends each child element through that map. Anything
 * unmapped is passed over, or rejected when the config's exceptionOnUnreadXml is on. toXml writes
 * the element with one child per property in a fixed order.
 */
package xyz.fenvonia.flux.hue.network

import com.tickaroo.tikxml.TikXmlConfig
import com.tickaroo.tikxml.XmlReader
import com.tickaroo.tikxml.XmlWriter
import com.tickaroo.tikxml.typeadapter.ChildElementBinder
import com.tickaroo.tikxml.typeadapter.TypeAdapter

import java.io.IOException
import java.util.HashMap

class `Device$$TypeAdapter` : TypeAdapter<Device> {
    private val childElementBinders: MutableMap<String, ChildElementBinder<Device>> = HashMap()

    /**
     * The four binders differ only in the property they set. Lookup is an exact, case-sensitive
     * HashMap key match on the tag name.
     */
    init {
        childElementBinders["modelDescription"] =
            object : ChildElementBinder<Device> {
                override fun fromXml(
                    reader: XmlReader,
                    config: TikXmlConfig,
                    value: Device,
                ) {
                    // Attributes on the child tag must be consumed before its text can be read.
                    // xmlns declarations are skipped even in strict mode.
                    while (reader.hasAttribute()) {
                        val attributeName: String = reader.nextAttributeName()
                        if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                            throw IOException(
                                "Unread attribute '" + attributeName +
                                    "' at path " + reader.path,
                            )
                        } else {
                            reader.skipAttributeValue()
                        }
                    }
                    // Reads the text body of the child. The calling loop in fromXml closes the
                    // element afterwards.
                    value.modelDescription = reader.nextTextContent()
                }
            }
        childElementBinders["modelName"] =
            object : ChildElementBinder<Device> {
                override fun fromXml(
                    reader: XmlReader,
                    config: TikXmlConfig,
                    value: Device,
                ) {
                    while (reader.hasAttribute()) {
                        val attributeName: String = reader.nextAttributeName()
                        if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                            throw IOException(
                                "Unread attribute '" + attributeName +
                                    "' at path " + reader.path,
                            )
                        } else {
                            reader.skipAttributeValue()
                        }
                    }
                    // Follows the same attribute handling as modelDescription, storing the text
                    // into modelName.
                    value.modelName = reader.nextTextContent()
                }
            }
        childElementBinders["friendlyName"] =
            object : ChildElementBinder<Device> {
                override fun fromXml(
                    reader: XmlReader,
                    config: TikXmlConfig,
                    value: Device,
                ) {
                    while (reader.hasAttribute()) {
                        val attributeName: String = reader.nextAttributeName()
                        if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                            throw IOException(
                                "Unread attribute '" + attributeName +
                                    "' at path " + reader.path,
                            )
                        } else {
                            reader.skipAttributeValue()
                        }
                    }
                    // Follows the same attribute handling, storing the text into friendlyName.
                    value.friendlyName = reader.nextTextContent()
                }
            }
        childElementBinders["manufacturer"] =
            object : ChildElementBinder<Device> {
                override fun fromXml(
                    reader: XmlReader,
                    config: TikXmlConfig,
                    value: Device,
                ) {
                    while (reader.hasAttribute()) {
                        val attributeName: String = reader.nextAttributeName()
                        if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                            throw IOException(
                                "Unread attribute '" + attributeName +
                                    "' at path " + reader.path,
                            )
                        } else {
                            reader.skipAttributeValue()
                        }
                    }
                    // Follows the same attribute handling, storing the text into manufacturer.
                    value.manufacturer = reader.nextTextContent()
                }
            }
    }

    @Throws(IOException::class)
    override fun fromXml(
        reader: XmlReader?,
        config: TikXmlConfig?,
    ): Device {
        val device = Device()
        // Device maps no attributes, so in strict mode any attribute on this element fails, except
        // namespace declarations.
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
        // Example: for `<device><modelName>X</modelName><serial>1</serial></device>`, modelName
        // goes through its binder and becomes X. serial has no binder, so it is skipped, or throws
        // in strict mode. The loop stops when no child or text is left, leaving the closing tag to
        // the caller.
        var elementName: String
        var binder: ChildElementBinder<Device>?
        while (true) {
            if (reader.hasElement()) {
                reader.beginElement()
                elementName = reader.nextElementName()
                binder = childElementBinders[elementName]
                if (binder != null) {
                    binder.fromXml(reader, config, device)
                    // Closes the child after its binder read the text, so the next hasElement sees
                    // the following sibling.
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
                    // Discards the unmapped child together with its contents.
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
                // Loose text directly inside the device element is dropped when strict mode is
                // off.
                reader.skipTextContent()
            }
        }
        return device
    }

    @Throws(IOException::class)
    override fun toXml(
        writer: XmlWriter?,
        config: TikXmlConfig?,
        value: Device?,
        elementName: String?,
    ) {
        var childName: String
        // A null value writes nothing.
        if (value == null) {
            return
        }
        // The tag falls back to device, the @Xml name, when no name is passed. BridgeDescription's
        // adapter passes "device" explicitly.
        if (elementName == null) {
            writer!!.beginElement("device")
        } else {
            writer!!.beginElement(elementName)
        }
        // Children are written in the order modelDescription, modelName, friendlyName,
        // manufacturer. Device declares all four as non-null strings, so each is written every
        // time, holding the empty default when never set.
        if (value!!.modelDescription != null) {
            childName = "modelDescription"
            writer.beginElement(childName)
            if (value.modelDescription != null) {
                writer.textContent(value.modelDescription)
            }
            writer.endElement()
        }
        if (value.modelName != null) {
            childName = "modelName"
            writer.beginElement(childName)
            if (value.modelName != null) {
                writer.textContent(value.modelName)
            }
            writer.endElement()
        }
        if (value.friendlyName != null) {
            childName = "friendlyName"
            writer.beginElement(childName)
            if (value.friendlyName != null) {
                writer.textContent(value.friendlyName)
            }
            writer.endElement()
        }
        if (value.manufacturer != null) {
            childName = "manufacturer"
            writer.beginElement(childName)
            if (value.manufacturer != null) {
                writer.textContent(value.manufacturer)
            }
            writer.endElement()
        }
        // Closes the device element opened above. Each child is closed inside its own block, so
        // begin and end calls stay paired.
        writer.endElement()
    }
}
