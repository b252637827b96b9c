/*
 * Value type for one stored palette row: id, label, premium and user-made flags, and an optional
 * generatedFor string. equals, hashCode and toString all cover the same five fields. Two instances
 * with matching fields are therefore interchangeable as keys in sets and maps.
 */
package app.palette.model;

import kotlin.jvm.internal.Intrinsics;

public final class DatabasePalette {
    public final int id;
    public final String label;
    public final boolean premium;
    public final boolean userMade;
    public final String generatedFor;

    public DatabasePalette(int id, String label, boolean premium, boolean userMade, String generatedFor) {
        // label must be non-null, while generatedFor may be null.
        Intrinsics.checkNotNullParameter(label, "label");
        this.id = id;
        this.label = label;
        this.premium = premium;
        this.userMade = userMade;
        this.generatedFor = generatedFor;
    }

    // Bits of defaultsMask select defaults: 1 gives id 0, 4 and 8 make premium and userMade true; generatedFor is always null.
    public DatabasePalette(int id, String label, boolean premium, boolean userMade, String generatedFor, int defaultsMask) {
        // For example, mask 5 with id 7 and premium false gives id 0 and premium true; bit 2 is
        // never read, so label is always used as passed.
        this((defaultsMask & 1) != 0 ? 0 : id, label, (defaultsMask & 4) != 0 ? true : premium, (defaultsMask & 8) != 0 ? true : userMade, null);
        int generatedForFlag = defaultsMask & 0x10;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof DatabasePalette) {
                DatabasePalette databasePalette = (DatabasePalette) obj;
                // All five fields must match; areEqual lets a null generatedFor equal only another
                // null.
                if (this.id == databasePalette.id && Intrinsics.areEqual(this.label, databasePalette.label) && this.premium == databasePalette.premium && this.userMade == databasePalette.userMade && Intrinsics.areEqual(this.generatedFor, databasePalette.generatedFor)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the fields in declaration order with multiplier 31, each flag counting as 1 or 0;
        // id alone contributes id times 31 to the fourth, e.g. 2 gives 1847042, and int overflow
        // wraps.
        int i = this.id * 31;
        String str = this.label;
        int i2 = (i + (str != null ? str.hashCode() : 0)) * 31;
        int i3 = (i2 + (this.premium ? 1 : 0)) * 31;
        int i4 = (i3 + (this.userMade ? 1 : 0)) * 31;
        String str2 = this.generatedFor;
        return i4 + (str2 != null ? str2.hashCode() : 0);
    }

    @Override
    public String toString() {
        // Produces text such as DatabasePalette(id=3, label=Warm, premium=false, userMade=true,
        // generatedFor=null).
        StringBuilder t = new StringBuilder("DatabasePalette(id=");
        t.append(this.id);
        t.append(", label=");
        t.append(this.label);
        t.append(", premium=");
        t.append(this.premium);
        t.append(", userMade=");
        t.append(this.userMade);
        t.append(", generatedFor=");
        return t.append(this.generatedFor).append(")").toString();
    }
}
