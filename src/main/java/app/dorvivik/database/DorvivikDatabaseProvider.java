package app.dorvivik.database;

import android.content.Context;

import f.x.c.i_2;
import xyz.fenvonia.flux.dorvivik.database.DorvivikDatabase;

/**
 * Creates and retrieves the Dorvivik database.
 */
public final class DorvivikDatabaseProvider {

    public static DorvivikDatabase database;

    /**
     * Builds the database once, synchronized on the database class, and returns the shared instance.
     */
    public static final DorvivikDatabase getDatabase(final Context context) {
        Class databaseClass = DorvivikDatabase.class;
        i_2.f(context, "context");
        // Locking on the database class makes concurrent first calls build only one instance.
        synchronized (databaseClass) {
            if (database == null) {
                // The application context is passed so the shared instance does not hold a
                // short-lived context such as an Activity.
                j.v.j_2.a builder = j.s.x.b.d(context.getApplicationContext(), databaseClass, "dorvivik");
                builder.d();
                j.v.j_2 roomDatabase = builder.c();
                i_2.e(roomDatabase, "Room.databaseBuilder(\n  \u2026\n                .build()");
                database = (DorvivikDatabase) roomDatabase;
            }
        }
        DorvivikDatabase instance = database;
        if (instance == null) {
            i_2.l("INSTANCE");
            throw null;
        }
        return instance;
    }
}
