/*
 * Pairs one track row with the section rows whose trackId equals the track's id, as the Embedded
 * and Relation annotations describe. DorvivikDao.DefaultImpls.save writes both parts of it, and
 * getWithSections builds it by hand inside one transaction.
 */
package app.dorvivik.database;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.Embedded;
import androidx.room.Relation;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class DorvivikTrackWithSections {

    @Embedded
    @NonNull
    public final DorvivikTrackEntity track;
    @Relation(entityColumn="trackId", parentColumn="id")
    @NonNull
    public final List<DorvivikSectionEntity> sections;

    public DorvivikTrackWithSections(
            @NonNull DorvivikTrackEntity dorvivikTrackEntity,
            @NonNull List<DorvivikSectionEntity> list
    ) {
        this.track = dorvivikTrackEntity;
        this.sections = list;
    }

    @NonNull
    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("DatabaseDorvivikTrackWithSections(track=");
        stringBuilder.append(this.track);
        stringBuilder.append(", sections=");
        stringBuilder.append(this.sections);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }

    /**
     * The track hash times 31, plus the hash of the sections list, with 0 for a null track.
     */
    @Override
    public int hashCode() {
        DorvivikTrackEntity dorvivikTrackEntity = this.track;
        int n = ((dorvivikTrackEntity != null ? dorvivikTrackEntity.hashCode() : 0) * 31);
        List<DorvivikSectionEntity> list = this.sections;
        if (list != null) {
            n += list.hashCode();
        }
        return n;
    }

    /**
     * List equality depends on order, so the same sections in another order compare unequal; the
     * section query sets no order.
     */
    @Override
    public boolean equals(@Nullable Object object) {
        if (this == object) {
            return true;
        }
        if (object instanceof DorvivikTrackWithSections) {
            object = (DorvivikTrackWithSections) object;
            if (Intrinsics.areEqual(this.track, ((DorvivikTrackWithSections) object).track) && Intrinsics.areEqual(this.sections, ((DorvivikTrackWithSections) object).sections)) {
                return true;
            }
            return false;
        }
        return false;
    }
}
