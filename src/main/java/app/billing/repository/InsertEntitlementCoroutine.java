/*
 * Writes one entitlement to the local billing database as a suspend lambda. invoke builds a fresh
 * copy bound to the caller's continuation and runs invokeSuspend at once. That opens a
 * transaction, stores the entitlement through EntitlementDaoImpl.insert if it is a PremiumStatus,
 * and commits; the body never suspends.
 */
package app.billing.repository;

import app.billing.db.Entitlement;
import app.billing.db.EntitlementDao;
import app.billing.db.EntitlementDaoImpl;
import app.billing.db.PremiumStatus;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import xyz.fenvonia.flux.billing.repository.BillingRepository;

@DebugMetadata(c = "xyz.fenvonia.flux.billing.repository.BillingRepository$insert$2", f = "BillingRepository.kt", l = {}, m = "invokeSuspend")
public final class InsertEntitlementCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BillingRepository repository;
    public final Entitlement entitlement;

    public InsertEntitlementCoroutine(BillingRepository repository, Entitlement entitlement, Continuation completion) {
        super(2, completion);
        this.repository = repository;
        this.entitlement = entitlement;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        EntitlementDao dao = BillingRepository.requireLocalBillingDb(repository).entitlementsDao();
        // Wrapping the one entitlement in an array lets the loop filter by type. An Entitlement
        // subclass other than PremiumStatus is skipped without error.
        Entitlement[] entitlements = new Entitlement[]{entitlement};
        EntitlementDaoImpl daoImpl = (EntitlementDaoImpl) dao;
        // Wraps the transaction that insert opens itself. The row is committed only when this
        // outer transaction ends successfully, and an exception skips setTransactionSuccessful.
        daoImpl.db.beginTransaction();
        try {
            for (Entitlement item : entitlements) {
                if (item instanceof PremiumStatus) {
                    daoImpl.insert((PremiumStatus) item);
                }
            }
            daoImpl.db.setTransactionSuccessful();
        } finally {
            daoImpl.db.endTransaction();
        }
        // Returns Unit; nothing from the insert is passed back.
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        Continuation completion = (Continuation) continuation;
        completion.getContext();
        // Unit is passed as the resume value, which the body ignores.
        return ((InsertEntitlementCoroutine) (Continuation) create(value, completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // Copies the captured repository and entitlement into a new instance, so each invoke runs
        // on its own coroutine object.
        return (Continuation<Unit>) (Continuation) new InsertEntitlementCoroutine(repository, entitlement, completion);
    }
}
