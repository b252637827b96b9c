/*
 * When Room first creates the settings database, seeds it with two rows named "Set 1" and "Set 2",
 * with every other field at its default. The work runs on a new single-thread executor, fetches
 * the DAO again through the context, and inserts both rows in one transaction.
 */
package app.settings.db;

import android.content.Context;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.List;
import java.util.concurrent.Executors;

public final class SettingsSeedCallback extends RoomDatabase.Callback {
    public final Context database;

    public SettingsSeedCallback(Context context) {
        this.database = context;
    }

    @Override
    public void onCreate(SupportSQLiteDatabase supportSQLiteDatabase) {
        Intrinsics.checkNotNullParameter(supportSQLiteDatabase, "db");
        Executors.newSingleThreadExecutor().execute(new Runnable() {
            @Override
            public final void run() {
                // Mask 4093 is 4095 without bit 2, so each row keeps its given name and takes id
                // 0, allLightsThreshold 305 and the other defaults.
                SettingsDao dao = app.flux.util.FluxUtilsKt.getSettingsDatabase(SettingsSeedCallback.this.database).settingsDao();
                // Two named sets; the mask keeps every other field at its default
                List list = CollectionsKt.listOf(new DatabaseUserSettings[]{new DatabaseUserSettings(0, "Set 1", 0, 0.0d, 0.0d, 0.0f, 0.0f, 0, 0, 0, false, 0.0f, 4093), new DatabaseUserSettings(0, "Set 2", 0, 0.0d, 0.0d, 0.0f, 0.0f, 0, 0, 0, false, 0.0f, 4093)});
                SettingsDaoImpl daoImpl = (SettingsDaoImpl) dao;
                daoImpl.__db.assertNotSuspendingTransaction();
                daoImpl.__db.beginTransaction();
                try {
                    // Both rows go through one adapter call inside the transaction, so if either
                    // insert fails, neither row is committed.
                    daoImpl.__insertionAdapterOfDatabaseUserSettings.insert(list);
                    daoImpl.__db.setTransactionSuccessful();
                } finally {
                    // Runs whether or not the insert throws; setTransactionSuccessful is reached only when the insert
                    // succeeds.
                    daoImpl.__db.endTransaction();
                }
            }
        });
    }
}
