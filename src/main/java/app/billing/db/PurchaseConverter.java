package app.billing.db;

import com.android.billingclient.api.Purchase;

import org.json.JSONException;

public final class PurchaseConverter {
    public final Purchase fromDbString(String data) throws JSONException {
        // Keeps empty trailing parts, like splitting on a literal delimiter.
        String[] split = data.split("\\|", -1);
        // A string with no '|' has one part, so split[1] throws.
        return new Purchase(split[0], split[1]);
    }

    public final String toDbString(Purchase purchase) {
        return purchase.getOriginalJson() + "|" + purchase.getSignature();
    }
}
