/*
 * Shows projects in a RecyclerView, one text row per project name, and passes row taps to an
 * optional listener. Each row is inflated from a shared layout, styled once by ProjectDetailBinder
 * when its holder is created, and then bound to the project at its position. The listener can be
 * set or cleared at any time, because holders read it only when a tap happens.
 */
package com.galtezo.licensor.ui.lib.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.galtezo.licensor.ui.lib.LayoutIds
import com.galtezo.licensor.ui.lib.ResourceIds
import com.galtezo.licensor.ui.lib.data.Project
import com.galtezo.licensor.ui.lib.detail.ProjectDetailBinder

internal class ProjectAdapter(private val context: Context,
                              private val projects: List<Project>)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val inflater: LayoutInflater = LayoutInflater.from(context)
    private var listener: OnItemClickListener? = null

    /**
     * Declared inner so that a click can reach the adapter's current listener field.
     */
    internal inner class ViewHolder(itemView: View, context: Context) : RecyclerView.ViewHolder(itemView), View.OnClickListener {

        val textView: TextView = itemView.findViewById(ResourceIds.simpleText)
        val divider: View = itemView.findViewById(ResourceIds.simpleDivider)

        init {
            itemView.setOnClickListener(this)

            ProjectDetailBinder.applyTextStyle(itemView, context, ResourceIds.simpleText)
        }

        /**
         * adapterPosition is read at tap time, so it gives the row's current position. It can be
         * RecyclerView.NO_POSITION while the item is being removed.
         */
        override fun onClick(view: View?) {
            if (listener != null) {
                listener?.onItemClick(view, adapterPosition)
            }
        }
    }

    internal fun getItem(position: Int): Project {
        return projects[position]
    }

    override fun getItemCount(): Int {
        return projects.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = inflater.inflate(LayoutIds.simpleText, parent, false)
        return ViewHolder(view, context)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val project = getItem(position)
        (holder as ViewHolder).textView.text = project.project

        // Only the final row hides its divider. For example, with 3 projects, positions 0 and 1
        // show it and position 2 hides it. Both branches set the visibility because a recycled
        // holder keeps the value from its previous position.
        if (position == projects.lastIndex) {
            holder.divider.visibility = View.INVISIBLE
        } else {
            holder.divider.visibility = View.VISIBLE
        }
    }

    internal fun setListener(listener: OnItemClickListener?) {
        this.listener = listener
    }

    interface OnItemClickListener {
        fun onItemClick(view: View?, position: Int)
    }
}
