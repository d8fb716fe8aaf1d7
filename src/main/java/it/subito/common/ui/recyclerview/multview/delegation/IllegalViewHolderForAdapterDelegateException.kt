/*
 * Exception whose message puts the offending ViewHolder's toString() output inside the fixed
 * text's parentheses.
 */
package it.subito.common.ui.recyclerview.multview.delegation

import androidx.recyclerview.widget.RecyclerView

class IllegalViewHolderForAdapterDelegateException(
        viewHolder: RecyclerView.ViewHolder
) : Exception("An illegal type of ViewHolder (" + viewHolder + ") was passed.")
