/*
 * Empty DAO type; the seeding code casts it to SettingsDaoImpl.
 */
package app.settings.db;

public interface SettingsDao {
}
