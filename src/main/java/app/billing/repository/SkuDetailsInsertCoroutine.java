package app.billing.repository;

import app.billing.db.SkuDetailsDao;
import app.billing.db.SkuDetailsDaoImpl;

import com.android.billingclient.api.SkuDetails;

import f.Unit;
import f.v.Continuation;
import f.v.k.a.DebugMetadata;
import f.v.k.a.SuspendLambda;
import f.x.b.Function2;

import xyz.fenvonia.flux.billing.repository.BillingRepository;

/**
 * Stores one SkuDetails; SkuDetailsResponseListener launches one of these per item.
 */
@DebugMetadata(c = "xyz.fenvonia.flux.billing.repository.BillingRepository$querySkuDetailsAsync$1$1$1", f = "BillingRepository.kt", l = {}, m = "invokeSuspend")
public final class SkuDetailsInsertCoroutine extends SuspendLambda implements Function2 {
    public final SkuDetails details;
    public final SkuDetailsResponseListener listener;

    public SkuDetailsInsertCoroutine(SkuDetails details, Continuation completion, SkuDetailsResponseListener listener) {
        super(2, completion);
        this.details = details;
        this.listener = listener;
    }

    @Override
    public final Object s(Object result) {
        SkuDetailsDao dao = BillingRepository.requireLocalBillingDb(listener.repository).skuDetailsDao();
        SkuDetails details = this.details;
        SkuDetailsDaoImpl daoImpl = (SkuDetailsDaoImpl) dao;
        // The finally call on __db runs even if the write throws.
        daoImpl.__db.c();
        try {
            f.a.a.a.t0.m.n1.c.D0(daoImpl, details);
            daoImpl.__db.k();
        } finally {
            daoImpl.__db.f();
        }
        return Unit.a;
    }

    @Override
    public final Object t(Object value, Object continuation) {
        Continuation completion = (Continuation) continuation;
        completion.a();
        // Runs the body of a fresh copy bound to the given completion; the body never suspends, so
        // it finishes before returning.
        return ((SkuDetailsInsertCoroutine) m(value, completion)).s(Unit.a);
    }

    @Override
    public final Continuation<Unit> m(Object value, Continuation<?> completion) {
        // The copy keeps the same details and listener.
        return (Continuation<Unit>) (Continuation) new SkuDetailsInsertCoroutine(details, completion, listener);
    }
}
