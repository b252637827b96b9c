/*
 * Lists user settings summaries followed by one footer row for adding an entry. getItemCount adds
 * one to the submitted list size, and getItemViewType marks the last position as type 1.
 * onCreateViewHolder inflates the footer for any type other than 0, and onBindViewHolder casts the
 * holder to match the position. Item rows wrap their summary and openModalListener in the click
 * listener, and the footer wraps addUserSettingsListener.
 */
package app.ui.listeners

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.settings.db.UserSettingsSummary
import app.ui.binding.ListFooterUserSettingsBinding
import app.ui.binding.ListItemUserSettingsBinding

class UserSettingsAdapter(
    private val openModalListener: (Int) -> Unit,
    private val addUserSettingsListener: () -> Unit
) : ListAdapter<UserSettingsSummary, UserSettingsAdapter.UserSettingsViewHolder>(UserSettingsSummary.DIFF_CALLBACK) {

    /**
     * Positions map to list indexes one to one because the footer comes after the last item. For
     * example, with 3 summaries itemCount is 4, so positions 0 to 2 bind items and position 3
     * binds the footer.
     */
    override fun onBindViewHolder(
        holder: UserSettingsViewHolder,
        position: Int
    ) {
        when (position) {
            itemCount - 1 -> {
                // The cast throws ClassCastException if the view type and position ever disagree.
                holder as UserSettingsViewHolder.FooterViewHolder
                holder.binding.actionButton.setOnClickListener(AllLightsPitchesClickListener(addUserSettingsListener))
                holder.binding.executePendingBindings()
            }
            else -> {
                val item = getItem(position)
                holder as UserSettingsViewHolder.ItemViewHolder
                holder.binding.status = item
                holder.binding.statusButton.setOnClickListener(ItemClickListener(openModalListener, item))
                holder.binding.executePendingBindings()
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): UserSettingsViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            0 -> {
                val binding = ListItemUserSettingsBinding.inflate(
                    layoutInflater, parent, false
                )
                UserSettingsViewHolder.ItemViewHolder(binding)
            }
            else -> {
                val binding = ListFooterUserSettingsBinding.inflate(
                    layoutInflater, parent, false
                )
                UserSettingsViewHolder.FooterViewHolder(binding)
            }
        }
    }

    // One extra row at the end for the footer
    override fun getItemCount() = super.getItemCount() + 1

    /**
     * With an empty list itemCount is 1 and position 0 is the footer, so the add button is still
     * shown.
     */
    override fun getItemViewType(position: Int): Int {
        return when (position) {
            itemCount - 1 -> 1
            else -> 0
        }
    }

    sealed class UserSettingsViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        class ItemViewHolder(val binding: ListItemUserSettingsBinding) : UserSettingsViewHolder(binding.root)

        class FooterViewHolder(val binding: ListFooterUserSettingsBinding) : UserSettingsViewHolder(binding.root)
    }
}
