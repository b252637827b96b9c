@file:JvmName("FluxUtilsKt")
@file:JvmMultifileClass

package app.flux.util

// Saved settings sets database: one instance per process, so that the list of sets (a Room flow)
// sees every write. SettingsSeedCallback stores the two first sets into a new file.
@Volatile
private var settingsDatabaseInstance: xyz.fenvonia.flux.settings.database.SettingsDatabase? = null

fun android.content.Context.getSettingsDatabase(): xyz.fenvonia.flux.settings.database.SettingsDatabase =
    settingsDatabaseInstance ?: synchronized(xyz.fenvonia.flux.settings.database.SettingsDatabase::class.java) {
        settingsDatabaseInstance ?: androidx.room.Room.databaseBuilder(
            applicationContext,
            xyz.fenvonia.flux.settings.database.SettingsDatabase::class.java,
            "settings"
        ).addCallback(app.settings.db.SettingsSeedCallback(applicationContext))
            .build().also { settingsDatabaseInstance = it }
    }
