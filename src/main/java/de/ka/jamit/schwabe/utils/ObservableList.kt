/*
 * Keeps a mutable list of item view models and tells the RecyclerView what changed: add and addAll
 * report inserted ranges, replace and its aliases redraw everything, removeLast reports one
 * removal, and update diffs old against new when a DiffUtil.ItemCallback was given. Each item's
 * layoutId serves as the view type, so onCreateViewHolder inflates that layout straight from the
 * viewType it receives. Binding the final position is what triggers loading more, so the listener
 * has to be set before rows are bound.
 */
package de.ka.jamit.schwabe.utils

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import de.ka.jamit.schwabe.base.BaseViewModel

/**
 * Adapter over item view models: each row inflates its item's layout and binds the item as
 * variable 8. Binding the last row calls the load-more listener.
 */
class ObservableList<T : BaseViewModel>(private val diffCallback: DiffUtil.ItemCallback<T>? = null) :
    RecyclerView.Adapter<ObservableList.Holder>() {

    class Holder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)

    val items = mutableListOf<T>()
    private var loadMoreListener: (() -> Unit)? = null

    fun setLoadMoreListener(listener: () -> Unit) {
        loadMoreListener = listener
    }

    /**
     * index defaults to the end; an index past items.size throws from the list before any notify
     * is sent.
     */
    fun add(item: T, index: Int = items.size) {
        items.add(index, item)
        notifyItemInserted(index)
    }

    fun addAll(list: List<T>, index: Int = items.size) {
        items.addAll(index, list)
        notifyItemRangeInserted(index, list.size)
    }

    fun addItem(item: T) = add(item)

    fun clear() = replace(emptyList())

    fun clearItems() = clear()

    fun replace(list: List<T>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    fun set(list: List<T>) = replace(list)

    fun setAll(list: List<T>) = replace(list)

    /** Drops the trailing row, the "load more" item. */
    fun removeLast() {
        if (items.isEmpty()) return
        items.removeAt(items.size - 1)
        // After removeAt, items.size equals the removed position: with 5 items, index 4 goes and
        // notifyItemRemoved(4) follows.
        notifyItemRemoved(items.size)
    }

    fun update(list: List<T>) {
        // Without a callback, update falls back to a full replace with notifyDataSetChanged.
        val callback = diffCallback ?: return replace(list)
        // The copy keeps the old rows for the diff, since items is overwritten before the diff
        // runs.
        val old = ArrayList(items)
        items.clear()
        items.addAll(list)
        DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = old.size
            override fun getNewListSize() = list.size
            override fun areItemsTheSame(o: Int, n: Int) = callback.areItemsTheSame(old[o], list[n])
            override fun areContentsTheSame(o: Int, n: Int) = callback.areContentsTheSame(old[o], list[n])
        }).dispatchUpdatesTo(this)
    }

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int) = items[position].layoutId

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), viewType, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.binding.setVariable(8, items[position])
        holder.binding.executePendingBindings()
        if (position == items.size - 1) loadMoreListener?.invoke()
    }
}
