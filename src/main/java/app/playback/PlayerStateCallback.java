/*
 * Receives a player state through the Spotify protocol's CallResult callback and copies its
 * playbackPosition into the service. It then calls updateProgress(false), so the position is
 * written before that call runs.
 */
package app.playback;

import com.spotify.protocol.client.CallResult;
import com.spotify.protocol.types.PlayerState;

import xyz.fenvonia.flux.FLuxService;

public final class PlayerStateCallback implements CallResult.ResultCallback<PlayerState> {
    public final FLuxService service;

    public PlayerStateCallback(FLuxService fLuxService) {
        this.service = fLuxService;
    }

    @Override // com.spotify.protocol.client.CallResult.ResultCallback
    public final void onResult(PlayerState obj) {
        PlayerState playerState = (PlayerState) obj;
        this.service.playbackPosition = playerState.playbackPosition;
        this.service.updateProgress(false);
    }
}
