/*
 * On each tap, takes the entry at the index fixed at construction, rebuilds a SkuDetails from that
 * entry's stored JSON, wraps it in BillingFlowParams, and passes the params with the fragment's
 * activity to the billing client held by the view model's repository. The three final fields set
 * by the constructor are the only state. A click works only once the fragment is attached and the
 * repository's client has been assigned.
 */
package app.billing;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.SkuDetails;

import app.billing.db.SkuDetailsEntity;

import app.billing.viewmodel.BillingViewModel;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;

import org.json.JSONException;
import org.json.JSONObject;

import xyz.fenvonia.flux.about.AboutFragment;
import xyz.fenvonia.flux.billing.repository.BillingRepository;

/**
 * Click handler for one stored SKU entry: builds purchase parameters from its saved JSON and
 * launches the billing flow through the client; the outcome arrives at the client's purchases
 * listener.
 */
public final class PurchaseClickListener implements View.OnClickListener {


    @Override
    public final void onClick(View view) {

            AboutFragment fragment = fragmentRef;

            BillingViewModel viewModel = fragment.getViewModel();
            // requireActivity throws IllegalStateException when the fragment is not attached, so a
            // tap that arrives after detach fails here before any billing call.
            Activity activity = fragment.requireActivity();
            // The list is raw, so this cast assumes every element is a SkuDetailsEntity, and an
            // index past the end throws IndexOutOfBoundsException only at click time.
            SkuDetailsEntity skuDetailsDb = (SkuDetailsEntity) skuDetailsList.get(index);

            BillingRepository repository = viewModel.getRepository();
            Intrinsics.checkNotNullParameter(activity, "activity");
            Intrinsics.checkNotNullParameter(skuDetailsDb, "skuDetailsDb");

            String json = skuDetailsDb.originalJson;
            // A null originalJson throws NullPointerException here, and malformed JSON below is
            // rethrown as an unchecked IllegalStateException, so neither case reaches the billing
            // client.
            Intrinsics.checkNotNull(json);
            SkuDetails skuDetails; try { skuDetails = new SkuDetails(json); } catch (JSONException e) { throw new IllegalStateException(e); }
            Intrinsics.checkNotNullParameter(activity, "activity");
            Intrinsics.checkNotNullParameter(skuDetails, "skuDetails");
            // The params carry only the SKU details, with no other purchase options set.
            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
                Intrinsics.checkNotNullExpressionValue(billingFlowParams, "BillingFlowParams.newBui\u2026ils)\n            .build()");

            BillingClient billingClient = repository.playStoreBillingClient;
            // A client that was never assigned makes the call below throw, so the branch never
            // falls through to the launch.
            if (billingClient == null) {
                Intrinsics.throwUninitializedPropertyAccessException("playStoreBillingClient");
                throw null;
            }

            // The billing library expects this call on the UI thread, which onClick provides.
            billingClient.launchBillingFlow(activity, billingFlowParams);
    }

    /**
     * The index is not checked against the list here.
     */
    public PurchaseClickListener(int index, AboutFragment fragmentRef, List skuDetailsList) {
        this.index = index;
        this.fragmentRef = fragmentRef;
        this.skuDetailsList = skuDetailsList;
    }

    public final int index;

    public final AboutFragment fragmentRef;

    public final List skuDetailsList;
}
