/*
 * Shows the drawer entries in a RecyclerView. Each row inflates item_drawer through data binding
 * and receives its DrawerItem, so the layout itself reads the icon, title and click action.
 */
package de.ka.jamit.schwabe.ui.drawer

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import de.seracom.psa.R

class DrawerAdapter : RecyclerView.Adapter<DrawerAdapter.ViewHolder>() {

    /**
     * Callers fill this list directly and must notify the adapter after changing it.
     */
    val items = mutableListOf<DrawerItem>()

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        // 8 is the binding variable id that item_drawer uses for its item
        holder.binding.setVariable(8, item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding: ViewDataBinding =
            DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.item_drawer , parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount() = items.size

    class ViewHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)
}
