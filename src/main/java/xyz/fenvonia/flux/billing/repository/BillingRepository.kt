/*
 * Keeps one billing repository per process that follows a lifecycle and links Google Play Billing
 * to a local Room cache. On create it builds the BillingClient and starts connecting, and once
 * setup succeeds it requests premium SKU details and the current in-app purchases. Purchases from
 * updates or queries all go through processPurchases, which filters them on a background
 * coroutine, stores and acknowledges the valid ones, and revokes the cached premium status when no
 * valid premium purchase is present. Premium status and SKU details are exposed as LiveData that
 * query lambdas build lazily. localBillingDb must be set, normally by create(), before any
 * purchase processing or revocation reads it.
 */
package xyz.fenvonia.flux.billing.repository

import android.app.Application
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.OnLifecycleEvent
import app.billing.db.EntitlementDaoImpl
import app.billing.db.PremiumStatus
import app.billing.db.PurchaseDaoImpl
import app.billing.db.SkuDetailsEntity
import app.billing.repository.AcknowledgePurchaseListener
import app.billing.repository.IsSignatureValidCoroutine
import app.billing.repository.PremiumStatusQueryLambda
import app.billing.repository.SkuDetailsQueryLambda
import app.billing.repository.SkuDetailsResponseListener as SkuDetailsResultHandler
import app.flux.util.getLocalBillingDb
import app.log.Logger
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryRecord
import com.android.billingclient.api.PurchaseHistoryResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetailsParams
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import xyz.fenvonia.flux.billing.database.LocalBillingDb

/**
 * The constructor is private, so instances come only from getInstance, which keeps a single one.
 */
