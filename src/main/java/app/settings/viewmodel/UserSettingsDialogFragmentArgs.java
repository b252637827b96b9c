/*
 * Carries the single required integer argument, index, for the user settings dialog. It is built
 * from a navigation Bundle and compared by that value alone.
 */
package app.settings.viewmodel;

import android.os.Bundle;

import androidx.navigation.NavArgs;
import kotlin.jvm.internal.Intrinsics;

public final class UserSettingsDialogFragmentArgs implements NavArgs {
    public final int index;

    public static final UserSettingsDialogFragmentArgs fromBundle(Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        // The class loader is set before reading so that the bundle unparcels with this app's
        // classes.
        bundle.setClassLoader(UserSettingsDialogFragmentArgs.class.getClassLoader());
        // The argument has no default, so a missing key throws IllegalArgumentException instead of
        // silently reading the 0 that getInt returns for an absent key.
        if (!bundle.containsKey("index")) {
            throw new IllegalArgumentException("Required argument \"index\" is missing and does not have an android:defaultValue");
        }
        int index = bundle.getInt("index");
        return new UserSettingsDialogFragmentArgs(index);
    }

    public UserSettingsDialogFragmentArgs(int index) {
        this.index = index;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof UserSettingsDialogFragmentArgs) {
                UserSettingsDialogFragmentArgs other = (UserSettingsDialogFragmentArgs) o;
                if (index == other.index) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The hash is the index itself, which stays consistent with equals comparing only the
        // index.
        return index;
    }

    @Override
    public String toString() {
        return "UserSettingsDialogFragmentArgs(index=" + index + ")";
    }
}
