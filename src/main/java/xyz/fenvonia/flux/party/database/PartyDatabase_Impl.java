package xyz.fenvonia.flux.party.database;

import android.content.Context;

import app.party.database.PartyDao;
import app.party.database.PartyDaoImpl;
import app.party.database.PartyModeDao;
import app.party.database.PartyModeDaoImpl;

import common.shared.build.util.Outlined;

import j.v.i_2;
import j.v.j_2;
import j.v.k_2;
import j.v.r.d_2;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;

/**
 * Database for the three party tables. The CREATE statements in a, the expected descriptions in g
 * and the two hash strings describe one schema and must change together.
 */
public final class PartyDatabase_Impl extends PartyDatabase {
    /**
     * Both DAO fields are volatile so that instances published by the getters are seen fully built
     * without taking the lock.
     */
    public volatile PartyDao settingsDao;
    public volatile PartyModeDao modesDao;

    @Override
    public j.x.a.c e(j.v.c databaseConfiguration) {
        k_2 roomOpenHelper = new k_2(databaseConfiguration, new k_2.a(35) {
            @Override
            public void a(j.x.a.b supportSQLiteDatabase) {
                ((j.x.a.f.a) supportSQLiteDatabase).g.execSQL("CREATE TABLE IF NOT EXISTS `DatabasePartySettings` (`id` INTEGER NOT NULL, `palette` INTEGER NOT NULL, `allLightsThreshold` INTEGER NOT NULL, `brightnessThreshold` REAL NOT NULL, `overallBrightness` REAL NOT NULL, `delay` INTEGER NOT NULL, `audibleThreshold` REAL NOT NULL, `durationThreshold` REAL NOT NULL, `colorMixing` INTEGER NOT NULL, `colorMixingThreshold` REAL NOT NULL, `strobeIntensity` INTEGER NOT NULL, `supportLightsExtended` INTEGER NOT NULL, `lastingEffect` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                j.x.a.f.a frameworkSQLiteDatabase = (j.x.a.f.a) supportSQLiteDatabase;
                frameworkSQLiteDatabase.g.execSQL("CREATE TABLE IF NOT EXISTS `DatabaseAllLightsPitches` (`id` INTEGER NOT NULL, `pitches` TEXT NOT NULL, PRIMARY KEY(`id`))");
                // The DEFAULT values 0, 1 and 0 reappear as "0", "1" and "0" in the expected
                // DatabasePartyModes description. Changing only one side makes g report a
                // mismatch.
                frameworkSQLiteDatabase.g.execSQL("CREATE TABLE IF NOT EXISTS `DatabasePartyModes` (`id` INTEGER NOT NULL, `mode` INTEGER NOT NULL DEFAULT 0, `useNextBrightness` INTEGER NOT NULL DEFAULT 1, `colorsSelection` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`id`))");
                frameworkSQLiteDatabase.g.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // This hash must equal the first string passed to the helper constructor below.
                frameworkSQLiteDatabase.g.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '38cafbead48cf6a45ddc3ef56cf7f4a0')");
            }

            @Override
            public void b(j.x.a.b supportSQLiteDatabase) {
                ((j.x.a.f.a) supportSQLiteDatabase).g.execSQL("DROP TABLE IF EXISTS `DatabasePartySettings`");
                j.x.a.f.a frameworkSQLiteDatabase = (j.x.a.f.a) supportSQLiteDatabase;
                frameworkSQLiteDatabase.g.execSQL("DROP TABLE IF EXISTS `DatabaseAllLightsPitches`");
                frameworkSQLiteDatabase.g.execSQL("DROP TABLE IF EXISTS `DatabasePartyModes`");
                List<j_2.b> list = PartyDatabase_Impl.this.h;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        Objects.requireNonNull(PartyDatabase_Impl.this.h.get(i));
                    }
                }
            }

            @Override
            public void c(j.x.a.b supportSQLiteDatabase) {
                // A null list skips the loop. The size is fixed at the start, so entries added
                // during the loop are not visited.
                List<j_2.b> list = PartyDatabase_Impl.this.h;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        PartyDatabase_Impl.this.h.get(i).a(supportSQLiteDatabase);
                    }
                }
            }

            @Override
            public void d(j.x.a.b supportSQLiteDatabase) {
                PartyDatabase_Impl.this.a_4 = supportSQLiteDatabase;
                PartyDatabase_Impl.this.h(supportSQLiteDatabase);
                List<j_2.b> list = PartyDatabase_Impl.this.h;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        PartyDatabase_Impl.this.h.get(i).b(supportSQLiteDatabase);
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
                // The 13 entries are one per DatabasePartySettings column, including
                // lastingEffect, which is added through putAndNewSet.
                HashMap hashMap = new HashMap(13);
                hashMap.put("id", new d_2.a("id", "INTEGER", true, 1, null, 1));
                hashMap.put("palette", new d_2.a("palette", "INTEGER", true, 0, null, 1));
                hashMap.put("allLightsThreshold", new d_2.a("allLightsThreshold", "INTEGER", true, 0, null, 1));
                hashMap.put("brightnessThreshold", new d_2.a("brightnessThreshold", "REAL", true, 0, null, 1));
                hashMap.put("overallBrightness", new d_2.a("overallBrightness", "REAL", true, 0, null, 1));
                hashMap.put("delay", new d_2.a("delay", "INTEGER", true, 0, null, 1));
                hashMap.put("audibleThreshold", new d_2.a("audibleThreshold", "REAL", true, 0, null, 1));
                hashMap.put("durationThreshold", new d_2.a("durationThreshold", "REAL", true, 0, null, 1));
                hashMap.put("colorMixing", new d_2.a("colorMixing", "INTEGER", true, 0, null, 1));
                hashMap.put("colorMixingThreshold", new d_2.a("colorMixingThreshold", "REAL", true, 0, null, 1));
                hashMap.put("strobeIntensity", new d_2.a("strobeIntensity", "INTEGER", true, 0, null, 1));
                hashMap.put("supportLightsExtended", new d_2.a("supportLightsExtended", "INTEGER", true, 0, null, 1));
                HashSet foreignKeys = Outlined.putAndNewSet(hashMap, "lastingEffect", new d_2.a("lastingEffect", "INTEGER", true, 0, null, 1), 0);
                d_2 tableInfo = new d_2("DatabasePartySettings", hashMap, foreignKeys, new HashSet(0));
                d_2 found = d_2.a(supportSQLiteDatabase, "DatabasePartySettings");
                // Tables are compared in order: settings, then pitches, then modes. The first
                // mismatch returns false with the expected and found descriptions, so later tables
                // are not compared.
                if (!tableInfo.equals(found)) {
                    return new k_2.b(false, Outlined.concat("DatabasePartySettings(xyz.fenvonia.flux.party.database.DatabasePartySettings).\n Expected:\n", tableInfo, "\n Found:\n", found));
                }
                HashMap hashMap2 = new HashMap(2);
                hashMap2.put("id", new d_2.a("id", "INTEGER", true, 1, null, 1));
                HashSet foreignKeys2 = Outlined.putAndNewSet(hashMap2, "pitches", new d_2.a("pitches", "TEXT", true, 0, null, 1), 0);
                d_2 tableInfo2 = new d_2("DatabaseAllLightsPitches", hashMap2, foreignKeys2, new HashSet(0));
                d_2 found2 = d_2.a(supportSQLiteDatabase, "DatabaseAllLightsPitches");
                if (!tableInfo2.equals(found2)) {
                    return new k_2.b(false, Outlined.concat("DatabaseAllLightsPitches(xyz.fenvonia.flux.party.database.DatabaseAllLightsPitches).\n Expected:\n", tableInfo2, "\n Found:\n", found2));
                }
                HashMap hashMap3 = new HashMap(4);
                hashMap3.put("id", new d_2.a("id", "INTEGER", true, 1, null, 1));
                // "0" here must match DEFAULT 0 in the CREATE statement. Columns in the settings
                // and pitches tables pass null because they declare no default.
                hashMap3.put("mode", new d_2.a("mode", "INTEGER", true, 0, "0", 1));
                hashMap3.put("useNextBrightness", new d_2.a("useNextBrightness", "INTEGER", true, 0, "1", 1));
                HashSet foreignKeys3 = Outlined.putAndNewSet(hashMap3, "colorsSelection", new d_2.a("colorsSelection", "INTEGER", true, 0, "0", 1), 0);
                d_2 tableInfo3 = new d_2("DatabasePartyModes", hashMap3, foreignKeys3, new HashSet(0));
                d_2 found3 = d_2.a(supportSQLiteDatabase, "DatabasePartyModes");
                if (!tableInfo3.equals(found3)) {
                    return new k_2.b(false, Outlined.concat("DatabasePartyModes(xyz.fenvonia.flux.party.database.DatabasePartyModes).\n Expected:\n", tableInfo3, "\n Found:\n", found3));
                }
                return new k_2.b(true, null);
            }
        }, "38cafbead48cf6a45ddc3ef56cf7f4a0", "e50c3cc1d42f56ed2a1a978473bd063d");
        Context context = databaseConfiguration.b;
        String name = databaseConfiguration.c;
        if (context != null) {
            return databaseConfiguration.a.a(new j.x.a.c.b(context, name, roomOpenHelper));
        }
        throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }

    @Override
    public i_2 d() {
        // These table names are the same three created in a and dropped in b. A new table belongs
        // in all of these places and in g.
        return new i_2(this, new HashMap(0), new HashMap(0), "DatabasePartySettings", "DatabaseAllLightsPitches", "DatabasePartyModes");
    }

    @Override
    public PartyDao getPartyDao() {
        PartyDao partyDao;
        if (this.settingsDao != null) {
            return this.settingsDao;
        }
        // Double-checked locking keeps at most one PartyDaoImpl per database instance. The locked
        // re-check covers two threads that both saw null.
        synchronized (this) {
            if (this.settingsDao == null) {
                this.settingsDao = new PartyDaoImpl(this);
            }
            partyDao = this.settingsDao;
        }
        return partyDao;
    }

    @Override
    public PartyModeDao getDataDao() {
        PartyModeDao partyModeDao;
        if (this.modesDao != null) {
            return this.modesDao;
        }
        // This locks on this, the same monitor getPartyDao uses, so first-time creation of either
        // DAO briefly blocks the other.
        synchronized (this) {
            if (this.modesDao == null) {
                this.modesDao = new PartyModeDaoImpl(this);
            }
            partyModeDao = this.modesDao;
        }
        return partyModeDao;
    }
}
