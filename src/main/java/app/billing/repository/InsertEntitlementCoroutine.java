package app.billing.repository;

import app.billing.db.Entitlement;
import app.billing.db.EntitlementDao;
import app.billing.db.EntitlementDaoImpl;
import app.billing.db.PremiumStatus;

import f.Unit;
import f.v.Continuation;
import f.v.k.a.DebugMetadata;
import f.v.k.a.SuspendLambda;
import f.x.b.Function2;

import xyz.fenvonia.flux.billing.repository.BillingRepository;

/**
 * Writes one entitlement; only PremiumStatus items are inserted, and other Entitlement subtypes
 * are skipped without error.
 */
@DebugMetadata(c = "xyz.fenvonia.flux.billing.repository.BillingRepository$insert$2", f = "BillingRepository.kt", l = {}, m = "invokeSuspend")
public final class InsertEntitlementCoroutine extends SuspendLambda implements Function2 {
    public final BillingRepository repository;
    public final Entitlement entitlement;

    public InsertEntitlementCoroutine(BillingRepository repository, Entitlement entitlement, Continuation completion) {
        super(2, completion);
        this.repository = repository;
        this.entitlement = entitlement;
    }

    @Override
    public final Object s(Object result) {
        EntitlementDao dao = BillingRepository.requireLocalBillingDb(repository).entitlementsDao();
        Entitlement[] entitlements = new Entitlement[]{entitlement};
        EntitlementDaoImpl daoImpl = (EntitlementDaoImpl) dao;
        // This try/finally wraps the whole loop, and each insert adds its own nested pair of calls
        // inside it.
        daoImpl.db.c();
        try {
            for (Entitlement item : entitlements) {
                if (item instanceof PremiumStatus) {
                    daoImpl.insert((PremiumStatus) item);
                }
            }
            daoImpl.db.k();
        } finally {
            daoImpl.db.f();
        }
        return Unit.a;
    }

    @Override
    public final Object t(Object value, Object continuation) {
        Continuation completion = (Continuation) continuation;
        completion.a();
        // Runs the body of a fresh copy bound to the given completion; the body never suspends, so
        // it finishes before returning.
        return ((InsertEntitlementCoroutine) m(value, completion)).s(Unit.a);
    }

    @Override
    public final Continuation<Unit> m(Object value, Continuation<?> completion) {
        // The copy keeps the same repository and entitlement.
        return (Continuation<Unit>) (Continuation) new InsertEntitlementCoroutine(repository, entitlement, completion);
    }
}
