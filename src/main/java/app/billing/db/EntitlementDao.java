/*
 * Empty marker type; callers cast it to EntitlementDaoImpl to reach insert.
 */
package app.billing.db;

public interface EntitlementDao {
}
