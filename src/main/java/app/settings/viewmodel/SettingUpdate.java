/*
 * Holds a settings change as two strings, the value before and the value after, plus a modified
 * flag, with value-based equality, hashing and a readable text form. The constructor rejects null
 * strings and the fields are final, so the null branches in hashCode never apply to an instance
 * built through it.
 */
package app.settings.viewmodel;

import kotlin.jvm.internal.Intrinsics;

/**
 * A settings change: the value before and after the update, and whether the settings are modified.
 */
public final class SettingUpdate {
    public final String before;
    public final String after;
    public final boolean modified;

    public SettingUpdate(String before, String after, boolean modified) {
        Intrinsics.checkNotNullParameter(before, "before");
        Intrinsics.checkNotNullParameter(after, "after");
        this.before = before;
        this.after = after;
        this.modified = modified;
    }

    @Override
    public boolean equals(Object o) {
        // The same instance is equal at once. Otherwise the other object must be a SettingUpdate
        // with equal before and after strings and the same flag.
        if (this != o) {
            if (o instanceof SettingUpdate) {
                SettingUpdate other = (SettingUpdate) o;
                if (Intrinsics.areEqual(before, other.before) && Intrinsics.areEqual(after, other.after) && modified == other.modified) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The hash is (before·31 + after)·31 + flag. For example, "a", "b" and true give ((97·31 +
        // 98)·31) + 1 = 96256.
        int result = (before != null ? before.hashCode() : 0) * 31;
        result = (result + (after != null ? after.hashCode() : 0)) * 31;
        return result + (modified ? 1 : 0);
    }

    @Override
    public String toString() {
        // The printed label is SettingUpdated, so search log output for that name rather than the
        // class name.
        return "SettingUpdated(before=" + before + ", after=" + after + ", modified=" + modified + ")";
    }
}
