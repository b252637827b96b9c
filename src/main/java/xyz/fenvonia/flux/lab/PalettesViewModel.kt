/*
 * Keeps the current palette list in selected for the UI. Each time isPremium emits, flatMapLatest
 * cancels the previous palettes collection, so only the newest palettes flow feeds selected; mode
 * starts empty and is not written here.
 */
package xyz.fenvonia.flux.lab

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import palette.PaletteRepository
import partydata.PartyRepository
import store.BillingRepository

class PalettesViewModel(
    val billingRepository: BillingRepository,
    val paletteRepository: PaletteRepository,
    val partyRepository: PartyRepository
) : ViewModel() {

    val selected = mutableStateOf(emptyList<Any>())
    val mode = mutableStateOf(emptyList<Any>())

    init {

        viewModelScope.launch {
            billingRepository.isPremium
                .flatMapLatest { paletteRepository.palettes }
                .onEach { selected.value = it }
                .launchIn(viewModelScope)
        }
    }
}
