/*
 * Grants the entitlement a purchase pays for, then deletes that purchase from the local purchase
 * table. Only the "premium_status" SKU inserts an entitlement, PremiumStatus(true); any other SKU
 * goes straight to deletion. The delete uses the DAO's shared prepared statement directly and runs
 * it inside a database transaction.
 */
package app.billing.repository

import app.billing.db.PremiumStatus
import app.billing.db.PurchaseDaoImpl
import com.android.billingclient.api.Purchase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import xyz.fenvonia.flux.billing.repository.BillingRepository

internal class DisburseEntitlementCoroutine(private val repository: BillingRepository, private val purchase: Purchase) {

    suspend operator fun invoke() {

        // Only the purchase's first SKU decides the entitlement.
        when (purchase.skus[0]) {
            "premium_status" -> withContext(Dispatchers.IO) {
                (InsertEntitlementCoroutine(repository, PremiumStatus(true), null) as suspend CoroutineScope.() -> Unit).invoke(this)
            }
        }

        // Remove the purchase from the local cache inside a transaction
        val purchaseDao = repository.localBillingDb.purchaseDao() as PurchaseDaoImpl
        purchaseDao.database.assertNotSuspendingTransaction()
        // The statement is shared, so it is released in the finally block even when the delete
        // throws.
        val statement = purchaseDao.deleteStatement.acquire()
        val value = purchaseDao.converter.toDbString(purchase)
        if (value == null) {
            // A null converted purchase binds SQL NULL to the single placeholder.
            statement.bindNull(1)
        } else {
            statement.bindString(1, value)
        }
        purchaseDao.database.beginTransaction()
        try {
            statement.executeUpdateDelete()
            // Without this mark, endTransaction rolls the delete back.
            purchaseDao.database.setTransactionSuccessful()
        } finally {
            purchaseDao.database.endTransaction()
            purchaseDao.deleteStatement.release(statement)
        }
    }
}
