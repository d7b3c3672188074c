package com.evraria.function_remove_watermark.ui.fragment

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

/** The tools in one row of four. */
class WatermarkLayoutManager(context: Context) : GridLayoutManager(context, 4)
