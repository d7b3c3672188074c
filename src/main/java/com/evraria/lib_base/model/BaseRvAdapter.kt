/*
 * Holds a fixed list and leaves view creation and binding to subclasses. One optional click
 * listener reports the tapped view, its position and its item.
 */
package com.evraria.lib_base.model

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

abstract class BaseRvAdapter<T>(private val list: List<T>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    interface OnListClickListener<T> {
        fun itemClick(view: View, position: Int, data: T)
    }

    private var listener: OnListClickListener<T>? = null

    fun setOnListClickListener(listener: OnListClickListener<T>) {
        this.listener = listener
    }

    protected abstract fun createItemView(parent: ViewGroup): View
    protected abstract fun bindItem(view: View, data: T)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(createItemView(parent)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindItem(holder.itemView, list[position])
        // Each bind sets a fresh listener; the position and item are looked up from the holder
        // when the click happens, not when the row was bound.
        holder.itemView.setOnClickListener { listener?.itemClick(it, holder.adapterPosition, list[holder.adapterPosition]) }
    }

    override fun getItemCount() = list.size
}
