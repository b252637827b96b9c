package app.party.database;

import android.database.Cursor;

import app.cache.analysis.PitchClassConverter;
import j.v.e;
import j.v.j_2;
import j.v.l_2;
import j.v.o_2;
import j.x.a.f.f_2;

/**
 * Hand-written SQL for the settings and pitches tables; statement text, placeholder order and
 * constructor order have to change together.
 */
public final class PartyDaoImpl extends PartyDao {

    public final j_2 database;
    public final e<DatabasePartySettings> partySettingsInsertionAdapter;
    public final e<DatabaseAllLightsPitches> allLightsPitchesInsertionAdapter;

    public final PitchClassConverter pitchConverter = new PitchClassConverter();

    public final o_2 updateSettingsCore;
    public final o_2 updateSettingsFull;
    public final o_2 updatePalette;
    public final o_2 updateLastingEffect;
    public final o_2 updateAllLightsThreshold;
    public final o_2 updateBrightnessThreshold;
    public final o_2 updateDelay;
    public final o_2 updateAudibleThreshold;
    public final o_2 updateDurationThreshold;
    public final o_2 updateOverallBrightness;
    public final o_2 updateColorMixing;
    public final o_2 updateColorMixingThreshold;
    public final o_2 updateStrobeIntensity;
    public final o_2 updateSupportLightsExtended;

    public PartyDaoImpl(j_2 database) {
        this.database = database;
        this.partySettingsInsertionAdapter = new e<DatabasePartySettings>(database) {
            @Override
            public String c() {
                // INSERT OR REPLACE deletes any row that clashes on a unique key and inserts this
                // one, so re-inserting a settings object overwrites it instead of failing.
                return "INSERT OR REPLACE INTO `DatabasePartySettings` (" +
                        "`id`," +
                        "`palette`," +
                        "`allLightsThreshold`," +
                        "`brightnessThreshold`," +
                        "`overallBrightness`," +
                        "`delay`," +
                        "`audibleThreshold`," +
                        "`durationThreshold`," +
                        "`colorMixing`," +
                        "`colorMixingThreshold`," +
                        "`strobeIntensity`," +
                        "`supportLightsExtended`," +
                        "`lastingEffect`" +
                        ") VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void e(f_2 statement, DatabasePartySettings value) {
                // Placeholders are 1-based and follow the column list above, from 1 for id through
                // 13 for lastingEffect.
                statement.g.bindLong(1, (long) value.id);
                statement.g.bindLong(2, (long) value.palette);
                statement.g.bindLong(3, (long) value.allLightsThreshold);
                statement.g.bindDouble(4, value.brightnessThreshold);
                statement.g.bindDouble(5, value.overallBrightness);
                statement.g.bindLong(6, value.delay);
                // The float is widened to double for storage; getFloat on read narrows it back to
                // the same float value.
                statement.g.bindDouble(7, value.audibleThreshold);
                statement.g.bindDouble(8, value.durationThreshold);
                // Booleans are stored as 1 or 0; getSettings reads any nonzero value as true.
                statement.g.bindLong(9, value.colorMixing ? 1L : 0L);
                statement.g.bindDouble(10, value.colorMixingThreshold);
                statement.g.bindLong(11, (long) value.strobeIntensity);
                statement.g.bindLong(12, value.supportLightsExtended ? 1L : 0L);
                statement.g.bindLong(13, (long)value.lastingEffect);
            }
        };
        // The whole pitches row for the id is replaced; the list is not merged with what is
        // stored.
        this.allLightsPitchesInsertionAdapter = new e<DatabaseAllLightsPitches>(
                database) {
            @Override
            public String c() {
                return "INSERT OR REPLACE INTO `DatabaseAllLightsPitches` (`id`,`pitches`) "
                       + "VALUES (?,?)";
            }

            @Override
            public void e(f_2 statement, DatabaseAllLightsPitches value) {
                statement.g.bindLong(1, (long) value.id);
                String _tmp;
                // Pitches are kept as one text column; a null string from the converter is stored
                // as SQL NULL.
                _tmp = PartyDaoImpl.this.pitchConverter.listToString(value.pitches);
                if (_tmp == null) {
                    statement.g.bindNull(2);
                } else {
                    statement.g.bindString(2, _tmp);
                }
            }
        };
        this.updateSettingsCore = new o_2(database) {
            @Override
            public String c() {
                // Leaves palette, delay, colorMixing, colorMixingThreshold, strobeIntensity and
                // supportLightsExtended untouched; id is the seventh placeholder.
                return "UPDATE databasepartysettings SET allLightsThreshold=?, brightnessThreshold=?,"
                       + " overallBrightness=?, audibleThreshold=?, durationThreshold=?,"
                       + " lastingEffect=? WHERE id=?";
            }
        };
        this.updateSettingsFull = new o_2(database) {
            @Override
            public String c() {
                // Sets the ten columns PartialSettings holds; id is the eleventh placeholder,
                // after lastingEffect.
                return "UPDATE databasepartysettings SET allLightsThreshold=?, brightnessThreshold=?,"
                       + " overallBrightness=?, delay=?, audibleThreshold=?, durationThreshold=?,"
                       + " colorMixing=?, colorMixingThreshold=?, strobeIntensity=?,"
                       + " lastingEffect=? WHERE id=?";
            }
        };
        this.updatePalette = new o_2(database) {
            @Override
            public String c() {
                // SQLite matches table names case-insensitively, so the mixed spellings across
                // these statements name one table.
                return "UPDATE databasePartySettings SET palette=? WHERE id=?";
            }
        };
        this.updateLastingEffect = new o_2(database) {
            @Override
            public String c() {
                // Each single-column update binds the new value first and id second.
                return "UPDATE databasepartysettings SET lastingEffect=? WHERE id=?";
            }
        };
        this.updateAllLightsThreshold = new o_2(database) {
            @Override
            public String c() {
                return "UPDATE databasePartySettings SET allLightsThreshold=? WHERE id=?";
            }
        };
        this.updateBrightnessThreshold = new o_2(database) {
            @Override
            public String c() {
                return "UPDATE databasepartysettings SET brightnessThreshold=? WHERE id=?";
            }
        };
        this.updateDelay = new o_2(database) {
            @Override
            public String c() {
                return "UPDATE databasepartysettings SET delay=? WHERE id=?";
            }
        };
        this.updateAudibleThreshold = new o_2(database) {
            @Override
            public String c() {
                return "UPDATE databasepartysettings SET audibleThreshold=? WHERE id=?";
            }
        };
        this.updateDurationThreshold = new o_2(database) {
            @Override
            public String c() {
                return "UPDATE databasepartysettings SET durationThreshold=? WHERE id=?";
            }
        };
        this.updateOverallBrightness = new o_2(database) {
            @Override
            public String c() {
                return "UPDATE databasepartysettings SET overallBrightness=? WHERE id=?";
            }
        };
        this.updateColorMixing = new o_2(database) {
            @Override
            public String c() {
                return "UPDATE databasepartysettings SET colorMixing=? WHERE id=?";
            }
        };
        this.updateColorMixingThreshold = new o_2(database) {
            @Override
            public String c() {
                return "UPDATE databasepartysettings SET colorMixingThreshold=? WHERE id=?";
            }
        };
        this.updateStrobeIntensity = new o_2(database) {
            @Override
            public String c() {
                return "UPDATE databasepartysettings SET strobeIntensity=? WHERE id=?";
            }
        };
        this.updateSupportLightsExtended = new o_2(database) {
            @Override
            public String c() {
                return "UPDATE databasepartysettings SET supportLightsExtended=? WHERE id=?";
            }
        };
    }

