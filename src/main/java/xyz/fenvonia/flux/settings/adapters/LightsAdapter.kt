package xyz.fenvonia.flux.settings.adapters

// The settings screen's name for the lights list adapter.
typealias LightsAdapter = app.ui.listeners.LightItemAdapter
