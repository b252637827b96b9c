/*
 * Builds one Room database named "dorvivik" and hands that same instance to every caller. The
 * first call to getDatabase creates it while holding a lock on the database class. Every later
 * call finds the stored field already set and returns it.
 */
package app.dorvivik.database;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;
import xyz.fenvonia.flux.dorvivik.database.DorvivikDatabase;

/**
 * Creates and retrieves the Dorvivik database.
 */
public final class DorvivikDatabaseProvider {

    /**
     * Filled by getDatabase on its first call and read back on every call after that.
     */
    public static DorvivikDatabase database;

    /**
     * Builds the database once, synchronized on the database class, and returns the shared instance.
     */
    public static final DorvivikDatabase getDatabase(final Context context) {
        Class databaseClass = DorvivikDatabase.class;
        Intrinsics.checkNotNullParameter(context, "context");
        // The null check and the build run under the same lock, so two threads calling at the same
        // moment cannot build two databases.
        synchronized (databaseClass) {
            if (database == null) {
                // The application context is passed so that the database does not keep a reference
                // to the caller's own context, such as an activity.
                androidx.room.RoomDatabase.Builder builder = androidx.room.Room.databaseBuilder(context.getApplicationContext(), databaseClass, "dorvivik");
                // If a schema version change has no migration, Room drops and recreates the tables
                // instead of failing the build, so the stored data is lost.
                builder.fallbackToDestructiveMigration();
                androidx.room.RoomDatabase roomDatabase = builder.build();
                Intrinsics.checkNotNullExpressionValue(roomDatabase, "Room.databaseBuilder(\n  \u2026\n                .build()");
                database = (DorvivikDatabase) roomDatabase;
            }
        }
        DorvivikDatabase instance = database;
        if (instance == null) {
            Intrinsics.throwUninitializedPropertyAccessException("INSTANCE");
            throw null;
        }
        return instance;
    }
}
