/*
 * Binds the row that offers to widen a shop search. It sets fixed label and button texts from
 * string resources and wires the button to loadMore on the fragment.
 */
package adapters2

import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.listitems.ShopListItem
import it.subito.shops.impl.detail.ShopResultsFragment

class ShopActionViewHolder(itemView: LinearLayout) : RecyclerView.ViewHolder(itemView) {

    private val titleView = itemView.findViewById<TextView>(R.id.text_section)!!
    private val actionButton = itemView.findViewById<Button>(R.id.button_section)!!

    fun bind(
        item: ShopListItem.ExpandShopSearchItem,
        actionListener: ShopResultsFragment
    ) {
        titleView.setText(R.string.item_shop_search_expand_label)
        actionButton.apply {
            setText(R.string.item_shop_search_expand_button)
            // Each bind replaces the previous listener, so a recycled row holds only one.
            setOnClickListener { actionListener.loadMore() }
        }
    }
}
