// Replacement for the Hue SDK's GroupType (the SDK is in no registry): the group types a bridge
// reports; OTHER for any type not named here.
package com.philips.lighting.hue.sdk.wrapper.domain.resource;

public enum GroupType {
    LIGHT_GROUP, ROOM, ZONE, ENTERTAINMENT, OTHER
}
