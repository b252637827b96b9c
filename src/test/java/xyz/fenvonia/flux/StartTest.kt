package xyz.fenvonia.flux

import android.content.ComponentName
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowDialog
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
}
