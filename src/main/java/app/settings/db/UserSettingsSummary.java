package app.settings.db;

import f.x.c.Intrinsics;

import j.u.b.n_2;

/**
 * Id and name of one stored settings set, as built by SettingsSummaryCallable.
 */
public final class UserSettingsSummary {
    // a: same contents when equal; b: same item when the ids match
    public static final n_2.e<UserSettingsSummary> DIFF_CALLBACK = new n_2.e() {
        @Override
        public boolean a(Object oldObject, Object newObject) {
            UserSettingsSummary oldItem = (UserSettingsSummary) oldObject;
            UserSettingsSummary newItem = (UserSettingsSummary) newObject;
            Intrinsics.f(oldItem, "oldItem");
            Intrinsics.f(newItem, "newItem");
            return Intrinsics.b(oldItem, newItem);
        }

        @Override
        public boolean b(Object oldObject, Object newObject) {
            UserSettingsSummary oldItem = (UserSettingsSummary) oldObject;
            UserSettingsSummary newItem = (UserSettingsSummary) newObject;
            Intrinsics.f(oldItem, "oldItem");
            Intrinsics.f(newItem, "newItem");
            // Matching on id alone lets a renamed set count as the same item whose contents
            // changed.
            return oldItem.id == newItem.id;
        }
    };
    public final int id;

    public final String name;

    public UserSettingsSummary(int id, String name) {
        Intrinsics.f(name, "name");
        this.id = id;
        this.name = name;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof UserSettingsSummary) {
                UserSettingsSummary userSettingsSummary = (UserSettingsSummary) obj;
                // Equal only when both id and name match, so a rename breaks equality.
                if (!(this.id == userSettingsSummary.id) || !Intrinsics.b(this.name, userSettingsSummary.name)) {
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
        int idHash = this.id * 31;
        String str = this.name;
        if (str != null) {
            hashCode = str.hashCode();
        } else {
            hashCode = 0;
        }
        // Example: id 2 and name A give 2 * 31 + 65 = 127. A null name adds 0.
        return idHash + hashCode;
    }

    public String toString() {
        return "UserSettingsSummary(id=" + this.id + ", name=" + this.name + ")";
    }
}
