/*
 * Builds a dialog that holds a tabbed pager. It inflates a data-binding layout, attaches a
 * PartyPagerAdapter to the layout's ViewPager2, links the TabLayout to that pager with titles
 * chosen by position, and wraps the bound root view in a Material alert dialog. The three lateinit
 * fields are assigned only inside onCreateDialog, so nothing may read them before the dialog is
 * created.
 */
package xyz.fenvonia.flux.party

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.viewpager2.widget.ViewPager2
import app.party.PartyPagerAdapter
import app.ui.binding.DialogModesPagerBindingBase
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import xyz.fenvonia.flux.R

class PartyModesDialogFragment : DialogFragment() {
    lateinit var partyModesAdapter : PartyPagerAdapter
    lateinit var viewPager: ViewPager2
    lateinit var tabLayout: TabLayout
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Throws when the fragment has no host activity; requireActivity below would also throw in
        // that case.
        activity ?: throw IllegalStateException("Activity cannot be null")

        val inflater = requireActivity().layoutInflater
        val dialogBinding: DialogModesPagerBindingBase =
            DialogModesPagerBindingBase.inflate(inflater)
        // Gives the binding this fragment as its lifecycle owner, which data binding needs in
        // order to observe lifecycle-aware values.
        dialogBinding.lifecycleOwner = this

        partyModesAdapter = PartyPagerAdapter(this@PartyModesDialogFragment)

        viewPager = dialogBinding.dialogModesPager
        partyModesAdapter.let {viewPager.setAdapter(it)}
        // Opens on the first tab without a scroll animation.
        viewPager.setCurrentItem(0, false)

        tabLayout = dialogBinding.dialogModesTabLayout
        // Positions 0 and 1 get their own titles, and any other position falls back to the
        // analysis title; attach() must run for the tabs to be created.
        TabLayoutMediator(tabLayout, viewPager) { tab, position ->
            tab.setText(
                getString(
                    when(position) {
                        0 -> R.string.party_modes_select_title
                        1 -> R.string.party_modes_effects_title
                        else -> R.string.party_modes_analysis_title
                    }
                )
            )
        }.attach()


        return MaterialAlertDialogBuilder(requireContext()).apply {
            setView(dialogBinding.root)
        }.create()
    }
    override fun onDestroyView() {
        super.onDestroyView()
    }

}
