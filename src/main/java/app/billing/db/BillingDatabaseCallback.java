package app.billing.db;

import android.content.Context;

import j.v.RoomDatabase;
import j.x.a.SupportSQLiteDatabase;

import java.util.concurrent.Executors;

public final class BillingDatabaseCallback extends RoomDatabase.Callback {
    public final Context context;

    public BillingDatabaseCallback(Context context) {
        super();
        this.context = context;
    }

    @Override
    public void a(SupportSQLiteDatabase db) {
        // Seeds premium_status with one entitled=false row on a new single-thread executor, off
        // the calling thread.
        Executors.newSingleThreadExecutor().execute(new Runnable() {
            @Override
            public final void run() {
                EntitlementDao dao = f.a.a.a.t0.m.n1.c.v0(BillingDatabaseCallback.this.context).entitlementsDao();
                PremiumStatus status = new PremiumStatus(false);
                ((EntitlementDaoImpl) dao).insert(status);
            }
        });
    }
}
