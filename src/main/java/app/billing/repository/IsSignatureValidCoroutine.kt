package app.billing.repository

import app.billing.network.verifyPurchase
import com.android.billingclient.api.Purchase
import k.d.a.a.a.a

internal class IsSignatureValidCoroutine(private val purchase: Purchase) {

    suspend operator fun invoke(): Boolean {
        // Any exception, including network or parse failures, and a null result count as
        // unverified.
        return try {
            val verified = a.a(verifyPurchase(purchase.purchaseToken, purchase.sku))
            verified == true
        } catch (ex: Exception) {
            false
        }
    }
}
