/*
 * Holds a single entitlement flag. equals and hashCode look only at entitled, so two instances
 * with different entityId compare equal.
 */
package app.billing.db;

public final class PremiumStatus extends Entitlement {
    public final boolean entitled;

    public PremiumStatus(boolean entitled) {
        this.entitled = entitled;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof PremiumStatus && entitled == ((PremiumStatus) other).entitled) {
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Gives 1 or 0 from the same field equals compares, keeping the two consistent.
        return entitled ? 1 : 0;
    }

    @Override
    public String toString() {
        return "PremiumStatus(entitled=" + entitled + ")";
    }
}
