/*
 * Immutable value holding a track id, a persistence flag and a load state, with value-based
 * equality, hashing and a readable string form. Any of the three fields may be null: equals treats
 * two nulls as equal, and hashCode counts a null as 0.
 */
package app.analysis.model;

import kotlin.jvm.internal.Intrinsics;

public final class SpotifyTrackAnalysisStatus {

    public final String id;

    /**
     * Boxed, so it can be null as well as true or false; in equals a null matches only another
     * null.
     */
    public final Boolean persistent;

    public final LoadState apiStatus;

    public SpotifyTrackAnalysisStatus(String id, Boolean persistent, LoadState apiStatus) {
        this.id = id;
        this.persistent = persistent;
        this.apiStatus = apiStatus;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof SpotifyTrackAnalysisStatus) {
                SpotifyTrackAnalysisStatus that = (SpotifyTrackAnalysisStatus) o;
                if (Intrinsics.areEqual(this.id, that.id)) {
                    // The double negation is plain equality of persistent; both id and this flag
                    // must match before apiStatus is compared.
                    if (!(!Intrinsics.areEqual(this.persistent, that.persistent)) && Intrinsics.areEqual(this.apiStatus, that.apiStatus)) {
                        return true;
                    }
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        String id = this.id;
        // Combined as (h(id)*31 + h(persistent))*31 + h(apiStatus), where each null field
        // contributes 0.
        int idPart = (id != null ? id.hashCode() : 0) * 31;
        Boolean persistent = this.persistent;
        int persistentPart = (idPart + (persistent != null ? persistent.hashCode() : 0)) * 31;
        LoadState apiStatus = this.apiStatus;
        return persistentPart + (apiStatus != null ? apiStatus.hashCode() : 0);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("SpotifyTrackAnalysisStatus(id=").append(this.id).append(", persistent=").append(this.persistent).append(", apiStatus=").append(this.apiStatus).append(")");
        return builder.toString();
    }
}
