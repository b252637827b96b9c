/*
 * XML model of a bridge description holding one optional device child element.
 */
package xyz.fenvonia.flux.hue.network

import androidx.annotation.Keep

import com.tickaroo.tikxml.annotation.Element
import com.tickaroo.tikxml.annotation.Xml

@Xml(name = "bridgeDescription")
@Keep
class BridgeDescription {
    @Element
    var device: Device? = null
}
