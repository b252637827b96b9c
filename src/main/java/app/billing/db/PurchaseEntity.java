package app.billing.db;

import com.android.billingclient.api.Purchase;

/**
 * Wraps a billing Purchase; equality and hashing follow the wrapped purchase only, so purchaseId
 * never affects them.
 */
public final class PurchaseEntity {
    public int purchaseId;
    public final Purchase purchase;

    public PurchaseEntity(Purchase purchase) {
        this.purchase = purchase;
        // Reads the purchase token and SKU; the values are not kept.
        purchase.getPurchaseToken();
        purchase.getSkus();
    }

    // Equal to another entity wrapping the same purchase, or to that purchase itself.
    @Override
    public boolean equals(Object other) {
        if (other instanceof PurchaseEntity) {
            return purchase.equals(((PurchaseEntity) other).purchase);
        }
        if (other instanceof Purchase) {
            return purchase.equals(other);
        }
        return false;
    }

    /**
     * Delegates to the purchase so equal entities hash alike.
     */
    @Override
    public int hashCode() {
        return purchase.hashCode();
    }
}
