/*
 * Holds editing state for a new palette: twelve color slots, a name, a saving flag, and a palette
 * name taken from the current track's string form. Whenever the premium flag emits, collection
 * switches to the latest palettes flow, and each palettes emission clears saving.
 */
package xyz.fenvonia.flux.lab

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import palette.PaletteRepository
import spotify.SpotifyRepository
import store.BillingRepository

class PaletteCreationViewModel(
    val billingRepository: BillingRepository,
    spotifyRepository: SpotifyRepository,
    val paletteRepository: PaletteRepository
) : ViewModel() {

    // Twelve slots, -1 marks an empty one
    val colorState = mutableStateOf(List(12) { -1 })
    /**
     * colorList is kept apart from colorState; getColors reads only colorState.
     */
    var colorList: List<Int> = List(12) { -1 }
    val paletteName = spotifyRepository.currentTrack.map { it.toString() }
    val name = mutableStateOf("")
    val saving = mutableStateOf(false)

    init {
        // The outer coroutine only starts the collector, which launchIn runs in viewModelScope as
        // well.
        viewModelScope.launch {
            billingRepository.isPremium
                .flatMapLatest { paletteRepository.palettes }
                .onEach { saving.value = false }
                .launchIn(viewModelScope)
        }
    }

    fun getColors(): List<Int> {
        return colorState.value
    }

}
