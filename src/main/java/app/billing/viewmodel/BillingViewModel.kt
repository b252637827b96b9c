/*
 * Exposes the billing repository's premium status and entitlement list as LiveData for the UI to
 * observe.
 */
package app.billing.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import app.billing.db.PremiumStatus
import app.billing.db.SkuDetailsEntity
import androidx.lifecycle.AndroidViewModel
import xyz.fenvonia.flux.billing.repository.BillingRepository

class BillingViewModel(app: Application) : AndroidViewModel(app) {

    /**
     * Both LiveData fields below read from this repository; declaration order ensures it is set
     * first.
     */
    val repository: BillingRepository = BillingRepository.factory.getInstance(app)

    val state: LiveData<PremiumStatus> = repository.getPremiumStatus()
    val entitlements: LiveData<List<SkuDetailsEntity>> = repository.entitlements
}
