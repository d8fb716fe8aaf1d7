/*
 * Shows a list of ShopType entries in a RecyclerView. Each row's text comes from the location
 * formatter, and the row whose type equals the activity's selectedShopType is marked activated. A
 * tap goes from the view holder to handleItemClick, which writes the chosen type onto the
 * activity, returns it as the "selected_shop_type" result extra, finishes the activity and then
 * refreshes the old and new rows. The same activity is passed in twice: once as the source of the
 * current selection and once as the click target.
 */
package shops.directory.adapter

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.items.LocationFormatter
import it.subito.shops.api.models.ShopType
import it.subito.shops.impl.directory.type.ShopTypeActivity
import it.subito.vertical.api.view.widget.VerticalItemCategoryView
import shops.viewbinding.VerticalCategoryItemBinding

class ShopTypeAdapter(
        private val selectedShopTypeProvider: ShopTypeActivity,
        private val onClickListener: ShopTypeActivity,
        private val searchFormatter: LocationFormatter
) : ListAdapter<ShopType, RecyclerView.ViewHolder>(ShopTypeDiffCallback()) {
    inner class ShopTypeViewHolder(itemView: VerticalItemCategoryView) : RecyclerView.ViewHolder(itemView),
            View.OnClickListener {
        init {
            itemView.setOnClickListener(this)
        }

        override fun onClick(v: View) {
            val position = bindingAdapterPosition
            // Ignores taps that arrive while the holder has no adapter position, such as during
            // removal, so getItem is never asked for a missing row.
            if (position == RecyclerView.NO_POSITION) return
            handleItemClick(this@ShopTypeAdapter, position)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = holder as ShopTypeViewHolder
        val shopType = getItem(position)
        val shopTypeName = searchFormatter.formatShopType(shopType)
        // The match uses ShopType's equals rather than its id, so a type with the same id but
        // different fields is not shown as selected.
        val isSelected = shopType == selectedShopTypeProvider.selectedShopType
        // Only a TextView root gets the text and activated state; any other root view is left
        // unchanged.
        vh.itemView.asTextView()?.apply {
            text = shopTypeName
            isActivated = isSelected
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, position: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = VerticalCategoryItemBinding.inflate(inflater, parent)
        return ShopTypeViewHolder(binding.root)
    }

    /**
     * DiffUtil matches rows by id and redraws a matched row only when the whole value differs
     * under equals.
     */
    private class ShopTypeDiffCallback : DiffUtil.ItemCallback<ShopType>() {
        override fun areContentsTheSame(oldItem: ShopType, newItem: ShopType): Boolean {
            return oldItem == newItem
        }

        override fun areItemsTheSame(oldItem: ShopType, newItem: ShopType): Boolean {
            return oldItem.id == newItem.id
        }
    }

    private fun View.asTextView(): TextView? {
        return this as? TextView
    }

    companion object {
        private fun handleItemClick(adapter: ShopTypeAdapter, position: Int) {
            // The index is found before the selection changes, so it points at the previously
            // selected row, and indexOf gives -1 when that type is not in the list.
            val oldPosition = adapter.currentList.indexOf(adapter.selectedShopTypeProvider.selectedShopType)
            val selectedShopType = adapter.getItem(position)
            val activity = adapter.onClickListener
            // Stores the choice and returns it to the caller of the activity
            activity.selectedShopType = selectedShopType
            activity.setResult(Activity.RESULT_OK, Intent().putExtra("selected_shop_type", activity.selectedShopType))
            activity.finish()
            // Rows are refreshed only when the tap moved the selection. For example, old 2 and new
            // 5 refreshes rows 2 and 5, while tapping the current row refreshes nothing.
            if (oldPosition != position) {
                adapter.notifyItemChanged(oldPosition)
                adapter.notifyItemChanged(position)
            }
        }
    }
}
