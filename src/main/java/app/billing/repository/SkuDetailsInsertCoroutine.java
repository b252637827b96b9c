/*
 * Saves one SkuDetails to the local billing database as a suspend lambda launched by
 * SkuDetailsResponseListener. It reaches the database through the listener's repository and wraps
 * SkuDetailsDaoImpl.insertOrUpdate in its own transaction. It returns Unit without suspending, and
 * invoke and create rebuild the lambda with the caller's continuation before running it.
 */
package app.billing.repository;

import app.billing.db.SkuDetailsDao;
import app.billing.db.SkuDetailsDaoImpl;

import com.android.billingclient.api.SkuDetails;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import xyz.fenvonia.flux.billing.repository.BillingRepository;

@DebugMetadata(c = "xyz.fenvonia.flux.billing.repository.BillingRepository$querySkuDetailsAsync$1$1$1", f = "BillingRepository.kt", l = {}, m = "invokeSuspend")
public final class SkuDetailsInsertCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SkuDetails details;
    public final SkuDetailsResponseListener listener;

    public SkuDetailsInsertCoroutine(SkuDetails details, Continuation completion, SkuDetailsResponseListener listener) {
        super(2, completion);
        this.details = details;
        this.listener = listener;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Takes the repository from the listener at run time, so the coroutine stores only the
        // details and the listener.
        SkuDetailsDao dao = BillingRepository.requireLocalBillingDb(listener.repository).skuDetailsDao();
        SkuDetails details = this.details;
        SkuDetailsDaoImpl daoImpl = (SkuDetailsDaoImpl) dao;
        // insertOrUpdate opens a nested transaction, and this outer one decides the commit. An
        // exception from the insert skips setTransactionSuccessful and rolls the write back.
        daoImpl.__db.beginTransaction();
        try {
            daoImpl.insertOrUpdate(details);
            daoImpl.__db.setTransactionSuccessful();
        } finally {
            daoImpl.__db.endTransaction();
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        Continuation completion = (Continuation) continuation;
        completion.getContext();
        // Unit is passed as the resume value; the body does not read it.
        return ((SkuDetailsInsertCoroutine) (Continuation) create(value, completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new SkuDetailsInsertCoroutine(details, completion, listener);
    }
}
