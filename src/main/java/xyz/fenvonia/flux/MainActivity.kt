package xyz.fenvonia.flux

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.navigation.Navigation
import androidx.navigation.ui.onNavDestinationSelected
import app.flux.util.getSpotifyDatabase
import app.log.Logger
import app.spotify.repository.SpotifyRepository
import app.spotify.viewmodel.connection.ConnectionStatus
import app.spotify.viewmodel.connection.SpotifyConnectionState
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.philips.lighting.hue.sdk.wrapper.HueLog
import com.philips.lighting.hue.sdk.wrapper.Persistence
import com.spotify.sdk.android.authentication.AuthenticationClient
import com.spotify.sdk.android.authentication.AuthenticationResponse
import h.a.r0
import j.b.c.d_2
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import xyz.fenvonia.flux.billing.repository.BillingRepository
import xyz.fenvonia.flux.spotify.database.SpotifyDatabase

class MainActivity : d_2() {


    lateinit var billingRepository: BillingRepository
    lateinit var spotifyDatabase: SpotifyDatabase
    lateinit var spotifyRepository: SpotifyRepository
    val job = Job()
    /**
     * Work launched in this scope is tied to job and ends when the scope is cancelled in
     * onDestroy.
     */
    val scope = CoroutineScope(r0.b_4 + job)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // The Hue native library must be loaded before Persistence or HueLog are called.
        System.loadLibrary("huesdk")
        Persistence.setStorageLocation(
                application.applicationContext.filesDir.absolutePath,
                "fLux")
        HueLog.setConsoleLogLevel(HueLog.LogLevel.OFF)
        val navView: BottomNavigationView = findViewById(R.id.bottom_navigation)
        // Navigation and bottom navigation linkage
        val navController = Navigation.findNavController(this, R.id.nav_host_fragment)
        navView.setOnNavigationItemSelectedListener { item -> item.onNavDestinationSelected(navController)}
        // A weak reference on its own does not keep the view reachable once the activity is gone.
        val weakRef = WeakReference<BottomNavigationView>(navView)
        navController.addOnDestinationChangedListener(j.s.y.b(weakRef, navController))
        startService(Intent(this, FLuxService::class.java))
        billingRepository = BillingRepository.factory.getInstance(application)
        // The billing repository receives this activity's lifecycle events.
        lifecycle.addObserver(billingRepository)
        spotifyDatabase = getSpotifyDatabase(this)
        spotifyRepository = SpotifyRepository(spotifyDatabase)
        val listenerBuilder = k.b.a.d_2.a(this)
        listenerBuilder.p = getDrawable(R.drawable.ic_prismify)
        listenerBuilder.r = 4.0f
        listenerBuilder.q = 10
        listenerBuilder.b = resources.getString(R.string.custom_rating_dialog_title)
        listenerBuilder.c = resources.getString(R.string.custom_rating_dialog_positive_btn)
        listenerBuilder.d = resources.getString(R.string.custom_rating_dialog_negative_btn)
        listenerBuilder.j = R.color.backgroundColor
        listenerBuilder.k_3 = R.color.backgroundColor
        listenerBuilder.f = resources.getString(R.string.custom_rating_dialog_form_title)
        listenerBuilder.i = resources.getString(R.string.custom_rating_dialog_form_hint)
        listenerBuilder.g = resources.getString(R.string.custom_rating_dialog_form_submit)
        listenerBuilder.h = resources.getString(R.string.custom_rating_dialog_form_cancel)
        listenerBuilder.l = R.color.actionBarColor
        listenerBuilder.o = object : k.b.a.d_2.a.a_2 {
            override fun a(feedback: String?) {
                val intent = Intent(Intent.ACTION_SENDTO)
                // ACTION_SENDTO with a mailto: URI limits the handlers to email apps.
                intent.data = Uri.parse("mailto:")
                intent.putExtra(Intent.EXTRA_EMAIL, arrayOf("feedback@mail.example"))
                intent.putExtra(Intent.EXTRA_SUBJECT, "Prismify - feedback")
                intent.putExtra(Intent.EXTRA_TEXT, feedback)
                // startActivity would throw if no app handles the intent, so in that case the
                // feedback is dropped.
                if (intent.resolveActivity(packageManager) != null) {
                    startActivity(intent)
                }
            }
        }
        val listener = k.b.a.d_2(listenerBuilder.a_4, listenerBuilder);
        listener.show();
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // 1337 must match the request code used when starting Spotify authentication.
        if (requestCode == 1337) {
            val response = AuthenticationClient.getResponse(resultCode, data)
            when (response.type) {
                AuthenticationResponse.Type.CODE -> {
                    scope.launch {
                        withContext(r0.b_4) {
                            spotifyRepository.setSpotifyAuth(response.code)
                        }
                    }
                    // Returning skips the DISCONNECTED update, which only error and other
                    // responses reach.
                    return
                }
                AuthenticationResponse.Type.ERROR -> Logger.log("ERROR in OnActivityResult")
                else -> Logger.log("ELSE in OnActivityResult")
            }
            SpotifyConnectionState.update(ConnectionStatus.DISCONNECTED)
        }
    }



    override fun onDestroy() {
        super.onDestroy()
        // Cancelling here stops a pending setSpotifyAuth along with the activity.
        scope.cancel()
        // The service is started in onCreate and stopped here, so it lives only as long as this
        // activity.
        stopService(Intent(this, FLuxService::class.java))
    }

}
