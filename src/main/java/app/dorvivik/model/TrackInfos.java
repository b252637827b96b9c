/*
 * Pairs an infos object with a premium flag, and builds equality, hashing and text from both.
 */
package app.dorvivik.model;

import app.analysis.model.SpotifyTrackInfos;

import kotlin.jvm.internal.Intrinsics;

/**
 * Track infos together with whether the user is premium.
 */
public final class TrackInfos {

    public final SpotifyTrackInfos infos;

    public final boolean premium;

    /**
     * infos is not null-checked here, so it may be null. equals and hashCode both handle a null
     * infos, with hashCode treating it as 0.
     */
    public TrackInfos(SpotifyTrackInfos infos, final boolean premium) {
        this.infos = infos;
        this.premium = premium;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof TrackInfos) {
                TrackInfos other2 = (TrackInfos) other;
                // Intrinsics.areEqual treats two null infos as equal, so two instances with null
                // infos and the same flag are equal.
                if (Intrinsics.areEqual(this.infos, other2.infos) && this.premium == other2.premium) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        SpotifyTrackInfos infos = this.infos;
        // For example, a null infos with premium true hashes to 0*31 + 1 = 1.
        int i = (infos != null ? infos.hashCode() : 0) * 31;
        int premiumHash = this.premium ? 1 : 0;
        return i + premiumHash;
    }

    @Override
    public String toString() {
        // The text begins with the label DorvivikTrackInfos and prints infos through its own
        // toString, or "null".
        return new StringBuilder("DorvivikTrackInfos(infos=").append(this.infos).append(", premium=").append(this.premium).append(")").toString();
    }


}