class BillingRepository private constructor(@JvmField val application: Application) :
    LifecycleObserver, PurchasesUpdatedListener, BillingClientStateListener {

    /**
     * This is lateinit, so connect, destroy or any query called before create() throws
     * UninitializedPropertyAccessException.
     */
    lateinit var playStoreBillingClient: BillingClient

    /**
     * create() assigns this right after connect(), and the billing setup callbacks that read it
     * arrive asynchronously.
     */
    lateinit var localBillingDb: LocalBillingDb

    object SkuLists {
        val premiumSkus: List<String> = listOf(
            "premium_status",
        )

        /**
         * This list is empty, so the check in processPurchases excludes no valid purchase from
         * acknowledgement.
         */
        val extraSkus: List<String> = listOf()
    }

    /**
     * queryPurchaseHistoryAsync requires a listener, and this one discards the result.
     */
    object EmptyHistoryListener : PurchaseHistoryResponseListener {
        override fun onPurchaseHistoryResponse(
            billingResult: BillingResult,
            purchaseHistoryRecords: List<PurchaseHistoryRecord>?
        ) {
            // The purchase history is not used.
        }
    }

    /**
     * The lambda runs on the first read of entitlements, and its result is cached by the
     * synchronized lazy from then on.
     */
    private val connectionStateLazy: Lazy<*> = lazy(SkuDetailsQueryLambda(this))
    /**
     * The lambda is cast to a function type so that lazy can use it as the initializer.
     */
    private val premiumStatusLiveData: Lazy<LiveData<PremiumStatus>> = lazy(PremiumStatusQueryLambda(this) as () -> LiveData<PremiumStatus>)

    /**
     * Retrieves the status of the premium status item.
     */
    fun getPremiumStatus(): LiveData<PremiumStatus> {
        // The first call runs PremiumStatusQueryLambda, and later calls return the same LiveData
        // instance.
        return premiumStatusLiveData.value
    }

    /**
     * The cached SKU details (table SkuDetailsDb), built on first use like the premium status.
     */
    @Suppress("UNCHECKED_CAST")
    val entitlements: LiveData<List<SkuDetailsEntity>>
        get() = connectionStateLazy.value as LiveData<List<SkuDetailsEntity>>

    /**
     * When the lifecycle component receives [Lifecycle.Event.ON_CREATE], this method will create the
     * [BillingClient] and starts a connection to Google Play.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public fun create() {
        // setListener(this) sends every purchase update from Play to onPurchasesUpdated.
        playStoreBillingClient = BillingClient.newBuilder(application.applicationContext)
            .enablePendingPurchases()
            .setListener(this)
            .build()
        connect()
        localBillingDb = getLocalBillingDb(application)
    }

    override fun onPurchasesUpdated(
        billingResult: BillingResult, list: List<Purchase>?
    ) {
        // Only OK and ITEM_ALREADY_OWNED lead to purchase processing, and every other code is
        // either logged or triggers a reconnect.
        when (billingResult.responseCode) {
            BillingClient.BillingResponseCode.SERVICE_DISCONNECTED -> connect()
            // A null list is ignored, and toSet removes duplicate purchases before processing.
            BillingClient.BillingResponseCode.OK -> list?.toSet()?.let { processPurchases(it) }
            BillingClient.BillingResponseCode.USER_CANCELED -> Logger.log("User cancel the purchase")
            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                Logger.log("User already owns this item: ${billingResult.debugMessage}")
                // An owned item is re-queried so that the cache matches what Play already holds.
                queryPurchases()
            }
            else -> Logger.log(billingResult.debugMessage.toString())
        }
    }

    /**
     * When the lifecycle component receives [Lifecycle.Event.ON_DESTROY], this method will terminate the
     * [BillingClient] connection.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public fun destroy() {
        playStoreBillingClient.endConnection()
    }

    /**
     * As soon as the [BillingClient] has successfully finished initialization, querySkuDetailsAsync is called.
     */
    override fun onBillingSetupFinished(billingResult: BillingResult) {
        // When setup fails, nothing is queried and nothing here retries.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            val params: SkuDetailsParams =
                SkuDetailsParams.newBuilder().setSkusList(SkuLists.premiumSkus)
                    .setType(BillingClient.SkuType.INAPP)
                    .build()
            // Only the premium SKUs are requested as INAPP, and SkuDetailsResultHandler receives
            // the details.
            playStoreBillingClient.querySkuDetailsAsync(params, SkuDetailsResultHandler(this))
            queryPurchases()
        }
    }

    /**
     * Queries the in-app items from Google Play and performs [processPurchases] on them.
     */
    private fun queryPurchases() {
        // A set is used because processPurchases takes a Set.
        val purchasesList: MutableSet<Purchase> = HashSet()
        playStoreBillingClient.queryPurchaseHistoryAsync(BillingClient.SkuType.INAPP, EmptyHistoryListener)
        // This queryPurchases overload returns Play's cached purchases synchronously, unlike the
        // asynchronous history call before it.
        val purchasesResult = playStoreBillingClient.queryPurchases(BillingClient.SkuType.INAPP)
        // A null list leaves the set empty, and processPurchases then revokes premium because no
        // premium purchase is found.
        purchasesResult.purchasesList?.let { purchasesList.addAll(it) }
        processPurchases(purchasesList)
    }

    /**
     * Reconnects when the connection to the billing service is lost.
     */
    override fun onBillingServiceDisconnected() {
        connect()
    }

    /**
     * Starts a connection to the billing service unless the [playStoreBillingClient] is already ready.
     * Returns whether a connection was started.
     */
    private fun connect(): Boolean {
        // Checking isReady avoids starting a second connection while one is already usable.
        if (!playStoreBillingClient.isReady) {
            playStoreBillingClient.startConnection(this)
            return true
        }
        return false
    }

    companion object Instances {
        /**
         * Volatile together with the synchronized re-check in getInstance means only one instance
         * is ever constructed across threads.
         */
        @Volatile
        private var instance: BillingRepository? = null

        // Callers reach the companion as BillingRepository.factory too.
        val factory: Instances
            get() = this

        // The Java jobs read the billing database through this; it throws until create() or a query
        // lambda has set it.
        @JvmStatic
        fun requireLocalBillingDb(billingRepository: BillingRepository): LocalBillingDb =
            billingRepository.localBillingDb

        fun getInstance(app: Application): BillingRepository =
            instance ?: synchronized(this) {
                instance ?: BillingRepository(app).also { instance = it }
            }

        /**
         * Revocation writes to the cache only when the cached LiveData currently says entitled. A
         * null value, such as one not yet loaded, writes nothing.
         */
        fun revokePremiumStatus(billingRepository: BillingRepository) {
            if (billingRepository.getPremiumStatus().value?.entitled == true) {
                val premiumStatusItem = PremiumStatus(false)
                // The DAO is cast to EntitlementDaoImpl, so any other implementation throws
                // ClassCastException.
                val premiumStatusDao = billingRepository.localBillingDb.premiumStatusDao as EntitlementDaoImpl
                premiumStatusDao.insert(premiumStatusItem)
            }
        }
    }

    /**
     * The signature check runs on the IO dispatcher.
     */
    private suspend fun isSignatureValid(purchase: Purchase): Boolean =
        withContext(Dispatchers.IO) { IsSignatureValidCoroutine(purchase)() }

    /**
     * Each call creates a fresh scope and returns its Job, which destroy() never cancels.
     */
    fun processPurchases(purchasesResult: Set<Purchase>) =
        CoroutineScope(Job() + Dispatchers.IO).launch {
            val validPurchases = HashSet<Purchase>(purchasesResult.size)
            for (purchase in purchasesResult) {
                // Only PURCHASED purchases can become valid, so pending and unspecified purchases
                // are dropped here.
                if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                    // Only the first SKU of a purchase is checked for premium.
                    if (isSignatureValid(purchase)) {
                        validPurchases.add(purchase)
                    } else if (purchase.skus[0] == "premium_status") {
                        // A premium purchase with an invalid signature revokes the cached entitlement.
                        revokePremiumStatus(this@BillingRepository)
                    }
                } else if (purchase.purchaseState == Purchase.PurchaseState.PENDING) {
                    // Pending purchases are left untouched.
                }
            }
            val acks: MutableList<Purchase> = ArrayList()
            for (purchase in validPurchases) {
                // Every valid purchase whose first SKU is not in extraSkus gets acknowledged.
                if (!SkuLists.extraSkus.contains(purchase.skus[0])) {
                    acks.add(purchase)
                }
            }
            val savedDetailss = (localBillingDb.purchaseDao as PurchaseDaoImpl).getAllPurchases()
            // Updates the cached purchase data.
            (localBillingDb.purchaseDao as PurchaseDaoImpl)
                .insertPurchases(*validPurchases.toTypedArray())
            // Each acknowledgement is sent separately, and AcknowledgePurchaseListener handles its
            // result.
            for (purchase in acks) {
                val params: AcknowledgePurchaseParams =
                    AcknowledgePurchaseParams.newBuilder().setPurchaseToken(
                        purchase.purchaseToken
                    ).build()
                val listener = AcknowledgePurchaseListener(purchase, this@BillingRepository)
                playStoreBillingClient.acknowledgePurchase(params, listener)
            }
            // Premium survives only if a PURCHASED, signature-valid purchase has premium_status as
            // its first SKU. For example, a set holding only a pending premium purchase gives
            // empty acks, so premium is revoked.
            val item = acks.firstOrNull { it.skus[0] == "premium_status" }
            if (item == null) {
                revokePremiumStatus(this@BillingRepository)
            }
        }
}
