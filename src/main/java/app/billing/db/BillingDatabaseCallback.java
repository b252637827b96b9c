/*
 * Seeds the billing database the first time Room creates it. onCreate starts a background task
 * that writes one PremiumStatus with entitled false and the default id 1, so the premium query
 * finds a row from the start.
 */
package app.billing.db;

import android.content.Context;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;
import app.flux.util.FluxUtilsKt;

import java.util.concurrent.Executors;

public final class BillingDatabaseCallback extends RoomDatabase.Callback {
    public final Context context;

    public BillingDatabaseCallback(Context context) {
        super();
        this.context = context;
    }

    @Override
    public void onCreate(SupportSQLiteDatabase db) {
        // A new single-thread executor runs the insert off the thread calling onCreate. The row
        // goes through the entitlements DAO of the database from getLocalBillingDb, not through
        // the db argument.
        Executors.newSingleThreadExecutor().execute(new Runnable() {
            @Override
            public final void run() {
                EntitlementDao dao = FluxUtilsKt.getLocalBillingDb(BillingDatabaseCallback.this.context).entitlementsDao();
                PremiumStatus status = new PremiumStatus(false);
                ((EntitlementDaoImpl) dao).insert(status);
            }
        });
    }
}
