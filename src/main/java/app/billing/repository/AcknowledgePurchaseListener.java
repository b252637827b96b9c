/*
 * Handles the billing client's acknowledgement result for one purchase. On success it starts
 * DisburseEntitlementsCoroutine with the stored repository and purchase, in a new scope on the IO
 * dispatcher. The follow-up work therefore runs off the callback's thread while the listener
 * returns at once.
 */
package app.billing.repository;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.JobSupport;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.JobKt;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import xyz.fenvonia.flux.billing.repository.BillingRepository;

/**
 * Launches DisburseEntitlementsCoroutine for this purchase only when the response code is 0; any
 * other value is ignored.
 */
public final class AcknowledgePurchaseListener implements AcknowledgePurchaseResponseListener {
    public final Purchase purchase;
    public final BillingRepository repository;

    public AcknowledgePurchaseListener(Purchase purchase, BillingRepository repository) {
        this.purchase = purchase;
        this.repository = repository;
    }

    @Override
    public final void onAcknowledgePurchaseResponse(BillingResult billingResult) {
        if (billingResult.getResponseCode() == 0) {
            BillingRepository repository = this.repository;
            Purchase purchase = this.purchase;
            // A fresh Job for each response gives the launch its own parent, so the coroutine is
            // not tied to any other work's cancellation.
            CompletableJob job = JobKt.Job(null);
            CoroutineDispatcher dispatcher = Dispatchers.getIO();
            // CoroutineStart.DEFAULT schedules the block right away on the IO dispatcher. The null
            // completion in the constructor is replaced when launch calls create on the lambda.
            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(CoroutineContext.Element.DefaultImpls.plus((JobSupport) job, dispatcher)), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    new DisburseEntitlementsCoroutine(repository, purchase, null));
        }
    }
}
