package xyz.fenvonia.flux.billing.database

import androidx.room.RoomDatabase
import app.billing.db.EntitlementDao
import app.billing.db.PurchaseDao
import app.billing.db.SkuDetailsDao

/**
 * Room database holding the DAOs for the cached entitlement, purchases and SKU details.
 */
abstract class LocalBillingDb : RoomDatabase() {

    abstract val premiumStatusDao: EntitlementDao

    abstract val purchaseDao: PurchaseDao

    abstract val skuDetailsDao: SkuDetailsDao

    // The jobs in app.billing reach the same three DAOs under these names.
    fun entitlementsDao(): EntitlementDao = premiumStatusDao

    fun purchaseDao(): PurchaseDao = purchaseDao

    fun skuDetailsDao(): SkuDetailsDao = skuDetailsDao
}
