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

import k.a.a.a.c;
import k.a.a.a.d_2;
import k.a.a.a.f_2;
import k.a.a.a.g;
import k.a.a.a.i0;
import k.a.a.a.j0;
import k.a.a.a.k_2;
import k.a.a.a.t;

import org.json.JSONException;
import org.json.JSONObject;

import xyz.fenvonia.flux.about.AboutFragment;
import xyz.fenvonia.flux.about.AboutFragment$SkuDetailsObserver;
import xyz.fenvonia.flux.billing.repository.BillingRepository;

/**
 * Click handler for one stored SKU entry: builds purchase parameters from its saved JSON, runs the
 * client's capability checks, waits for a buy intent and starts ProxyBillingActivity. Every
 * failure is reported once to the client's purchases listener.
 */
public final class PurchaseClickListener implements View.OnClickListener {


    @Override
    public final void onClick(View view) {

            AboutFragment fragment = fragmentRef.this$0;

            BillingViewModel viewModel = fragment.getViewModel();
            Activity activity = fragment.requireActivity();
            // index must lie within skuDetailsList, or get throws before anything is sent.
            SkuDetailsEntity skuDetailsDb = (SkuDetailsEntity) skuDetailsList.get(index);

            BillingRepository repository = viewModel.repository;
            Intrinsics.checkNotNullParameter(activity, "activity");
            Intrinsics.checkNotNullParameter(skuDetailsDb, "skuDetailsDb");

            String json = skuDetailsDb.originalJson;
            // A stored entry without originalJson fails here with NullPointerException.
            Intrinsics.checkNotNull(json);
            SkuDetails skuDetails = new SkuDetails(json);
            Intrinsics.checkNotNullParameter(activity, "activity");
            Intrinsics.checkNotNullParameter(skuDetails, "skuDetails");
            ArrayList<SkuDetails> skuDetailsParamsList = new ArrayList<>();
            skuDetailsParamsList.add(skuDetails);
            f_2 billingFlowParams;
            // Rules for the parameter list: non-empty, no null entries, and with several entries
            // all share b() and c(). A violation throws IllegalArgumentException before the client
            // is touched.
            if (skuDetailsParamsList.isEmpty()) {
                throw new IllegalArgumentException("SkuDetails must be provided.");
            } else {
                int size = skuDetailsParamsList.size();

                for (int i = 0; i < size; ++i) {
                    if (skuDetailsParamsList.get(i) == null) {
                        throw new IllegalArgumentException("SKU cannot be null.");
                    }
                }

                if (skuDetailsParamsList.size() > 1) {
                    SkuDetails firstSkuDetails = skuDetailsParamsList.get(0);
                    String skuType = firstSkuDetails.b();
                    size = skuDetailsParamsList.size();

                    for (int i = 0; i < size; ++i) {
                        if (!skuType.equals(skuDetailsParamsList.get(i).b())) {
                            throw new IllegalArgumentException("SKUs should have the same type.");
                        }
                    }

                    String skuPackageName = firstSkuDetails.c();
                    size = skuDetailsParamsList.size();

                    for (int i = 0; i < size; ++i) {
                        if (!skuPackageName.equals(skuDetailsParamsList.get(i).c())) {
                            throw new IllegalArgumentException("All SKUs must have the same package name.");
                        }
                    }
                }

                billingFlowParams = new f_2();
                // a is true whenever the first entry's c() is non-empty. hasExtraParams below then
                // holds, so such a purchase needs l on the client.
                billingFlowParams.a = !skuDetailsParamsList.get(0).c().isEmpty();
                // The remaining fields stay null, 0 or false, so their optional bundle entries are
                // left out further down.
                billingFlowParams.b = null;
                billingFlowParams.e = null;
                billingFlowParams.c = null;
                billingFlowParams.d = null;
                billingFlowParams.f = 0;
                billingFlowParams.g = skuDetailsParamsList;
                billingFlowParams.h = false;
                Intrinsics.checkNotNullExpressionValue(billingFlowParams, "BillingFlowParams.newBui\u2026ils)\n            .build()");
            }

            c billingClient = repository.billingClient;
            // throwUninitializedPropertyAccessException always throws. The throw after it is never
            // reached and only ends the branch, so billingClient is non-null below.
            if (billingClient == null) {
                Intrinsics.throwUninitializedPropertyAccessException("playStoreBillingClient");
                throw null;
            }

            // Assumes the concrete type d_2; any other client implementation throws
            // ClassCastException.
            d_2 clientImpl = (d_2) billingClient;
            g billingResult;
            k.a.a.a.i_2 purchasesListener;
            // Checks run in this order and the first failing one picks the reported result. Each
            // failure skips building a request and falls through to the listener call at the end.
            if (!clientImpl.a()) {
                billingResult = t.m;
                purchasesListener = clientImpl.d.b.a_4;
            } else {
                ArrayList skuList = new ArrayList<>();
                skuList.addAll(billingFlowParams.g);
                SkuDetails firstSku = (SkuDetails) skuList.get(0);
                String skuType = firstSku.b();
                if (skuType.equals("subs") && !clientImpl.i) {
                    k.d.a.a.e.d.a.b("BillingClient", "Current client doesn't support subscriptions.");
                    billingResult = t.o;
                    purchasesListener = clientImpl.d.b.a_4;
                } else {
                    String oldSku = billingFlowParams.c;
                    boolean hasExtraParams = billingFlowParams.h || billingFlowParams.b != null
                            || billingFlowParams.e != null || billingFlowParams.f != 0 || billingFlowParams.a;
                    if (oldSku != null && !clientImpl.j) {
                        k.d.a.a.e.d.a.b("BillingClient", "Current client doesn't support subscriptions update.");
                        billingResult = t.p;
                        purchasesListener = clientImpl.d.b.a_4;
                    } else if (hasExtraParams && !clientImpl.l) {
                        k.d.a.a.e.d.a.b("BillingClient", "Current client doesn't support extra params for buy intent.");
                        billingResult = t.g;
                        purchasesListener = clientImpl.d.b.a_4;
                    } else if (skuList.size() > 1 && !clientImpl.o) {
                        k.d.a.a.e.d.a.b("BillingClient", "Current client doesn't support multi-item purchases.");
                        billingResult = t.q;
                        purchasesListener = clientImpl.d.b.a_4;
                    } else {
                        // Joins entries with ", " only between items, e.g. "A" and "B" give "A,
                        // B". The text is used only in log messages.
                        String skuListText = "";
                        for (int i = 0; i < skuList.size(); i++) {
                            String prefix = String.valueOf(skuListText);
                            String item = String.valueOf(skuList.get(i));
                            skuListText = new StringBuilder(prefix.length() + item.length()).append(prefix).append(item).toString();
                            if (i < skuList.size() - 1) {
                                skuListText = String.valueOf(skuListText).concat(", ");
                            }
                        }
                        // 41 is the combined length of the two fixed texts (28 + 13) and only
                        // sizes the builder.
                        k.d.a.a.e.d.a.a("BillingClient",
                                new StringBuilder(String.valueOf(skuListText).length() + 41 + skuType.length())
                                .append("Constructing buy intent for ").append(skuListText)
                                .append(", item type: ").append(skuType).toString());

                        // break launchFlow jumps to the listener call after this block with the
                        // chosen billingResult. Success and the non-zero response path return
                        // instead, so the listener is never called twice.
                        launchFlow: {
                            Callable callable;
                            if (clientImpl.l) {
                                boolean pendingPurchasesEnabled = clientImpl.m;
                                boolean pendingPurchasesSupported = clientImpl.q;
                                String libraryVersion = clientImpl.b;
                                Bundle bundle = new Bundle();
                                bundle.putString("playBillingLibraryVersion", libraryVersion);
                                int prorationMode = billingFlowParams.f;
                                if (prorationMode != 0) {
                                    bundle.putInt("prorationMode", prorationMode);
                                }
                                if (!TextUtils.isEmpty(billingFlowParams.b)) {
                                    bundle.putString("accountId", billingFlowParams.b);
                                }
                                if (!TextUtils.isEmpty(billingFlowParams.e)) {
                                    bundle.putString("obfuscatedProfileId", billingFlowParams.e);
                                }
                                if (billingFlowParams.h) {
                                    bundle.putBoolean("vr", true);
                                }
                                if (!TextUtils.isEmpty(billingFlowParams.c)) {
                                    List<String> skusToReplace = Arrays.asList(new String[]{billingFlowParams.c});
                                    bundle.putStringArrayList("skusToReplace", new ArrayList<>(skusToReplace));
                                }
                                if (!TextUtils.isEmpty(billingFlowParams.d)) {
                                    bundle.putString("oldSkuPurchaseToken", billingFlowParams.d);
                                }
                                if (!TextUtils.isEmpty(null)) {
                                    bundle.putString("oldSkuPurchaseId", null);
                                }
                                if (!TextUtils.isEmpty(null)) {
                                    bundle.putString("paymentsSessionData", null);
                                }
                                // The flag is sent only when pending purchases are both enabled
                                // and supported.
                                if (pendingPurchasesEnabled && pendingPurchasesSupported) {
                                    bundle.putBoolean("enablePendingPurchases", true);
                                }
                                ArrayList<String> skuDetailsTokens = new ArrayList<>();
                                ArrayList<String> offerIdTokens = new ArrayList<>();
                                ArrayList<String> offerIds = new ArrayList<>();
                                ArrayList<Integer> offerTypes = new ArrayList<>();
                                int skuCount = skuList.size();
                                boolean hasOfferIdToken = false;
                                boolean hasOfferId = false;
                                boolean hasOfferType = false;
                                // offerIdTokens, offerIds and offerTypes get one entry per SKU,
                                // even an empty one, so index i always refers to SKU i.
                                // skuDetailsTokens skips empty tokens and is not aligned this way.
                                for (int i = 0; i < skuCount; i++) {
                                    SkuDetails details = (SkuDetails) skuList.get(i);
                                    if (!details.b.optString("skuDetailsToken").isEmpty()) {
                                        skuDetailsTokens.add(details.b.optString("skuDetailsToken"));
                                    }
                                    String originalJson = details.a;
                                    String offerIdToken = "";
                                    // Malformed JSON does not abort the launch; that SKU just
                                    // contributes an empty token.
                                    try {
                                        offerIdToken = new JSONObject(originalJson).optString("offer_id_token");
                                    } catch (JSONException e) {
                                        // malformed JSON leaves the token empty
                                    }
                                    String offerId = details.b.optString("offer_id");
                                    // optInt yields 0 for a missing key, and 0 counts as no offer
                                    // type.
                                    int offerType = details.b.optInt("offer_type");
                                    offerIdTokens.add(offerIdToken);
                                    hasOfferIdToken |= !TextUtils.isEmpty(offerIdToken);
                                    offerIds.add(offerId);
                                    hasOfferId |= !TextUtils.isEmpty(offerId);
                                    offerTypes.add(Integer.valueOf(offerType));
                                    hasOfferType |= offerType != 0;
                                }
                                // Each list is added only when at least one entry is non-empty;
                                // otherwise the key is absent.
                                if (!skuDetailsTokens.isEmpty()) {
                                    bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                                }
                                // An offer id token requires o; without it t.h is reported and
                                // nothing is launched.
                                if (hasOfferIdToken) {
                                    if (!clientImpl.o) {
                                        billingResult = t.h;
                                        break launchFlow;
                                    }
                                    bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens);
                                }
                                if (hasOfferId) {
                                    bundle.putStringArrayList("SKU_OFFER_ID_LIST", offerIds);
                                }
                                if (hasOfferType) {
                                    bundle.putIntegerArrayList("SKU_OFFER_TYPE_LIST", offerTypes);
                                }
                                boolean hasPackageName;
                                if (!TextUtils.isEmpty(firstSku.c())) {
                                    bundle.putString("skuPackageName", firstSku.c());
                                    hasPackageName = true;
                                } else {
                                    hasPackageName = false;
                                }
                                if (!TextUtils.isEmpty(null)) {
                                    bundle.putString("accountName", null);
                                }
                                // The first SKU travels separately, so only the rest go into
                                // additionalSkus.
                                if (skuList.size() > 1) {
                                    ArrayList<String> additionalSkus = new ArrayList<>(skuList.size() - 1);
                                    for (int i = 1; i < skuList.size(); i++) {
                                        additionalSkus.add(((SkuDetails) skuList.get(i)).a());
                                    }
                                    bundle.putStringArrayList("additionalSkus", additionalSkus);
                                }
                                // An uninstalled proxy package does not stop the launch; its
                                // version is recorded as "package not found".
                                if (!TextUtils.isEmpty(activity.getIntent().getStringExtra("PROXY_PACKAGE"))) {
                                    String proxyPackage = activity.getIntent().getStringExtra("PROXY_PACKAGE");
                                    bundle.putString("proxyPackage", proxyPackage);
                                    try {
                                        bundle.putString("proxyPackageVersion",
                                                clientImpl.e.getPackageManager().getPackageInfo(proxyPackage, 0).versionName);
                                    } catch (PackageManager.NameNotFoundException e) {
                                        bundle.putString("proxyPackageVersion", "package not found");
                                    }
                                }
                                // API version requested for the buy intent
                                int apiVersion = clientImpl.p && hasPackageName ? 15 : clientImpl.m ? 9 : billingFlowParams.h ? 7 : 6;
                                // Precedence is p with a non-empty c() → 15, else m → 9, else h →
                                // 7, else 6. For example, p set with an empty c() and m set gives
                                // 9.
                                callable = new i0(clientImpl, apiVersion, firstSku, skuType, billingFlowParams, bundle);
                            } else {
                                // Without l no bundle is built. j0 is used only when an old SKU is
                                // given.
                                callable = oldSku != null ? new j0(clientImpl, billingFlowParams, firstSku) : new k_2(clientImpl, firstSku, skuType);
                            }

                            Future future = clientImpl.d(callable, 5000L, null);
                            try {
                                // Blocks the click handler, which runs on the UI thread, for up to
                                // 5000 ms.
                                Bundle buyIntentBundle = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                                int responseCode = k.d.a.a.e.d.a.d(buyIntentBundle, "BillingClient");
                                String debugMessage = k.d.a.a.e.d.a.e(buyIntentBundle, "BillingClient");
                                // A non-zero code is forwarded with its debug message, then
                                // returns so the final listener call is skipped.
                                if (responseCode != 0) {
                                    // 52 is 41 fixed characters plus 11, the longest int text
                                    // ("-2147483648").
                                    k.d.a.a.e.d.a.b("BillingClient",
                                            new StringBuilder(52).append("Unable to buy item, Error response code: ")
                                            .append(responseCode).toString());
                                    g errorResult = new g();
                                    errorResult.a = responseCode;
                                    errorResult.b = debugMessage;
                                    clientImpl.d.b.a_4.d(errorResult, null);
                                    return;
                                }

                                Intent intent = new Intent(activity, ProxyBillingActivity.class);
                                intent.putExtra("BUY_INTENT", (PendingIntent) buyIntentBundle.getParcelable("BUY_INTENT"));
                                activity.startActivity(intent);
                            } catch (TimeoutException | CancellationException e) {
                                // 68 is the length of the two fixed texts (50 + 18). The Exception
                                // message below is one character longer, hence 69.
                                k.d.a.a.e.d.a.b("BillingClient",
                                        new StringBuilder(String.valueOf(skuListText).length() + 68)
                                        .append("Time out while launching billing flow: ; for sku: ").append(skuListText)
                                        .append("; try to reconnect").toString());
                                billingResult = t.n;
                                break launchFlow;
                            } catch (Exception e) {
                                k.d.a.a.e.d.a.b("BillingClient",
                                        new StringBuilder(String.valueOf(skuListText).length() + 69)
                                        .append("Exception while launching billing flow: ; for sku: ").append(skuListText)
                                        .append("; try to reconnect").toString());
                                billingResult = t.m;
                                break launchFlow;
                            }

                            // On success the listener is not called; the purchase outcome arrives
                            // later through other paths.
                            g launchResult = t.l;
                            return;
                        }

                        purchasesListener = clientImpl.d.b.a_4;
                    }
                }
            }
            purchasesListener.d(billingResult, null);
    }

    /**
     * The list is kept by reference, so later changes to it affect which entry index selects.
     */
    public PurchaseClickListener(int index, AboutFragment$SkuDetailsObserver fragmentRef, List skuDetailsList) {
        this.index = index;
        this.fragmentRef = fragmentRef;
        this.skuDetailsList = skuDetailsList;
    }

    public final int index;

    public final AboutFragment$SkuDetailsObserver fragmentRef;

    public final List skuDetailsList;
}
