package app.settings.db;

import android.content.Context;

import f.u.l_2;
import f.x.c.Intrinsics;

import j.v.RoomDatabase;

import j.x.a.SupportSQLiteDatabase;

import java.util.List;
import java.util.concurrent.Executors;

public final class SettingsSeedCallback extends RoomDatabase.Callback {
    public final Context database;

    public SettingsSeedCallback(Context context) {
        this.database = context;
    }

    @Override
    public void a(SupportSQLiteDatabase supportSQLiteDatabase) {
        Intrinsics.f(supportSQLiteDatabase, "db");
        // The seed runs on its own single-thread executor, so the insert happens off the thread
        // that calls this callback.
        Executors.newSingleThreadExecutor().execute(new Runnable() {
            @Override
            public final void run() {
                SettingsDao dao = f.a.a.a.t0.m.n1.c.y0(SettingsSeedCallback.this.database).l();
                // Two named sets; the mask keeps every other field at its default
                List list = l_2.B(new DatabaseUserSettings[]{new DatabaseUserSettings(0, "Set 1", 0, 0.0d, 0.0d, 0.0f, 0.0f, 0, 0, 0, false, 0.0f, 4093), new DatabaseUserSettings(0, "Set 2", 0, 0.0d, 0.0d, 0.0f, 0.0f, 0, 0, 0, false, 0.0f, 4093)});
                // The cast reaches the insertion adapter directly; any other SettingsDao
                // implementation would throw ClassCastException here.
                SettingsDaoImpl daoImpl = (SettingsDaoImpl) dao;
                daoImpl.__db.b();
                daoImpl.__db.c();
                try {
                    daoImpl.__insertionAdapterOfDatabaseUserSettings.f(list);
                    daoImpl.__db.k();
                } finally {
                    // Runs whether or not the insert throws; k is reached only when the insert
                    // succeeds.
                    daoImpl.__db.f();
                }
            }
        });
    }
}
