/*
 * Walks the party screen in MainActivity, bound to a real FLuxService, through one continuous
 * sequence: palette list, modes dialog to analysis memory and back, then the Dorvivik and
 * exclusions buttons. Each step waits in until(), which advances the main looper by one 16 ms
 * frame and draws the whole window per round, so MotionLayout transitions and navigation move
 * forward. until() draws the screen field, so that field must be set before the first wait.
 */
package xyz.fenvonia.flux.party

import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.model.color.PrismifyPaletteAdapter
import app.model.palette.ColorPalette
import com.google.android.material.tabs.TabLayout
import java.time.Duration
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import xyz.fenvonia.flux.FLuxService
import xyz.fenvonia.flux.MainActivity
import xyz.fenvonia.flux.PrismifyApplication
import xyz.fenvonia.flux.R

// The party screen's own controls, tapped as a user taps them from the start: the palette list
// shows and hides, a palette becomes the service's palette, "Modes" opens the dialog whose "See all"
// opens the analysis memory, and the Dorvivik and exclusions buttons show and open their screens.
@RunWith(RobolectricTestRunner::class)
class PartyFragmentTest {

    @Test
    fun partyControlsOpenTheirScreensAndChooseThePalette() {
        val app = ApplicationProvider.getApplicationContext<PrismifyApplication>()
        val service = Robolectric.setupService(FLuxService::class.java)
        // Registers the service's binder so the activity's bindService reaches this same instance,
        // whose palette the test then reads.
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, FLuxService::class.java), service.onBind(Intent()))
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val nav = Navigation.findNavController(activity, R.id.nav_host_fragment)
        // Set before any until() call, because that helper draws this view on every round.
        screen = activity.window.decorView

        // The palette list (default screen size) is hidden until the show button, then has room.
        val list = activity.findViewById<RecyclerView>(R.id.color_set_list)
        assertFalse(list.isShown)
        activity.findViewById<View>(R.id.show_color_btn).performClick()
        // The close button answers once the list is fully shown.
        until { (list.parent as MotionLayout).progress == 1f && list.height > 0 && list.childCount > 1 }
        // Any exception from currentPalette() counts as "not ready" and polling continues instead
        // of failing.
        until { service.currentPaletteOrNull() != null }
        val palettes = (list.adapter as PrismifyPaletteAdapter).currentList
        // Child index is used as adapter position, which holds while the list is unscrolled; the
        // first row whose palette differs from the current one is picked, so the click must change
        // it.
        val row = (0 until list.childCount).first { palettes[it].id != service.currentPalette().id }
        list.getChildAt(row).performClick()
        until { service.currentPalette().id == palettes[row].id }
        activity.findViewById<View>(R.id.close_color_btn).performClick()
        until { !list.isShown }

        activity.findViewById<View>(R.id.party_modes_btn).performClick()
        until { nav.currentDestination?.id == R.id.partyModesDialogFragment }
        // The dialog fragment is a child of the nav host fragment, so that host's child fragment
        // manager is searched.
        val host = activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager
        until { host.fragments.any { it is PartyModesDialogFragment && it.dialog?.isShowing == true } }
        val dialog = (host.fragments.first { it is PartyModesDialogFragment } as PartyModesDialogFragment).requireDialog()
        val tabs = dialog.findViewById<TabLayout>(R.id.dialog_modes_tab_layout)
        tabs.getTabAt(tabs.tabCount - 1)!!.select()
        // The "See all" button exists only after the last tab's content appears, hence the poll.
        until { dialog.findViewById<View>(R.id.dialog_modes_analysis_see_all_btn) != null }
        dialog.findViewById<View>(R.id.dialog_modes_analysis_see_all_btn).performClick()
        until { nav.currentDestination?.id == R.id.analysisMemoryFragment && activity.findViewById<View>(R.id.analysis_back_btn) != null }
        activity.findViewById<View>(R.id.analysis_back_btn).performClick()
        // The party fragment's views are built again after returning, so the wait also requires
        // its button to be found.
        until { nav.currentDestination?.id == R.id.partyFragment && activity.findViewById<View>(R.id.dorvivik_btn) != null }

        // Each button is paired with the destination it must open.
        for ((button, screen) in listOf(R.id.dorvivik_btn to R.id.dorvivikFragment,
                R.id.maestrify_btn to R.id.dorvivikExclusionsFragment)) {
            val view = activity.findViewById<ImageView>(button)
            assertTrue(view.isShown)
            assertNotNull(view.drawable)
            view.performClick()
            until { nav.currentDestination?.id == screen }
            // Returns to the party screen before the next button; the same recreated-view wait
            // follows.
            nav.popBackStack()
            until { nav.currentDestination?.id == R.id.partyFragment && activity.findViewById<View>(button) != null }
        }
    }

    private fun FLuxService.currentPaletteOrNull(): ColorPalette? =
        runCatching { currentPalette() }.getOrNull()

    private lateinit var screen: View

    // Robolectric draws no frames by itself; the screen is drawn here, as the display would, so
    // that MotionLayout runs its transitions.
    private fun until(condition: () -> Boolean) {
        // A 10-second wall-clock limit; check() throws IllegalStateException with "timed out" when
        // exceeded.
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "timed out" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            // A new bitmap is made per round at the screen's size, which needs the window laid out
            // with non-zero width and height.
            screen.draw(Canvas(Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)))
            // The short real sleep lets background threads deliver their results between frames.
            Thread.sleep(5)
        }
    }
}
