package xyz.fenvonia.flux.settings.database;

import android.content.Context;

import app.settings.db.SettingsDao;
import app.settings.db.SettingsDaoImpl;

import j.v.i_2;
import j.v.k_2;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

/**
 * Holds the user settings table and hands out one shared SettingsDao per instance.
 */
public final class SettingsDatabase_Impl extends SettingsDatabase {
    /**
     * Volatile so the unlocked read in settingsDao() never sees a half-built DAO.
     */
    public volatile SettingsDao settingsDao;

    @Override
    public j.x.a.c e(j.v.c configuration) {
        final k_2 _openCallback =
                new k_2(configuration, new k_2.a(2) {
                    // Creates the table and the single bookkeeping row. The hash literal must stay
                    // equal to the first hash string passed to the constructor. With
                    // AUTOINCREMENT, SQLite never hands out the id of a deleted row again.
                    @Override
                    public void a(final j.x.a.b _db) {
                        ((j.x.a.f.a) _db).g.execSQL("CREATE TABLE IF NOT EXISTS `DatabaseUserSettings` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `allLightsThreshold` INTEGER NOT NULL, `brightnessThreshold` REAL NOT NULL, `overallBrightness` REAL NOT NULL, `audibleThreshold` REAL NOT NULL, `durationThreshold` REAL NOT NULL, `strobeIntensity` INTEGER NOT NULL, `lastingEffect` INTEGER NOT NULL, `delay` INTEGER NOT NULL, `colorMixing` INTEGER NOT NULL, `colorMixingThreshold` REAL NOT NULL)");
                        ((j.x.a.f.a) _db).g.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                        ((j.x.a.f.a) _db).g.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f84ef5ca5ce442cac99c74b419bbe72b')");
                    }

                    // Drops the table; IF EXISTS keeps this from throwing when it is absent. The
                    // loop only throws on a null entry.
                    @Override
                    public void b(final j.x.a.b _db) {
                        ((j.x.a.f.a) _db).g.execSQL("DROP TABLE IF EXISTS `DatabaseUserSettings`");
                        if (SettingsDatabase_Impl.this.h != null) {
                            for (int _i = 0, _size = SettingsDatabase_Impl.this.h.size(); _i < _size; _i++) {
                                Objects.requireNonNull(SettingsDatabase_Impl.this.h.get(_i));
                            }
                        }
                    }

                    @Override
                    public void c(final j.x.a.b _db) {
                        if (SettingsDatabase_Impl.this.h != null) {
                            for (int _i = 0, _size = SettingsDatabase_Impl.this.h.size(); _i < _size; _i++) {
                                SettingsDatabase_Impl.this.h.get(_i).a(_db);
                            }
                        }
                    }

                    @Override
                    public void d(final j.x.a.b _db) {
                        // Assigned before h(_db) and the entry callbacks, so the rest of this
                        // method sees this handle.
                        SettingsDatabase_Impl.this.a_4 = _db;
                        SettingsDatabase_Impl.this.h(_db);
                        if (SettingsDatabase_Impl.this.h != null) {
                            for (int _i = 0, _size = SettingsDatabase_Impl.this.h.size(); _i < _size; _i++) {
                                SettingsDatabase_Impl.this.h.get(_i).b(_db);
                            }
                        }
                    }

                    @Override
                    public void e(final j.x.a.b _db) {
                    }

                    @Override
                    public void f(final j.x.a.b _db) {
                        j.v.r.b.a(_db);
                    }

                    // Returns false with an Expected/Found message if the stored table differs
                    // from the layout built here. Otherwise it returns true.
                    @Override
                    public k_2.b g(final j.x.a.b _db) {
                        // Capacity 12 equals the column count.
                        final HashMap<String, j.v.r.d_2.a> _columnsDatabaseUserSettings = new HashMap<String, j.v.r.d_2.a>(12);
                        // Only id carries 1 in the fourth argument, matching its PRIMARY KEY. All
                        // twelve columns pass true, matching NOT NULL.
                        _columnsDatabaseUserSettings.put("id", new j.v.r.d_2.a("id", "INTEGER", true, 1, null, 1));
                        _columnsDatabaseUserSettings.put("name", new j.v.r.d_2.a("name", "TEXT", true, 0, null, 1));
                        _columnsDatabaseUserSettings.put("allLightsThreshold", new j.v.r.d_2.a("allLightsThreshold", "INTEGER", true, 0, null, 1));
                        _columnsDatabaseUserSettings.put("brightnessThreshold", new j.v.r.d_2.a("brightnessThreshold", "REAL", true, 0, null, 1));
                        _columnsDatabaseUserSettings.put("overallBrightness", new j.v.r.d_2.a("overallBrightness", "REAL", true, 0, null, 1));
                        _columnsDatabaseUserSettings.put("audibleThreshold", new j.v.r.d_2.a("audibleThreshold", "REAL", true, 0, null, 1));
                        _columnsDatabaseUserSettings.put("durationThreshold", new j.v.r.d_2.a("durationThreshold", "REAL", true, 0, null, 1));
                        _columnsDatabaseUserSettings.put("strobeIntensity", new j.v.r.d_2.a("strobeIntensity", "INTEGER", true, 0, null, 1));
                        _columnsDatabaseUserSettings.put("lastingEffect", new j.v.r.d_2.a("lastingEffect", "INTEGER", true, 0, null, 1));
                        _columnsDatabaseUserSettings.put("delay", new j.v.r.d_2.a("delay", "INTEGER", true, 0, null, 1));
                        _columnsDatabaseUserSettings.put("colorMixing", new j.v.r.d_2.a("colorMixing", "INTEGER", true, 0, null, 1));
                        _columnsDatabaseUserSettings.put("colorMixingThreshold", new j.v.r.d_2.a("colorMixingThreshold", "REAL", true, 0, null, 1));
                        final HashSet _foreignKeysDatabaseUserSettings = new HashSet(0);
                        final HashSet<j.v.r.d_2.d_3> _indicesDatabaseUserSettings = new HashSet<j.v.r.d_2.d_3>(0);
                        final j.v.r.d_2 _infoDatabaseUserSettings = new j.v.r.d_2("DatabaseUserSettings", _columnsDatabaseUserSettings, _foreignKeysDatabaseUserSettings, _indicesDatabaseUserSettings);
                        final j.v.r.d_2 _existingDatabaseUserSettings = j.v.r.d_2.a(_db, "DatabaseUserSettings");
                        if (!_infoDatabaseUserSettings.equals(_existingDatabaseUserSettings)) {
                            return new k_2.b(false, "DatabaseUserSettings(xyz.fenvonia.flux.settings.database.DatabaseUserSettings).\n"
                                    + " Expected:\n" + _infoDatabaseUserSettings + "\n"
                                    + " Found:\n" + _existingDatabaseUserSettings);
                        }
                        return new k_2.b(true, null);
                    }
                }, "f84ef5ca5ce442cac99c74b419bbe72b", "80d2949d2df8735723cc0e621ea9df4c");
        final Context _context = configuration.b;
        final String _name = configuration.c;
        // Fails before any helper is built. The name is passed on without a check.
        if (_context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        final j.x.a.c.b _sqliteConfig = new j.x.a.c.b(_context, _name, _openCallback);
        final j.x.a.c _helper = configuration.a.a(_sqliteConfig);
        return _helper;
    }

    @Override
    public i_2 d() {
        // Empty because there are no shadow tables or views. The trailing list must name every
        // table created above.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new i_2(this, _shadowTablesMap, _viewTables, "DatabaseUserSettings");
    }

    /**
     * Returns one SettingsDaoImpl per instance.
     */
    @Override
    public SettingsDao settingsDao() {
        if (settingsDao != null) {
            return settingsDao;
        }
        synchronized(this) {
            // The second check under the lock stops two racing threads from each building a DAO.
            if(settingsDao == null) {
                settingsDao = new SettingsDaoImpl(this);
            }
            return settingsDao;
        }
    }
}
