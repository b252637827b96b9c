/*
 * Binds FLuxService when created and exposes three streams to the layout. The first is the
 * service's sections flow, fed into sections once the connection arrives. The second is palette
 * lists whose query follows the billing premium status. The third is progress values taken from
 * local "update-progress" broadcasts. The service, the local broadcast receiver and the coroutine
 * scope all live as long as the view model. onCleared releases each of them. ViewModelFactory is
 * the only way shown to build it with an Application.
 */
package app.dorvivik

import android.app.Application
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.os.IBinder
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.flux.util.getLabDatabase
import app.lab.repository.LabRepository
import app.dorvivik.model.DorvivikTrack
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.flatMapLatest
import xyz.fenvonia.flux.FLuxService
import xyz.fenvonia.flux.billing.repository.BillingRepository

class DorvivikSectionsViewModel(private val app: Application) :
  AndroidViewModel(app) {
  /**
   * Set only in onServiceConnected. Reading it before the service connects, for example through
   * save(), throws because the property is lateinit.
   */
  lateinit var mService: FLuxService
  private val job = Job()
  /**
   * A main-dispatcher scope tied to job. Cancelling it in onCleared stops the trackList collection
   * and any work launched through coroutineScope.
   */
  private val scope = CoroutineScope(Dispatchers.Main + job)
  /** The scope the layout's save button launches in. */
  @JvmField
  val coroutineScope: CoroutineScope = scope
  private val billingRepository = BillingRepository.getInstance(app)
  private val database = app.getLabDatabase()
  private val repository = LabRepository(database)
  private val serviceConnection = object : ServiceConnection {
    override fun onServiceDisconnected(name: ComponentName) {
    }

    override fun onServiceConnected(name: ComponentName, binder: IBinder) {
      val myBinder = binder as FLuxService.LocalBinder
      mService = myBinder.getService()
      // Each sections value the service emits is collected on Dispatchers.Default and then posted
      // into sections, so observers receive it on the main thread.
      sections.addSource(mService.getSectionsFlow().asLiveData(Dispatchers.Default)) {
        sections.postValue(it)
      }
    }
  }
  val sections: MediatorLiveData<DorvivikTrack> = MediatorLiveData()
  /** The same LiveData under the name the layout reads it by. */
  @JvmField
  val track: MediatorLiveData<DorvivikTrack> = sections
  val trackList = billingRepository
    .getPremiumStatus()
    .asFlow()
    .flatMapLatest {
      // A null premium status counts as not entitled. flatMapLatest drops the previous palette
      // query whenever the status changes.
      if (it?.entitled == true)
        repository.getAllPalettes(true)
      else
        repository.getAllPalettes(false)
    }
    .asLiveData(scope.coroutineContext)
  @JvmField val progress = MutableLiveData(0L)
  private val progressReceiver = object : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
      // An intent without the progress extra resets progress to 0.
      val longExtra = intent.getLongExtra("progress", 0L)
      progress.postValue(longExtra)
    }
  }

  init {
    // Bind Service
    app.bindService(
      Intent(
        app.applicationContext,
        FLuxService::class.java
      ), serviceConnection, Context.BIND_AUTO_CREATE
    )
    // Add Listeners
    LocalBroadcastManager.getInstance(app.applicationContext).registerReceiver(
      progressReceiver, IntentFilter("update-progress")
    )
  }

  /**
   * Undoes both the service binding and the receiver registration made in init.
   */
  override fun onCleared() {
    scope.cancel()
    app.unbindService(serviceConnection)
    LocalBroadcastManager.getInstance(app.applicationContext).unregisterReceiver(progressReceiver)
  }

  class ViewModelFactory(private val app: Application) : ViewModelProvider.Factory {

    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
      // Only DorvivikSectionsViewModel or one of its supertypes can be requested. Any other class
      // throws.
      return if (modelClass.isAssignableFrom(DorvivikSectionsViewModel::class.java)) {
        // Invoke instance using parametized constructor
        @Suppress("UNCHECKED_CAST")
        DorvivikSectionsViewModel(app) as T
      } else
        throw IllegalArgumentException("Unable to construct DorvivikSectionsViewModel")
    }
  }
}
