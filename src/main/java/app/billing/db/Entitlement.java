/*
 * Base for stored entitlement rows; entityId starts at 1 and fills the id column.
 */
package app.billing.db;

public abstract class Entitlement {
    public int entityId = 1;
}
