/*
 * Shows a settings dialog for the entry whose index comes from the navigation arguments. The
 * dialog is a Material alert dialog built around a data-bound layout whose model is a
 * fragment-scoped UserSettingsViewModel. Creating it launches getDeltaSettings for that index and
 * fills the name field from the view model's messages LiveData; focused edits of up to 10
 * characters are written back to messages. The positive, negative and in-layout apply buttons
 * launch confirmSettings, savePreferences and deleteSettings in the view model's scope, and each
 * is skipped when the value it needs is null. The neutral button only dismisses, and the button
 * icons are tinted once the dialog is shown.
 */
package xyz.fenvonia.flux.settings

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavArgsLazy
import app.flux.core.databinding.DialogUserSettingsBinding
import app.settings.viewmodel.UserSettingsDialogFragmentArgs
import app.settings.viewmodel.UserSettingsViewModel
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlinx.coroutines.launch
import xyz.fenvonia.flux.R
import xyz.fenvonia.flux.util.observeOnce
import app.settings.viewmodel.*

// fragment class to show the user settings dialog
class UserSettingsDialogFragment : DialogFragment() {

    // Reads the navigation arguments lazily from the fragment's bundle on first access, and throws
    // if no bundle was supplied.
    private val settingsModel: UserSettingsDialogFragmentArgs by NavArgsLazy(UserSettingsDialogFragmentArgs::class) {
        arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    }

    private val dialogViewModel: UserSettingsViewModel by viewModels()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Fails fast with IllegalStateException when the fragment has no activity, before anything
        // is inflated.
        activity ?: error("Activity cannot be null")
        val viewModel = dialogViewModel
        val index = settingsModel.index
        // Loading runs asynchronously while the dialog is built, so the bound layout and the
        // messages observer have to pick up values that arrive later.
        viewModel.viewModelScope.launch {
            viewModel.getDeltaSettings(index)
        }
        val binding = DialogUserSettingsBinding.inflate(requireActivity().layoutInflater)
        // Without a lifecycle owner, LiveData used in the binding expressions would not update the
        // layout.
        binding.lifecycleOwner = this
        binding.settingsModel = dialogViewModel

        dialogViewModel.messages.observeOnce(this, Observer<String> { message ->
            binding.dialogCustomNameInput.editText?.setText(message)
        })

        binding.dialogCustomNameInput.editText?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Only edits made while the field has focus are written back, so text the messages
                // observer sets while the field is unfocused does not loop back. The !! throws if
                // the input holds no EditText.
                if (binding.dialogCustomNameInput.editText!!.hasFocus()) {
                    val name = s.toString()
                    // names longer than 10 characters are not taken over
                    if (name.length <= 10) {
                        // setValue must run on the main thread, which holds for TextWatcher
                        // callbacks.
                        dialogViewModel.messages.setValue(name)
                    }
                }
            }
        })

        val dialogBuilder = MaterialAlertDialogBuilder(requireContext()).setView(binding.root)
            .setPositiveButtonIcon(ContextCompat.getDrawable(requireContext(), R.drawable.ic_check_24))
            .setPositiveButton("") btn@{ _, _ ->
                val preferences = dialogViewModel.settings ?: return@btn
                // Confirms using settings. The button bar dismisses the dialog by itself after the
                // click, while this work continues in the view model's scope.
                dialogViewModel.viewModelScope.launch {
                    dialogViewModel.confirmSettings(preferences)
                }
            }
            .setNegativeButtonIcon(requireContext().getDrawable(R.drawable.ic_save_24))
            .setNegativeButton("") negative@{ _, _ ->
                val preferences = dialogViewModel.preferences ?: return@negative
                // Unlike the positive button, this reads preferences rather than settings and does
                // nothing when preferences is null.
                dialogViewModel.viewModelScope.launch {
                    dialogViewModel.savePreferences(preferences)
                }
            }
            .setNeutralButtonIcon(requireContext().getDrawable(R.drawable.ic_close_24))
            .setNeutralButton("") { dialog, _ ->
                dialog.dismiss()
            }
        // Created before the apply-button listener is set so that the listener can dismiss it.
        val alertDialog = dialogBuilder.create()

        // applyButton lives in the inflated layout rather than the dialog's button bar, so it
        // dismisses explicitly. Dismissal does not wait for deleteSettings to finish.
        binding.applyButton.setOnClickListener {
            // When settings is null nothing is deleted, but the dialog still closes.
            dialogViewModel.settings?.let { it1 ->
                dialogViewModel.viewModelScope.launch {
                    dialogViewModel.deleteSettings(it1)
                }
            }
            alertDialog.dismiss()
        }

        // The dialog's buttons exist only once it is shown, so getButton would return null before
        // this listener runs.
        alertDialog.setOnShowListener {
            TextViewCompat.setCompoundDrawableTintList(
                alertDialog.getButton(DialogInterface.BUTTON_POSITIVE),
                requireContext().getColorStateList(R.color.backgroundColor)
            )
            TextViewCompat.setCompoundDrawableTintList(
                alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE),
                requireContext().getColorStateList(R.color.ff_over_bg)
            )
            TextViewCompat.setCompoundDrawableTintList(
                alertDialog.getButton(DialogInterface.BUTTON_NEUTRAL),
                requireContext().getColorStateList(R.color.primaryColor)
            )
        }

        // Requested before the dialog is shown, since window features must be set before the
        // window's content is installed.
        alertDialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE)

        return alertDialog
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        const val DEFAULT_ID = 0
    }
}
