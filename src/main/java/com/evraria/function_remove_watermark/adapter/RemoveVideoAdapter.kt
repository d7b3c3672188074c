/*
 * Gives the base adapter the four tool tiles, each a label and an icon drawable resolved from
 * resources when the adapter is built. Each tile is shown as a bare TextView with its icon above
 * the text.
 */
package com.evraria.function_remove_watermark.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.evraria.function_remove_watermark.R
import com.evraria.lib_base.model.BaseRvAdapter

/** In the order that the entry screen matches by position. */
class RemoveVideoAdapter(context: Context) : BaseRvAdapter<Pair<String, Int>>(listOf(
    context.getString(R.string.tool_upend) to R.drawable.ic_upend,
    context.getString(R.string.tool_clip) to R.drawable.ic_clip,
    context.getString(R.string.tool_speed) to R.drawable.ic_speed,
    context.getString(R.string.tool_time_cut) to R.drawable.ic_time_cut,
)) {
    override fun createItemView(parent: ViewGroup): View = TextView(parent.context)

    override fun bindItem(view: View, data: Pair<String, Int>) = with(view as TextView) {
        text = data.first
        // The top slot gets the icon at its intrinsic size; each 0 leaves that side empty.
        setCompoundDrawablesWithIntrinsicBounds(0, data.second, 0, 0)
    }
}