    @Override
    public DatabasePartySettings getSettings() {

        // With no WHERE or ORDER BY, only the first row the cursor yields is returned when several
        // exist.
        final l_2 statement = l_2.e(
                "SELECT * from databasePartySettings",
                0
        );

        database.b();

        final Cursor cursor = j.v.r.b.b(database, statement, false, null);

        try {

            final int idIndex = j.s.x.b.f(cursor, "id");
            final int paletteIndex = j.s.x.b.f(cursor, "palette");
            final int allLightsThresholdIndex = j.s.x.b.f(cursor, "allLightsThreshold");
            final int brightnessThresholdIndex = j.s.x.b.f(cursor, "brightnessThreshold");
            final int overallBrightnessIndex = j.s.x.b.f(cursor, "overallBrightness");
            final int delayIndex = j.s.x.b.f(cursor, "delay");
            final int audibleThresholdIndex = j.s.x.b.f(cursor, "audibleThreshold");
            final int durationThresholdIndex = j.s.x.b.f(cursor, "durationThreshold");
            final int colorMixingIndex = j.s.x.b.f(cursor, "colorMixing");
            final int colorMixingThresholdIndex = j.s.x.b.f(cursor, "colorMixingThreshold");
            final int strobeIntensityIndex = j.s.x.b.f(cursor, "strobeIntensity");
            final int supportLightsExtendedIndex = j.s.x.b.f(cursor, "supportLightsExtended");
            final int lastingEffectIndex = j.s.x.b.f(cursor, "lastingEffect");

            // An empty table returns null, so callers must handle a missing settings row.
            if (cursor.moveToFirst()) {

                return new DatabasePartySettings(
                        cursor.getInt(idIndex),
                        cursor.getInt(paletteIndex),
                        cursor.getInt(allLightsThresholdIndex),
                        cursor.getDouble(brightnessThresholdIndex),
                        cursor.getDouble(overallBrightnessIndex),
                        cursor.getLong(delayIndex),
                        cursor.getFloat(audibleThresholdIndex),
                        cursor.getFloat(durationThresholdIndex),
                        cursor.getInt(colorMixingIndex) != 0,
                        cursor.getFloat(colorMixingThresholdIndex),
                        cursor.getInt(strobeIntensityIndex),
                        cursor.getInt(supportLightsExtendedIndex) != 0,
                        cursor.getInt(lastingEffectIndex)
                );
            } else {
                return null;
            }

        } finally {
            // The cursor is closed on both return paths and when a column read throws.
            cursor.close();
            statement.q();
        }
    }

    @Override
    public void insertSettings(DatabasePartySettings partySettings) {
        database.b();
        database.c();
        try {
            partySettingsInsertionAdapter.g(partySettings);
            database.k();
        } finally {
            // database.f() runs whether the insert or database.k() throws; database.k() is reached
            // only after the insert returns normally.
            database.f();
        }
    }

    @Override
    public void insertAllLightsPitches(DatabaseAllLightsPitches allLightsPitches) {
        database.b();
        database.c();
        try {
            allLightsPitchesInsertionAdapter.g(allLightsPitches);
            database.k();
        } finally {
            database.f();
        }
    }
}
