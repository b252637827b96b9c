/*
 * Hosts the app's single activity: it loads and configures the Hue SDK, links the bottom
 * navigation bar to the navigation graph, starts FLuxService and wires up the billing and Spotify
 * repositories. It also shows a rating dialog whose feedback form opens an email app. Spotify
 * sign-in results come back through onActivityResult, which stores the authorization code on a
 * background coroutine or marks the connection as disconnected. The coroutine scope and the
 * service both live only as long as the activity: onDestroy cancels the scope and stops the
 * service.
 */
package xyz.fenvonia.flux

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.navigation.Navigation
import androidx.navigation.ui.onNavDestinationSelected
import androidx.navigation.ui.setupWithNavController
import app.flux.util.getSpotifyDatabase
import app.log.Logger
import app.spotify.repository.SpotifyRepository
import app.spotify.repository.setSpotifyAuth
import app.spotify.viewmodel.SpotifyConnectionState.ConnectionStatus
import app.spotify.viewmodel.SpotifyConnectionState
import com.codemybrainsout.ratingdialog.RatingDialog
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.philips.lighting.hue.sdk.wrapper.HueLog
import com.philips.lighting.hue.sdk.wrapper.Persistence
import com.spotify.sdk.android.authentication.AuthenticationClient
import com.spotify.sdk.android.authentication.AuthenticationResponse
import kotlinx.coroutines.Dispatchers
import androidx.appcompat.app.AppCompatActivity
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import xyz.fenvonia.flux.billing.repository.BillingRepository
import xyz.fenvonia.flux.spotify.database.SpotifyDatabase

class MainActivity : AppCompatActivity() {


    lateinit var billingRepository: BillingRepository
    lateinit var spotifyDatabase: SpotifyDatabase
    lateinit var spotifyRepository: SpotifyRepository
    /**
     * The scope runs on the IO dispatcher under this job, so cancelling it in onDestroy also
     * cancels any auth write still running.
     */
    val job = Job()
    val scope = CoroutineScope(Dispatchers.IO + job)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // The native huesdk library is loaded before the Persistence and HueLog calls below.
        System.loadLibrary("huesdk")
        Persistence.setStorageLocation(
                application.applicationContext.filesDir.absolutePath,
                "fLux")
        HueLog.setConsoleLogLevel(HueLog.LogLevel.OFF)
        val navView: BottomNavigationView = findViewById(R.id.bottom_navigation)
        // Navigation and bottom navigation linkage
        val navController = Navigation.findNavController(this, R.id.nav_host_fragment)
        navView.setOnNavigationItemSelectedListener { item -> item.onNavDestinationSelected(navController)}
        val weakRef = WeakReference<BottomNavigationView>(navView)
        navView.setupWithNavController(navController)
        startService(Intent(this, FLuxService::class.java))
        // The billing repository comes from a factory and is registered as a lifecycle observer,
        // so it is driven by this activity's lifecycle events.
        billingRepository = BillingRepository.factory.getInstance(application)
        lifecycle.addObserver(billingRepository)
        spotifyDatabase = getSpotifyDatabase(this)
        spotifyRepository = SpotifyRepository(spotifyDatabase)
        // Uses the activity as lifecycle owner, so auth-state updates are delivered only while it
        // is active and stop after it is destroyed.
        spotifyRepository.authState.observe(this, SpotifyConnectionState.authObserver)
        val listenerBuilder = RatingDialog.Builder(this)
        listenerBuilder.icon(getDrawable(R.drawable.ic_prismify))
        // A rating below 4.0 leads to the feedback form instead of the positive path, and
        // session(10) delays the prompt until the tenth session.
        listenerBuilder.threshold(4.0f)
        listenerBuilder.session(10)
        listenerBuilder.title(resources.getString(R.string.custom_rating_dialog_title))
        listenerBuilder.positiveButtonText(resources.getString(R.string.custom_rating_dialog_positive_btn))
        listenerBuilder.negativeButtonText(resources.getString(R.string.custom_rating_dialog_negative_btn))
        listenerBuilder.positiveButtonTextColor(R.color.backgroundColor)
        listenerBuilder.negativeButtonTextColor(R.color.backgroundColor)
        listenerBuilder.formTitle(resources.getString(R.string.custom_rating_dialog_form_title))
        listenerBuilder.formHint(resources.getString(R.string.custom_rating_dialog_form_hint))
        listenerBuilder.formSubmitText(resources.getString(R.string.custom_rating_dialog_form_submit))
        listenerBuilder.formCancelText(resources.getString(R.string.custom_rating_dialog_form_cancel))
        listenerBuilder.titleTextColor(R.color.actionBarColor)
        listenerBuilder.onRatingBarFormSumbit(object : RatingDialog.Builder.RatingDialogFormListener {
            override fun onFormSubmitted(feedback: String?) {
                val intent = Intent(Intent.ACTION_SENDTO)
                // The "mailto:" data together with ACTION_SENDTO limits the choice to email apps.
                intent.data = Uri.parse("mailto:")
                intent.putExtra(Intent.EXTRA_EMAIL, arrayOf("feedback@mail.example"))
                intent.putExtra(Intent.EXTRA_SUBJECT, "Prismify - feedback")
                intent.putExtra(Intent.EXTRA_TEXT, feedback)
                // Without a matching activity, startActivity would throw
                // ActivityNotFoundException, so the intent is sent only if something can handle
                // it.
                if (intent.resolveActivity(packageManager) != null) {
                    startActivity(intent)
                }
            }
        })
        val listener = listenerBuilder.build();
        listener.show();
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only results tagged with request code 1337 are handled here; any other request code
        // passes through untouched.
        if (requestCode == 1337) {
            val response = AuthenticationClient.getResponse(resultCode, data)
            when (response.type) {
                AuthenticationResponse.Type.CODE -> {
                    scope.launch {
                        withContext(Dispatchers.IO) {
                            spotifyRepository.setSpotifyAuth(response.code)
                        }
                    }
                    // The early return skips the DISCONNECTED update below, so only a successful
                    // CODE response leaves the state alone.
                    return
                }
                AuthenticationResponse.Type.ERROR -> Logger.log("ERROR in OnActivityResult")
                else -> Logger.log("ELSE in OnActivityResult")
            }
            // Reached after an ERROR or any other response type, so every failed sign-in ends with
            // the connection marked as disconnected.
            SpotifyConnectionState.update(ConnectionStatus.DISCONNECTED)
        }
    }



    override fun onDestroy() {
        super.onDestroy()
        scope.cancel()
        // Stops the service that onCreate started, so it does not outlive the activity.
        stopService(Intent(this, FLuxService::class.java))
    }

}
