// Replacement for the Hue SDK's Group (the SDK is in no registry): one group of a bridge (room, zone,
// entertainment area, ...) with the ids of its lights.
package com.philips.lighting.hue.sdk.wrapper.domain.resource;

import java.util.Collections;
import java.util.List;

public class Group {
    private final String identifier;
    private final String name;
    private final GroupType groupType;
    private final List<String> lightIds;

    public Group(String identifier, String name, GroupType groupType, List<String> lightIds) {
        this.identifier = identifier;
        this.name = name;
        this.groupType = groupType;
        this.lightIds = Collections.unmodifiableList(lightIds);
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getName() {
        return name;
    }

    public GroupType getGroupType() {
        return groupType;
    }

    public List<String> getLightIds() {
        return lightIds;
    }
}
