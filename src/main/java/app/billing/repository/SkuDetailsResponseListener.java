package app.billing.repository;

import com.android.billingclient.api.SkuDetails;

import h.a.e0;
import h.a.r0;
import h.a.r1;
import h.a.w;

import java.util.List;

import k.a.a.a.j_2;

import xyz.fenvonia.flux.billing.repository.BillingRepository;

public final class SkuDetailsResponseListener implements j_2 {
    public final BillingRepository repository;

    public SkuDetailsResponseListener(BillingRepository repository) {
        this.repository = repository;
    }

    @Override
    public final void a(k.a.a.a.g billingResult, List<SkuDetails> skuDetailsList) {
        // A non-zero billingResult.a is logged with billingResult.b, and nothing is stored.
        if (billingResult.a != 0) {
            o.a.a.a("querySkuDetailsAsync: " + billingResult.b);
        } else if (skuDetailsList != null && !skuDetailsList.isEmpty()) {
            for (SkuDetails details : skuDetailsList) {
                w job = f.a.a.a.t0.m.n1.c.d(null, 1, null);
                e0 dispatcher = r0.b_4;
                f.a.a.a.t0.m.n1.c.T0(f.a.a.a.t0.m.n1.c.c(f.v.f_2.a.a_2.d((r1) job, dispatcher)), null, null,
                        new SkuDetailsInsertCoroutine(details, null, this), 3, null);
            }
        }
    }
}
