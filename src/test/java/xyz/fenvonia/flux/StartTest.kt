package xyz.fenvonia.flux

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.DhcpInfo
import android.net.wifi.WifiManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowDialog
import xyz.fenvonia.flux.customviews.FFConstraintLayout
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StartTest {

    // The program starts as the start command starts it: the manifest's application, then the
    // launcher activity, which starts the service and shows the bottom navigation.
    @Test
    fun startShowsMainActivityAndStartsTheService() {
        // Robolectric, the host here, creates the service the screens bind, as Android would.
        val app = ApplicationProvider.getApplicationContext<PrismifyApplication>()
        val service = Robolectric.setupService(FLuxService::class.java)
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, FLuxService::class.java), service.onBind(Intent()))
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertEquals(PrismifyApplication::class.java, activity.application.javaClass)
        assertNotNull(activity.findViewById<BottomNavigationView>(R.id.bottom_navigation))
        val started: Intent = shadowOf(activity.application).nextStartedService
        assertEquals(FLuxService::class.java.name, started.component?.className)
    }

    // "Rate the app": each start counts a session; the dialog shows on the tenth, not before.
    @Test
    fun ratingDialogShowsOnTheTenthStart() {
        val app = ApplicationProvider.getApplicationContext<PrismifyApplication>()
        val service = Robolectric.setupService(FLuxService::class.java)
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, FLuxService::class.java), service.onBind(Intent()))
        repeat(9) {
            Robolectric.buildActivity(MainActivity::class.java).setup().pause().stop().destroy()
        }
        assertNull(ShadowDialog.getLatestDialog())
        Robolectric.buildActivity(MainActivity::class.java).setup()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }

    // Each tab opened from the start, What's new and the party modes' analysis page: no text of a
    // titled card (an FFConstraintLayout) shows empty, nor any text of About, What's new and the
    // analysis page.
    @Test
    fun screensShowNoEmptyTexts() {
        val app = ApplicationProvider.getApplicationContext<PrismifyApplication>()
        val serviceController = Robolectric.buildService(FLuxService::class.java).create()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, FLuxService::class.java), serviceController.get().onBind(Intent()))
        // The host's Wi-Fi network, as the Connect tab's bridge discovery reads it.
        shadowOf(app.getSystemService(Context.WIFI_SERVICE) as WifiManager).setDhcpInfo(DhcpInfo())
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        val navView = activity.findViewById<BottomNavigationView>(R.id.bottom_navigation)
        val host = activity.findViewById<View>(R.id.nav_host_fragment)
        val empty = mutableListOf<String>()
        fun collect(view: View, screen: String, all: Boolean) {
            if (view.visibility != View.VISIBLE) return
            val checked = all || view is FFConstraintLayout
            if (checked && view is TextView && view !is EditText && view.text.isEmpty()) {
                empty.add(screen + ": " + if (view.id == View.NO_ID) view.javaClass.simpleName else view.resources.getResourceEntryName(view.id))
            }
            if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), screen, checked)
        }
        for (i in 0 until navView.menu.size()) {
            val item = navView.menu.getItem(i)
            navView.findViewById<View>(item.itemId).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            collect(host, item.title.toString(), item.itemId == R.id.aboutFragment)
        }
        activity.findViewById<View>(R.id.about_whats_new_btn).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        collect(host, "What's new", true)

        // The modes dialog, opened by the party screen's Modes button.
        navView.findViewById<View>(R.id.partyFragment).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<View>(R.id.party_modes_btn).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog().window!!.decorView
        dialog.findViewById<TabLayout>(R.id.dialog_modes_tab_layout).getTabAt(2)!!.select()
        shadowOf(Looper.getMainLooper()).idle()
        collect(dialog.findViewById<View>(R.id.dialog_modes_analysis_desc).parent as View, "Party modes", true)
        // The screens' receivers and the service's timers stop here, not in the next test.
        controller.pause().stop().destroy()
        serviceController.destroy()
        assertEquals(emptyList<String>(), empty)
    }
}
