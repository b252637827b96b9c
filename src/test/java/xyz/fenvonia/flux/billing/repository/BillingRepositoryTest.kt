/*
 * Starts BillingRepository the way an activity would, by adding it as an observer of a hand-made
 * lifecycle moved to CREATED. The first test checks that, with no Play Store, the billing client
 * stays disconnected and the premium status resolves to unpaid. The second passes an unverifiable
 * purchase to processPurchases and checks that it is neither stored nor grants premium. Waits use
 * pumpUntil, which returns false on timeout rather than failing, so the assertions after each wait
 * decide the outcome.
 */
package xyz.fenvonia.flux.billing.repository

import android.app.Application
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import app.billing.db.PurchaseDaoImpl
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import kotlin.concurrent.thread
import xyz.fenvonia.flux.pumpUntil

// The billing start as MainActivity runs it (getInstance + the activity's lifecycle), with no Play
// Store on the device and the purchase-verification stand-in answering "not verified".
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BillingRepositoryTest {

    /**
     * A minimal LifecycleOwner whose state the test sets directly through its registry.
     */
    class Owner : LifecycleOwner {
        val registry = LifecycleRegistry(this)
        override fun getLifecycle(): Lifecycle = registry
    }

    private fun startedRepository(): BillingRepository {
        val repository = BillingRepository.factory.getInstance(RuntimeEnvironment.getApplication())
        val owner = Owner()
        owner.registry.addObserver(repository)
        // Moving to CREATED dispatches ON_CREATE to the repository; the tests never move it
        // further or destroy it.
        owner.registry.currentState = Lifecycle.State.CREATED
        return repository
    }

    @Test
    fun startWithoutPlayStoreAnswersUnpaid() {
        val repository = startedRepository()
        assertFalse(repository.playStoreBillingClient.isReady)
        assertEquals(BillingClient.ConnectionState.DISCONNECTED, repository.playStoreBillingClient.connectionState)

        val premiumStatus = repository.getPremiumStatus()
        // The empty observer keeps the LiveData active so that it loads a value.
        premiumStatus.observeForever { }
        pumpUntil { premiumStatus.value != null }
        assertNotNull(premiumStatus.value)
        assertFalse(premiumStatus.value!!.entitled)
    }

    @Test
    fun purchaseFailingVerificationIsNotGranted() {
        val repository = startedRepository()
        val premiumStatus = repository.getPremiumStatus()
        premiumStatus.observeForever { }
        val purchase = Purchase(
            """{"orderId":"GPA.1","packageName":"xyz.fenvonia.flux","productId":"premium_status","purchaseTime":1,"purchaseState":0,"purchaseToken":"token-1","acknowledged":false}""",
            "signature"
        )

        // processPurchases returns a job; the test pumps the main looper until the job completes,
        // then until the status has a value.
        val job = repository.processPurchases(setOf(purchase))
        pumpUntil { job.isCompleted }
        pumpUntil { premiumStatus.value != null }

        assertTrue(job.isCompleted)
        // Only verified purchases are stored (and acknowledged); Room reads off the main thread.
        var stored: List<*>? = null
        // The DAO is read on a separate thread; join() makes its write to stored visible before
        // the assertion.
        thread { stored = (repository.localBillingDb.purchaseDao as PurchaseDaoImpl).getAllPurchases() }.join()
        assertEquals(emptyList<Any>(), stored)
        assertFalse(premiumStatus.value!!.entitled)
    }
}
