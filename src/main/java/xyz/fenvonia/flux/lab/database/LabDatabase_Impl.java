package xyz.fenvonia.flux.lab.database;

import android.content.Context;

import app.palette.model.PaletteDaoImpl;
import app.palette.model.Paletted;

import common.shared.build.util.Outlined;

import j.v.i_2;
import j.v.j_2;
import j.v.k_2;
import j.v.r.d_2;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;

/**
 * Database for the palette tables. The schema is written three times here: in the CREATE
 * statements, in the expected descriptions in g, and in the hash strings. All three must change
 * together.
 */
public final class LabDatabase_Impl extends LabDatabase {
    /**
     * The field is volatile so that a DAO published by getDao is seen fully built by threads that
     * skip the lock.
     */
    public volatile Paletted paletteDao;

    @Override
    public j.x.a.c e(j.v.c databaseConfiguration) {
        k_2 roomOpenHelper = new k_2(databaseConfiguration, new k_2.a(12) {
            @Override
            public void a(j.x.a.b supportSQLiteDatabase) {
                ((j.x.a.f.a) supportSQLiteDatabase).g.execSQL("CREATE TABLE IF NOT EXISTS `DatabasePalette` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `label` TEXT NOT NULL, `premium` INTEGER NOT NULL, `userMade` INTEGER NOT NULL, `generatedFor` TEXT)");
                j.x.a.f.a frameworkSQLiteDatabase = (j.x.a.f.a) supportSQLiteDatabase;
                frameworkSQLiteDatabase.g.execSQL("CREATE TABLE IF NOT EXISTS `DatabasePaletteColor` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `paletteId` INTEGER NOT NULL, `position` INTEGER NOT NULL, `r` INTEGER NOT NULL, `g` INTEGER NOT NULL, `b` INTEGER NOT NULL, FOREIGN KEY(`paletteId`) REFERENCES `DatabasePalette`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                frameworkSQLiteDatabase.g.execSQL("CREATE INDEX IF NOT EXISTS `index_DatabasePaletteColor_paletteId` ON `DatabasePaletteColor` (`paletteId`)");
                frameworkSQLiteDatabase.g.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // This hash must be the same value as the first string passed to the helper
                // constructor below.
                frameworkSQLiteDatabase.g.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6cc37e80b3dd190ac396d65ee31462c2')");
            }

            @Override
            public void b(j.x.a.b supportSQLiteDatabase) {
                ((j.x.a.f.a) supportSQLiteDatabase).g.execSQL("DROP TABLE IF EXISTS `DatabasePalette`");
                ((j.x.a.f.a) supportSQLiteDatabase).g.execSQL("DROP TABLE IF EXISTS `DatabasePaletteColor`");
                // A null list skips the loop. The size is read once, so entries added during the
                // loop are not visited.
                List<j_2.b> list = LabDatabase_Impl.this.h;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        Objects.requireNonNull(LabDatabase_Impl.this.h.get(i));
                    }
                }
            }

            @Override
            public void c(j.x.a.b supportSQLiteDatabase) {
                List<j_2.b> list = LabDatabase_Impl.this.h;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        LabDatabase_Impl.this.h.get(i).a(supportSQLiteDatabase);
                    }
                }
            }

