package app.settings.viewmodel

// The type the view model's row states are declared with: a row's current and stored value.
typealias SettingValue = SettingUpdate
