/*
 * Hands each new list of discovered bridge addresses to the adapter, which replaces what it shows.
 */
package xyz.fenvonia.flux.connectivity

import androidx.lifecycle.Observer
import app.hue.adapter.BridgeListAdapter

class DiscoveryResultsObserver(private val bridgeListAdapter: BridgeListAdapter) : Observer<List<String>>{
    override fun onChanged(foundIPs: List<String>) {
        bridgeListAdapter.submitList(foundIPs)
    }
}
