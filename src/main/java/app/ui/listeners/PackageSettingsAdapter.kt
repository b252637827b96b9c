/*
 * Shows a list of package settings rows, each bound to its item and the shared click handler.
 * items and hasProAccess are plain fields, so a caller that changes them must notify the adapter
 * for rows to rebind. When bound, a premium row without pro access swaps its action button for an
 * upgrade button.
 */
package app.ui.listeners

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.party.model.PackageSettings
import app.ui.binding.ListItemPackageSettingsBinding

class PackageSettingsAdapter(private val clickListener: ClickHandler) :
    RecyclerView.Adapter<PackageSettingsAdapter.PackageSettingsViewHolder>() {
    class PackageSettingsViewHolder(val binding: ListItemPackageSettingsBinding) :
        RecyclerView.ViewHolder(binding.root)

    var items = listOf<PackageSettings>()
    var hasProAccess = false

    override fun onBindViewHolder(
        holder: PackageSettingsViewHolder,
        position: Int
    ) {
        val item = items[position]
        holder.binding.selection = item
        holder.binding.entry = clickListener

        // Premium settings are locked behind the upgrade button without pro access
        when (item.premium && !hasProAccess) {
            true -> {
                holder.binding.packageSettingBtn.isEnabled = false
                holder.binding.packageSettingBtn.visibility = View.INVISIBLE
                holder.binding.packageSettingBtnUpgrade.visibility = View.VISIBLE
            }
            false -> {
                holder.binding.packageSettingBtn.isEnabled = true
                holder.binding.packageSettingBtn.visibility = View.VISIBLE
                holder.binding.packageSettingBtnUpgrade.visibility = View.INVISIBLE
            }
        }

        holder.binding.executePendingBindings()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): PackageSettingsViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = ListItemPackageSettingsBinding.inflate(
            layoutInflater,
            parent,
            false
        )
        return PackageSettingsViewHolder(binding)
    }

    override fun getItemCount() = items.size
}
