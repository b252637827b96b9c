package app.ui.binding

// The name the callers use for the binding of layout/list_item_package_settings.xml.
typealias ListItemPackageSettingsBinding = DialogButtonsBinding
