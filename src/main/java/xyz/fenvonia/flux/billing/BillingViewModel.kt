/*
 * Mirrors billing repository flows into Compose and LiveData state and starts a purchase for a
 * named SKU. The three collectors are launched in viewModelScope from init, so they stop when the
 * view model is cleared. purchase looks up cached SkuDetails held by the repository's data source
 * and launches the billing flow through that source's client.
 */
package xyz.fenvonia.flux.billing

import android.app.Activity
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.android.billingclient.api.BillingFlowParams
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import logging.Logger
import store.BillingRepository

class BillingViewModel(val repository: BillingRepository) : ViewModel() {

    var billingReady = mutableStateOf(false)
    val purchaseState = mutableStateOf<Map<String, String>>(emptyMap())
    val loading = mutableStateOf(false)
    val purchaseStatus = MutableLiveData(false)

    init {
        // billingReady follows the premium flag from the repository, not the billing client's
        // connection.
        repository.isPremium
            .onEach { billingReady.value = it }
            .launchIn(viewModelScope)

        repository.skuPrices
            .onEach { skus -> purchaseState.value = skus }
            .launchIn(viewModelScope)

        // Every emission sets purchaseStatus to true; nothing in this class sets it back to false.
        repository.billingDataSource.purchaseFlow.asSharedFlow()
            .onEach { purchaseStatus.value = true }
            .launchIn(viewModelScope)
    }

    fun purchase(activity: Activity, sku: String) {
        repository.billingDataSource.run {
            // If the SKU has no entry, or its LiveData holds no value yet, the purchase is only
            // logged and nothing launches.
            val skuDetails = skuLiveData[sku]?.value
            if (skuDetails != null) {
                val billingFlowParams = BillingFlowParams.newBuilder().apply {
                    setSkuDetails(skuDetails)
                }
                // The billing flow runs in the data source's own scope, not the view model's
                defaultScope.launch {
                    billingClient.launchBillingFlow(activity, billingFlowParams.build())
                }
            } else {

                Logger.log("SkuDetails not found for: $sku")
            }
        }
    }
}
