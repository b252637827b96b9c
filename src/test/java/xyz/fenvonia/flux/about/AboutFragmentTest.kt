package xyz.fenvonia.flux.about

import android.os.Looper
import android.view.View
import android.app.Application
import androidx.fragment.app.FragmentActivity
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import app.billing.db.SkuDetailsDaoImpl
import com.android.billingclient.api.SkuDetails
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import xyz.fenvonia.flux.R
import xyz.fenvonia.flux.billing.repository.BillingRepository
import kotlin.concurrent.thread
import xyz.fenvonia.flux.pumpUntil

// The About tab as a user opens it, with no Play Store on the device.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AboutFragmentTest {

    // MainActivity's host as it joins the graph: a NavHostFragment on nav_graph, shown at About
    // (the tab the user picks), and the billing repository following the activity's lifecycle.
    private fun openAbout(): FragmentActivity {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        val activity = controller.get()
        activity.lifecycle.addObserver(BillingRepository.getInstance(activity.application))
        controller.setup()
        val host = NavHostFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        host.navController.graph = host.navController.navInflater.inflate(R.navigation.nav_graph).apply {
            startDestination = R.id.aboutFragment
        }
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @Test
    fun aboutShowsUpgradeForNonPremiumAndOpensWhatsNew() {
        val activity = openAbout()
        val premiumStatus = BillingRepository.getInstance(activity.application).getPremiumStatus()
        pumpUntil { premiumStatus.value != null }
        assertFalse(premiumStatus.value!!.entitled)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.about_premium_upgrade).visibility)

        val navController = Navigation.findNavController(activity.findViewById(R.id.about_whats_new_btn))
        val depth = navController.backStack.size
        activity.findViewById<View>(R.id.about_whats_new_btn).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.whatsNewFragment, navController.currentDestination?.id)

        // Back returns to About without growing the back stack on each round trip.
        activity.findViewById<View>(R.id.whats_new_back_btn).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.aboutFragment, navController.currentDestination?.id)
        assertEquals(depth, navController.backStack.size)
    }

    @Test
    fun upgradeWithoutPlayStoreLeavesPremiumUnpaid() {
        val activity = openAbout()
        val repository: BillingRepository = BillingRepository.getInstance(activity.application)
        val details = SkuDetails(
            """{"productId":"premium_status","type":"inapp","price":"1.99 EUR","title":"Premium","description":"Premium"}"""
        )
        thread { (BillingRepository.requireLocalBillingDb(repository).skuDetailsDao() as SkuDetailsDaoImpl).insertOrUpdate(details) }.join()
        pumpUntil { repository.entitlements.value?.isNotEmpty() == true }

        // The cached details arm the upgrade button; its purchase flow reaches the billing client,
        // which answers unavailable; nothing crashes.
        assertTrue(activity.findViewById<View>(R.id.upgrade_btn).performClick())
        shadowOf(Looper.getMainLooper()).idle()
        val premiumStatus = repository.getPremiumStatus()
        pumpUntil { premiumStatus.value != null }
        assertFalse(premiumStatus.value!!.entitled)
        assertFalse(repository.playStoreBillingClient.isReady)
    }
}
