package app.flux.core.databinding

import app.ui.binding.BaseSettingsBinding

// The name the callers use for the binding of layout/dialog_user_settings.xml.
typealias DialogUserSettingsBinding = BaseSettingsBinding
