// Replacement for the Hue SDK's BridgeState (the SDK is in no registry): the lights and groups read
// from a bridge.
package com.philips.lighting.hue.sdk.wrapper.domain;

import com.philips.lighting.hue.sdk.wrapper.domain.device.light.LightPoint;
import com.philips.lighting.hue.sdk.wrapper.domain.resource.Group;

import java.util.Collections;
import java.util.List;

public class BridgeState {
    private final List<LightPoint> lights;
    private final List<Group> groups;

    public BridgeState(List<LightPoint> lights, List<Group> groups) {
        this.lights = Collections.unmodifiableList(lights);
        this.groups = Collections.unmodifiableList(groups);
    }

    public List<LightPoint> getLights() {
        return lights;
    }

    public List<Group> getGroups() {
        return groups;
    }
}
