package it.subito.common.ui.itemdecoration

import android.content.Context
import androidx.recyclerview.widget.DividerItemDecoration

/** A thin line between the rows of a list (the category picker's). */
class LineItemDecoration(context: Context, orientation: Int) : DividerItemDecoration(context, orientation)
