package app.settings.db;

import j.v.RoomDatabase;
import j.v.o_2;

public final class SettingsDaoImpl implements SettingsDao {
    public final o_2 __deletionAdapterOfDatabaseUserSettings;
    public final RoomDatabase __db;
    public final j.v.e<DatabaseUserSettings> __insertionAdapterOfDatabaseUserSettings;

    public SettingsDaoImpl(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        this.__insertionAdapterOfDatabaseUserSettings = new j.v.e(roomDatabase) {
            @Override
            public String c() {
                // Column order must match bind indexes 1 to 12 in e below. nullif turns an id of 0
                // into NULL. OR REPLACE overwrites a row that conflicts on a unique key instead of
                // failing.
                return "INSERT OR REPLACE INTO `DatabaseUserSettings` (`id`,`name`,`allLightsThreshold`,`brightnessThreshold`,`overallBrightness`,`audibleThreshold`,`durationThreshold`,`strobeIntensity`,`lastingEffect`,`delay`,`colorMixing`,`colorMixingThreshold`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void e(j.x.a.f.f_2 statement, Object item) {
                DatabaseUserSettings databaseUserSettings = (DatabaseUserSettings) item;
                statement.g.bindLong(1, (long) databaseUserSettings.id);
                if (databaseUserSettings.name == null) {
                    statement.g.bindNull(2);
                } else {
                    statement.g.bindString(2, databaseUserSettings.name);
                }
                statement.g.bindLong(3, (long) databaseUserSettings.allLightsThreshold);
                statement.g.bindDouble(4, databaseUserSettings.brightnessThreshold);
                statement.g.bindDouble(5, databaseUserSettings.overallBrightness);
                // Floats widen to double exactly, so the stored value equals the float.
                statement.g.bindDouble(6, (double) databaseUserSettings.audibleThreshold);
                statement.g.bindDouble(7, (double) databaseUserSettings.durationThreshold);
                statement.g.bindLong(8, (long) databaseUserSettings.strobeIntensity);
                statement.g.bindLong(9, (long) databaseUserSettings.lastingEffect);
                statement.g.bindLong(10, databaseUserSettings.delay);
                statement.g.bindLong(11, databaseUserSettings.colorMixing ? 1 : 0);
                statement.g.bindDouble(12, (double) databaseUserSettings.colorMixingThreshold);
            }
        };
        this.__deletionAdapterOfDatabaseUserSettings = new o_2(roomDatabase) {
            @Override
            public String c() {
                // SQLite matches table names regardless of case, so the lower-case name still hits
                // the DatabaseUserSettings table.
                return "DELETE FROM databaseusersettings WHERE id=?";
            }
        };
    }

    public void insert(DatabaseUserSettings databaseUserSettings) {
        this.__db.b();
        this.__db.c();
        try {
            this.__insertionAdapterOfDatabaseUserSettings.g(databaseUserSettings);
            this.__db.k();
        } finally {
            // Runs even when the insert throws; k is skipped in that case.
            this.__db.f();
        }
    }
}
