/*
 * Empty marker type; SkuDetailsDaoImpl holds the SkuDetailsDb writes.
 */
package app.billing.db;

public interface SkuDetailsDao {
}
