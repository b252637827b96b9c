package xyz.fenvonia.flux.dorvivik

import android.view.View
import androidx.lifecycle.Observer
import app.billing.db.PremiumStatus
import app.flux.core.databinding.FragmentDorvivikBinding
import app.dorvivik.exclusions.ui.SectionAdapter

/**
 * Observer for the premium status: an entitled status shows and enables
 * the save button and unlocks the adapter, anything else shows the upgrade button.
 *
 * @param binding binding holding the save and upgrade buttons
 * @param adapter adapter to unlock or lock
 */
class SubscriptionObserver<T>(private val binding: FragmentDorvivikBinding,
                              private val adapter: SectionAdapter)
    : Observer<T> {
    override fun onChanged(t: T) {
        // T must be a PremiumStatus or null. Null counts as not entitled.
        val gkey = t as PremiumStatus?
        val btn = binding.dorvivikSectionsSaveBtn
        // Only an entitled status unlocks editing.
        if(gkey != null && gkey.entitled) {
            btn.isEnabled = true
            btn.visibility = View.VISIBLE
            binding.dorvivikSectionsSaveBtnUpgrade.visibility = View.INVISIBLE
            // The adapter lock follows the same status as the buttons, so they never disagree.
            adapter.unlocked = true
        } else {
            btn.isEnabled = false
            btn.visibility = View.INVISIBLE
            binding.dorvivikSectionsSaveBtnUpgrade.visibility = View.VISIBLE
            adapter.unlocked = false
        }
    }

}