            @Override
            public void d(j.x.a.b supportSQLiteDatabase) {
                LabDatabase_Impl.this.a_4 = supportSQLiteDatabase;
                ((j.x.a.f.a) supportSQLiteDatabase).g.execSQL("PRAGMA foreign_keys = ON");
                LabDatabase_Impl.this.h(supportSQLiteDatabase);
                List<j_2.b> list = LabDatabase_Impl.this.h;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        LabDatabase_Impl.this.h.get(i).b(supportSQLiteDatabase);
                    }
                }
            }

            @Override
            public void e(j.x.a.b supportSQLiteDatabase) {
            }

            @Override
            public void f(j.x.a.b supportSQLiteDatabase) {
                j.v.r.b.a(supportSQLiteDatabase);
            }

            @Override
            public k_2.b g(j.x.a.b supportSQLiteDatabase) {
                // The capacity of 5 matches the five DatabasePalette columns. Every column in the
                // CREATE statement needs an entry here, or the comparison below fails.
                HashMap hashMap = new HashMap(5);
                hashMap.put("id", new d_2.a("id", "INTEGER", true, 1, null, 1));
                hashMap.put("label", new d_2.a("label", "TEXT", true, 0, null, 1));
                hashMap.put("premium", new d_2.a("premium", "INTEGER", true, 0, null, 1));
                hashMap.put("userMade", new d_2.a("userMade", "INTEGER", true, 0, null, 1));
                // generatedFor is the only column passed false, which matches its TEXT column
                // without NOT NULL.
                HashSet foreignKeys = Outlined.putAndNewSet(hashMap, "generatedFor", new d_2.a("generatedFor", "TEXT", false, 0, null, 1), 0);
                d_2 tableInfo = new d_2("DatabasePalette", hashMap, foreignKeys, new HashSet(0));
                d_2 found = d_2.a(supportSQLiteDatabase, "DatabasePalette");
                // The first mismatch returns at once, so DatabasePaletteColor is checked only when
                // DatabasePalette matches. The message carries both the expected and the found
                // description.
                if (!tableInfo.equals(found)) {
                    return new k_2.b(false, Outlined.concat("DatabasePalette(xyz.fenvonia.flux.lab.database.DatabasePalette).\n Expected:\n", tableInfo, "\n Found:\n", found));
                }
                HashMap hashMap2 = new HashMap(6);
                hashMap2.put("id", new d_2.a("id", "INTEGER", true, 1, null, 1));
                hashMap2.put("paletteId", new d_2.a("paletteId", "INTEGER", true, 0, null, 1));
                hashMap2.put("position", new d_2.a("position", "INTEGER", true, 0, null, 1));
                hashMap2.put("r", new d_2.a("r", "INTEGER", true, 0, null, 1));
                hashMap2.put("g", new d_2.a("g", "INTEGER", true, 0, null, 1));
                HashSet hashSet = Outlined.putAndNewSet(hashMap2, "b", new d_2.a("b", "INTEGER", true, 0, null, 1), 1);
                // This mirrors the FOREIGN KEY clause on paletteId. The delete action CASCADE
                // comes first and the update action NO ACTION second, the reverse of their order
                // in the SQL.
                hashSet.add(new d_2.b("DatabasePalette", "CASCADE", "NO ACTION", Arrays.asList("paletteId"), Arrays.asList("id")));
                HashSet hashSet2 = new HashSet(1);
                // false matches the plain, non-unique CREATE INDEX on paletteId.
                hashSet2.add(new d_2.d_3("index_DatabasePaletteColor_paletteId", false, Arrays.asList("paletteId")));
                d_2 tableInfo2 = new d_2("DatabasePaletteColor", hashMap2, hashSet, hashSet2);
                d_2 found2 = d_2.a(supportSQLiteDatabase, "DatabasePaletteColor");
                if (!tableInfo2.equals(found2)) {
                    return new k_2.b(false, Outlined.concat("DatabasePaletteColor(xyz.fenvonia.flux.lab.database.DatabasePaletteColor).\n Expected:\n", tableInfo2, "\n Found:\n", found2));
                }
                return new k_2.b(true, null);
            }
        }, "6cc37e80b3dd190ac396d65ee31462c2", "19c0954f403b31eb6d79298bbea35234");
        Context context = databaseConfiguration.b;
        String name = databaseConfiguration.c;
        // A null context is rejected with IllegalArgumentException before the configuration's
        // factory is called.
        if (context != null) {
            return databaseConfiguration.a.a(new j.x.a.c.b(context, name, roomOpenHelper));
        }
        throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }

    @Override
    public i_2 d() {
        return new i_2(this, new HashMap(0), new HashMap(0), "DatabasePalette", "DatabasePaletteColor");
    }

    @Override
    public Paletted getDao() {
        Paletted paletted;
        // Double-checked locking: the unlocked read serves the common case, and the locked
        // re-check keeps at most one PaletteDaoImpl per database instance.
        if (this.paletteDao != null) {
            return this.paletteDao;
        }
        synchronized (this) {
            if (this.paletteDao == null) {
                this.paletteDao = new PaletteDaoImpl(this);
            }
            paletted = this.paletteDao;
        }
        return paletted;
    }
}
