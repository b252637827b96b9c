/*
 * A callback for the lighting SDK that, when fired, clears the service's current track and then
 * reports the stored area id with the group's name, read at fire time rather than at construction.
 */
package app.playback;

import com.philips.lighting.hue.sdk.wrapper.domain.resource.Group;
import com.philips.lighting.hue.sdk.wrapper.entertainment.Callback;

import xyz.fenvonia.flux.FLuxService;

public final class AreaSelectedCallback implements Callback {
    public final Group area;
    public final FLuxService service;
    public final String areaId;

    public AreaSelectedCallback(Group group, FLuxService service, String str) {
        this.area = group;
        this.service = service;
        this.areaId = str;
    }

    @Override // com.philips.lighting.hue.sdk.wrapper.entertainment.Callback
    public final void handleCallback() {
        this.service.setDorvivikTrack(null);
        this.service.onAreaSelected(this.areaId, this.area.getName());
    }
}
