/*
 * Checks that the party view models and the bound service pass state to each other in both
 * directions. Each test registers a real service object with Robolectric. It then builds a view
 * model, changes a value on one side and waits with awaitMain until the change shows on the other.
 * The service must be registered before the view model is built, because the view model binds when
 * it is constructed.
 */
package app.party

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import app.party.pattern.PatternMode
import app.playback.isStrobeEnabled
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import xyz.fenvonia.flux.FLuxService
import xyz.fenvonia.flux.awaitMain

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PartyViewModelTest {

    /**
     * setupService creates the service and runs its lifecycle up to onCreate. Registering its
     * onBind binder for the component name makes any later bindService on the application receive
     * that binder. As a result, view models built afterwards connect to this same instance, which
     * the test then reads directly.
     */
    private fun boundService(): FLuxService {
        val app = RuntimeEnvironment.getApplication()
        val service = Robolectric.setupService(FLuxService::class.java)
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, FLuxService::class.java), service.onBind(Intent()))
        return service
    }

    // The party screen's strobe button toggles the service's strobe, and the session state the
    // service reports reaches the screen's start button.
    @Test
    fun strobeAndSessionStateGoBetweenScreenAndService() {
        val service = boundService()
        val viewModel = PartyViewModel(RuntimeEnvironment.getApplication())
        // An empty observeForever observer keeps strobeEnabled active without a lifecycle, so it
        // follows its source; an unobserved LiveData may never get a value.
        viewModel.strobeEnabled.observeForever { }
        awaitMain { viewModel.fluxService != null }

        // The toggle inverts whatever value the service starts with. The wait expects true, so the
        // test relies on strobe starting off.
        viewModel.fluxService!!.apply { isStrobeEnabled = !isStrobeEnabled }
        awaitMain { viewModel.strobeEnabled.value == true }
        assertEquals(true, service.strobeEnabled)

        // The value is set on the service itself, so the wait checks that the service pushes it to
        // the view model's LiveData.
        service.sessionState = SessionState.PENDING
        awaitMain { viewModel.entertainmentStatus.value == SessionState.PENDING }
    }

    // The modes dialog's colour selection is stored and reaches the service's effects.
    @Test
    fun colourSelectionReachesTheService() {
        val service = boundService()
        val modes = PartyModesViewModel(RuntimeEnvironment.getApplication())

        modes.updateColorsSelection(PatternMode.RANDOM)
        awaitMain { service.partyPattern == PatternMode.RANDOM }
        modes.updateColorsSelection(PatternMode.CYCLING)
        awaitMain { service.partyPattern == PatternMode.CYCLING }
    }
}
