/*
 * Asks the backend to verify a purchase's token and first SKU, returning false on any exception.
 */
package app.billing.repository

import app.billing.network.verifyPurchase
import com.android.billingclient.api.Purchase
import com.google.android.gms.tasks.Tasks

internal class IsSignatureValidCoroutine(private val purchase: Purchase) {

    suspend operator fun invoke(): Boolean {
        return try {
            // Tasks.await blocks the current thread until the backend replies.
            val verified = Tasks.await(verifyPurchase(purchase.purchaseToken, purchase.skus[0]))
            verified == true
        } catch (ex: Exception) {
            false
        }
    }
}
