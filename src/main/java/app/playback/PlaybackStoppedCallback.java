/*
 * A lighting SDK callback that, when fired, sets the bound service's session state to STOPPED; it
 * holds no other state.
 */
package app.playback;

import com.philips.lighting.hue.sdk.wrapper.entertainment.Callback;

import app.party.SessionState;

import xyz.fenvonia.flux.FLuxService;

public final class PlaybackStoppedCallback implements Callback {
    public final FLuxService service;

    public PlaybackStoppedCallback(FLuxService service) {
        this.service = service;
    }

    @Override // com.philips.lighting.hue.sdk.wrapper.entertainment.Callback
    public final void handleCallback() {
        this.service.setSessionState(SessionState.STOPPED);
    }
}
