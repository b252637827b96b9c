package xyz.fenvonia.flux.billing

import android.app.Application
import app.billing.db.EntitlementDaoImpl
import app.billing.db.PremiumStatus
import app.flux.util.getLocalBillingDb
import kotlin.concurrent.thread
import org.junit.Assert.assertTrue
import xyz.fenvonia.flux.billing.repository.BillingRepository
import xyz.fenvonia.flux.pumpUntil

// Tests only (billing answers unpaid here): stores premium as a verified purchase would, once the
// billing storage holds its first row (the unpaid one it seeds when it is created), and waits
// until the app sees it.
fun setPremium(app: Application, entitled: Boolean) {
    val status = BillingRepository.getInstance(app).getPremiumStatus()
    status.observeForever { }
    fun until(done: () -> Boolean) {
        val held = pumpUntil(done = done)
        assertTrue("premium status: ${status.value}", held)
    }
    until { status.value != null }
    thread { (getLocalBillingDb(app).premiumStatusDao as EntitlementDaoImpl).insert(PremiumStatus(entitled)) }.join()
    until { status.value?.entitled == entitled }
}
