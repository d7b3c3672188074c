/*
 * Lays out the tool list as a vertical grid of four columns.
 */
package com.evraria.function_remove_watermark.ui.fragment

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

class WatermarkLayoutManager(context: Context) : GridLayoutManager(context, 4)
