/*
 * Handles the billing client's product-details response for BillingRepository. On code 0 with a
 * non-empty list, it launches one SkuDetailsInsertCoroutine per item on the IO dispatcher, each in
 * its own new scope. Items are saved independently and possibly in parallel, and the listener
 * returns before any write finishes.
 */
package app.billing.repository;

import com.android.billingclient.api.SkuDetails;
import app.log.Logger;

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

import java.util.List;

import com.android.billingclient.api.BillingResult;

import xyz.fenvonia.flux.billing.repository.BillingRepository;

public final class SkuDetailsResponseListener implements com.android.billingclient.api.SkuDetailsResponseListener {
    public final BillingRepository repository;

    public SkuDetailsResponseListener(BillingRepository repository) {
        this.repository = repository;
    }

    @Override
    public final void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
        // A non-zero response code is logged with the debug message, and nothing is stored.
        if (billingResult.getResponseCode() != 0) {
            Logger.log("querySkuDetailsAsync: " + billingResult.getDebugMessage());
        } else if (skuDetailsList != null && !skuDetailsList.isEmpty()) {
            for (SkuDetails details : skuDetailsList) {
                // A separate Job per item means a failing insert for one product does not cancel
                // the others.
                CompletableJob job = JobKt.Job(null);
                CoroutineDispatcher dispatcher = Dispatchers.getIO();
                // The null completion is replaced when launch calls create. The listener is passed
                // so the coroutine can reach the repository.
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(CoroutineContext.Element.DefaultImpls.plus((JobSupport) job, dispatcher)), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        new SkuDetailsInsertCoroutine(details, null, this));
            }
        }
    }
}
