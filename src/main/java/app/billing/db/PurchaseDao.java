/*
 * Empty marker type; PurchaseDaoImpl holds the purchase_table operations.
 */
package app.billing.db;

public interface PurchaseDao {
}
