/*
 * Value type for one stored palette color. It holds the row id, the owning palette id, a position
 * within the palette, and red, green and blue components. paletteId is the one non-final field,
 * and equals and hashCode both read it. It must not change while the object is a key in a
 * hash-based collection.
 */
package app.palette.model;

public final class DatabasePaletteColor {
    public final int id;
    /**
     * Non-final, so it can be reassigned after construction.
     */
    public int paletteId;

    public final int position;

    public final int r;

    public final int g;

    public final int b;

    public DatabasePaletteColor(int id, int paletteId, int position, int r, int g, int b) {
        this.id = id;
        this.paletteId = paletteId;
        this.position = position;
        this.r = r;
        this.g = g;
        this.b = b;
    }

    // Bit 1 of defaultsMask gives id 0.
    public DatabasePaletteColor(int id, int paletteId, int position, int r, int g, int b, int defaultsMask) {
        // Only bit 1 is read: mask 1 with id 9 gives id 0, and any other mask keeps the id.
        this((defaultsMask & 1) != 0 ? 0 : id, paletteId, position, r, g, b);
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof DatabasePaletteColor) {
                DatabasePaletteColor databasePaletteColor = (DatabasePaletteColor) obj;
                // Equal only when all six fields match, position included.
                if (this.id == databasePaletteColor.id && this.paletteId == databasePaletteColor.paletteId && this.position == databasePaletteColor.position && this.r == databasePaletteColor.r && this.g == databasePaletteColor.g && this.b == databasePaletteColor.b) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the fields in order with multiplier 31, e.g. id 1, paletteId 2, position 0, r 255,
        // g 0, b 0 gives 30721248; larger values wrap on int overflow.
        return (((((((((this.id * 31) + this.paletteId) * 31) + this.position) * 31) + this.r) * 31) + this.g) * 31) + this.b;
    }

    @Override
    public String toString() {
        // Produces text such as DatabasePaletteColor(id=1, paletteId=2, position=0, r=255, g=0,
        // b=0).
        StringBuilder t = new StringBuilder("DatabasePaletteColor(id=");
        t.append(this.id);
        t.append(", paletteId=");
        t.append(this.paletteId);
        t.append(", position=");
        t.append(this.position);
        t.append(", r=");
        t.append(this.r);
        t.append(", g=");
        t.append(this.g);
        t.append(", b=");
        return t.append(this.b).append(")").toString();
    }
}
