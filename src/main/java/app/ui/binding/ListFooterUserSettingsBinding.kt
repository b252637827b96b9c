package app.ui.binding

// The name the callers use for the binding of layout/list_footer_user_settings.xml.
typealias ListFooterUserSettingsBinding = ActionButtonBinding
