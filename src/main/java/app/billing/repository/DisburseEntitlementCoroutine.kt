package app.billing.repository

import app.billing.db.PremiumStatus
import app.billing.db.PurchaseDaoImpl
import com.android.billingclient.api.Purchase
import h.a.r0
import xyz.fenvonia.flux.billing.repository.BillingRepository

internal class DisburseEntitlementCoroutine(private val repository: BillingRepository, private val purchase: Purchase) {

    suspend operator fun invoke() {

        // Only "premium_status" grants an entitlement, but every purchase is removed from the
        // cache below.
        when (purchase.sku) {
            "premium_status" -> f.a.a.a.t0.m.n1.c.I1(r0.b_4) {
                InsertEntitlementCoroutine(repository, PremiumStatus(true)).invoke()
            }
        }

        // Remove the purchase from the local cache inside a transaction
        val purchaseDao = repository.getLocalBillingDb().purchaseDao() as PurchaseDaoImpl
        purchaseDao.database.b()
        val statement = purchaseDao.deleteStatement.a()
        val value = purchaseDao.converter.fromPurchase(purchase)
        // A null converted purchase binds SQL NULL to the single placeholder.
        if (value == null) {
            statement.g.bindNull(1)
        } else {
            statement.g.bindString(1, value)
        }
        purchaseDao.database.c()
        try {
            statement.c()
            purchaseDao.database.k()
        } finally {
            // Runs even when the delete throws, so the statement is always handed back.
            purchaseDao.database.f()
            purchaseDao.deleteStatement.d(statement)
        }
    }
}
