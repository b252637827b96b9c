package app.ui.listeners

// The saved-settings list's footer button listener, under the name UserSettingsAdapter uses.
typealias AllLightsPitchesClickListener = ActionClickListener
