package com.evraria.lib_base.model

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/** A list of [list]'s items; a click on one goes to the OnListClickListener with its position and item. */
abstract class BaseRvAdapter<T>(protected val context: Context, private val list: List<T>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface OnListClickListener<T> {
        fun itemClick(view: View, position: Int, data: T)
    }

    private var listener: OnListClickListener<T>? = null

    fun setOnListClickListener(listener: OnListClickListener<T>) {
        this.listener = listener
    }

    protected abstract fun createItemView(parent: ViewGroup): View
    protected abstract fun bindItem(view: View, data: T)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        object : RecyclerView.ViewHolder(createItemView(parent)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindItem(holder.itemView, list[position])
        holder.itemView.setOnClickListener {
            val at = holder.adapterPosition
            listener?.itemClick(it, at, list[at])
        }
    }

    override fun getItemCount() = list.size
}
