package app.billing.repository;

import com.android.billingclient.api.Purchase;

import h.a.e0;
import h.a.r0;
import h.a.r1;
import h.a.w;

import xyz.fenvonia.flux.billing.repository.BillingRepository;

/**
 * Launches DisburseEntitlementsCoroutine for this purchase only when billingResult.a is 0; any
 * other value is ignored.
 */
public final class AcknowledgePurchaseListener implements k.a.a.a.b {
    public final Purchase purchase;
    public final BillingRepository repository;

    public AcknowledgePurchaseListener(Purchase purchase, BillingRepository repository) {
        this.purchase = purchase;
        this.repository = repository;
    }

    @Override
    public final void a(k.a.a.a.g billingResult) {
        if (billingResult.a == 0) {
            BillingRepository repository = this.repository;
            Purchase purchase = this.purchase;
            w job = f.a.a.a.t0.m.n1.c.d(null, 1, null);
            e0 dispatcher = r0.b_4;
            f.a.a.a.t0.m.n1.c.T0(f.a.a.a.t0.m.n1.c.c(f.v.f_2.a.a_2.d((r1) job, dispatcher)), null, null,
                    new DisburseEntitlementsCoroutine(repository, purchase, null), 3, null);
        }
    }
}
