/*
 * XML model of a device: four text child elements, each left as an empty string when its element
 * is missing.
 */
package xyz.fenvonia.flux.hue.network

import androidx.annotation.Keep

import com.tickaroo.tikxml.annotation.PropertyElement
import com.tickaroo.tikxml.annotation.Xml

@Xml(name = "device")
@Keep
class Device {
    @PropertyElement
    var friendlyName: String = ""

    @PropertyElement
    var manufacturer: String = ""

    @PropertyElement
    var modelDescription: String = ""

    @PropertyElement
    var modelName: String = ""
}
