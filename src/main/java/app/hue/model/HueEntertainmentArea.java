/*
 * An immutable value record for an entertainment area: its ids, bridge address, display name,
 * member lights, active flag and light ordering. equals, hashCode and toString all work field by
 * field, so two areas built from equal values are interchangeable as map keys or list members.
 */
package app.hue.model;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class HueEntertainmentArea {
    public final String id;
    public final String bridgeIp;
    public final String name;
    public final List<HueLight> lights;
    public final boolean active;
    public final List<Integer> lightsOrder;

    /**
     * Every reference argument is checked for null; active is a primitive.
     */
    public HueEntertainmentArea(final String id, final String bridgeIp, final String name, final List<HueLight> lights, final boolean active, final List<Integer> lightsOrder) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(bridgeIp, "bridgeIp");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(lights, "lights");
        Intrinsics.checkNotNullParameter(lightsOrder, "lightsOrder");
        this.id = id;
        this.bridgeIp = bridgeIp;
        this.name = name;
        this.lights = lights;
        this.active = active;
        this.lightsOrder = lightsOrder;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o instanceof HueEntertainmentArea) {
            final HueEntertainmentArea that = (HueEntertainmentArea) o;
            // The lists are compared with List.equals, so element order matters: lights in another
            // order make areas unequal.
            return Intrinsics.areEqual(this.id, that.id)
            && Intrinsics.areEqual(this.bridgeIp, that.bridgeIp)
            && Intrinsics.areEqual(this.name, that.name)
            && Intrinsics.areEqual(this.lights, that.lights)
            && this.active == that.active
            && Intrinsics.areEqual(this.lightsOrder, that.lightsOrder);
        }
        return false;
    }

    @Override
    public int hashCode() {
        final String id = this.id;
        final int hash1 = (id != null)? id.hashCode() : 0;
        final String bridgeIp = this.bridgeIp;
        final int hash2 = (bridgeIp != null)? bridgeIp.hashCode() : 0;
        final String name = this.name;
        final int hash3 = (name != null)? name.hashCode() : 0;
        final List<HueLight> lights = this.lights;
        final int hash4 = (lights != null)? lights.hashCode() : 0;
        final boolean active = this.active;
        final List<Integer> lightsOrder = this.lightsOrder;
        // The fields are folded with the multiplier 31, and active adds 1 or 0. Equal areas
        // therefore get equal hashes.
        return ((((((hash1 * 31 + hash2) * 31 + hash3) * 31 + hash4) * 31 + ((active)? 1 : 0)) * 31) + ((lightsOrder != null)? lightsOrder.hashCode() : 0));
    }

    @Override
    public String toString() {
        return new StringBuilder().append("HueEntertainmentArea(id=").append(this.id).append(", bridgeIp=").append(this.bridgeIp).append(", name=").append(this.name).append(", lights=").append(this.lights).append(", active=").append(this.active).append(", lightsOrder=").append(this.lightsOrder).append(")").toString();
    }

    /**
     * The connectivity screen reads active as selected.
     */
    public final boolean getSelected() {
        return this.active;
    }
}
