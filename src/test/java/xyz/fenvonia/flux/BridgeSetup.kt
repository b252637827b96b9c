package xyz.fenvonia.flux

import com.philips.lighting.hue.sdk.wrapper.connection.ConnectionEvent
import standin.hue.HueBridgeStandIn

// The service on the bridge stand-in as a user sets it up: the link button pressed, the bridge
// connected until authenticated, then its entertainment area "TV area" chosen.
fun FLuxService.connectToTvArea(bridge: HueBridgeStandIn, timeoutMs: Long = 10_000) {
    bridge.pressLinkButton()
    connectToBridge(bridge.address)
    awaitMain(timeoutMs) { connectionEventFlow.replayCache.lastOrNull() == ConnectionEvent.AUTHENTICATED }
    selectEntertainmentArea("2", "TV area")
}
