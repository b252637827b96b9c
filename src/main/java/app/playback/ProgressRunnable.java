/*
 * On each run while the service is not paused, advances playbackPosition by 50. When the position
 * is close to a multiple of 500, it broadcasts an update-progress intent carrying that position.
 */
package app.playback;

import android.content.Intent;

import xyz.fenvonia.flux.FLuxService;

public final class ProgressRunnable implements Runnable {
    public final FLuxService service;

    public ProgressRunnable(FLuxService fLuxService) {
        this.service = fLuxService;
    }

    @Override // java.lang.Runnable
    public final void run() {
        if (!this.service.paused) {
            FLuxService fLuxService = this.service;
            fLuxService.playbackPosition += 50;
            // Broadcast the position only near each 500 ms mark.
            if (FLuxService.playbackPositionOf(fLuxService) % ((long) 500) <= 50) {
                Intent intent = new Intent("update-progress");
                intent.putExtra("progress", FLuxService.playbackPositionOf(this.service));
                FLuxService.broadcastManagerOf(this.service).sendBroadcast(intent);
            }
        }
    }
}
