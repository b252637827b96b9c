/*
 * Lightweight id-and-name view of a settings set, with a DiffUtil callback for list adapters.
 * DiffUtil treats two summaries as the same item when their ids match and as unchanged when equals
 * holds. A rename that keeps the id therefore shows as an in-place change rather than a removal
 * plus an insertion.
 */
package app.settings.db;

import kotlin.jvm.internal.Intrinsics;

import androidx.recyclerview.widget.DiffUtil;

public final class UserSettingsSummary {
    // areContentsTheSame: same contents when equal; areItemsTheSame: same item when the ids match
    public static final DiffUtil.ItemCallback<UserSettingsSummary> DIFF_CALLBACK = new DiffUtil.ItemCallback() {
        @Override
        public boolean areContentsTheSame(Object oldObject, Object newObject) {
            UserSettingsSummary oldItem = (UserSettingsSummary) oldObject;
            UserSettingsSummary newItem = (UserSettingsSummary) newObject;
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            return Intrinsics.areEqual(oldItem, newItem);
        }

        @Override
        public boolean areItemsTheSame(Object oldObject, Object newObject) {
            UserSettingsSummary oldItem = (UserSettingsSummary) oldObject;
            UserSettingsSummary newItem = (UserSettingsSummary) newObject;
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            // Identity rests on id alone, so the name may differ between old and new lists.
            return oldItem.id == newItem.id;
        }
    };
    public final int id;

    public final String name;

    /**
     * Rejects a null name by throwing, so a cursor row whose name column is NULL fails here.
     */
    public UserSettingsSummary(int id, String name) {
        Intrinsics.checkNotNullParameter(name, "name");
        this.id = id;
        this.name = name;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof UserSettingsSummary) {
                UserSettingsSummary userSettingsSummary = (UserSettingsSummary) obj;
                if (!(this.id == userSettingsSummary.id) || !Intrinsics.areEqual(this.name, userSettingsSummary.name)) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        int hashCode;
        // For id 3 and name "A": 3 * 31 + "A".hashCode() (65) = 158.
        int idHash = this.id * 31;
        String str = this.name;
        if (str != null) {
            hashCode = str.hashCode();
        } else {
            hashCode = 0;
        }
        return idHash + hashCode;
    }

    public String toString() {
        return "UserSettingsSummary(id=" + this.id + ", name=" + this.name + ")";
    }
}
