/*
 * Backs a RecyclerView of photo paths and binds each row as the selected photo, the add-photo
 * placeholder or an ordinary photo, with Glide loading the images. The host fills the list through
 * addItem, addItems, removeItem and clear, sets the four click callbacks and the counter state,
 * and marks one path selected; each mutation sends the matching notify call. A holder reloads its
 * image only when its boundPath differs from the requested model. The saved-photo badge follows
 * the vmSavedPhotos set, which the adapter reads but never changes.
 */
package it.subito.adin.legacy.impl.widget.solranor

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.engine.DiskCacheStrategy
import java.util.function.BiConsumer
import java.util.function.Consumer
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import app.async.DslImageViewTarget
import app.async.applyScaleType
import it.subito.adin.legacy.impl.R
import java.io.File
import spacing.applyPadding
import app.ui3.setVisibleOrGone

/**
 * vmSavedPhotos is checked with the raw item path as added, not with the file URI that loadImage
 * builds from it.
 */
class PhotoAdapter(private val vmSavedPhotos: HashSet<String>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val items: ArrayList<String> = ArrayList()
    private var selectedItem: String? = null
    private var thirdAction: Consumer<String>? = null
    private var secondAction: Consumer<String>? = null
    private var firstAction: BiConsumer<Int, String>? = null
    private var fourthAction: Runnable? = null
    /**
     * Number shown by the counter label on the placeholder at position 0; zero hides the label.
     */
    private var remainingCount: Int = 0
    /**
     * Picks the counter string: upload_photo_counter when true, upload_photo_counter_anonymous
     * when false.
     */
    private var labelEnabled: Boolean = true

    fun setLabelEnabled(enabled: Boolean) {
        labelEnabled = enabled
    }

    fun setRemainingCount(remaining: Int) {
        remainingCount = remaining
    }

    fun setFirstAction(action: BiConsumer<Int, String>?) {
        firstAction = action
    }

    fun setSecondAction(action: Consumer<String>?) {
        secondAction = action
    }

    fun setThirdAction(action: Consumer<String>?) {
        thirdAction = action
    }

    fun setFourthAction(action: Runnable?) {
        fourthAction = action
    }

    /**
     * Only the new path's row is notified; a null or absent path is still stored but redraws
     * nothing.
     */
    fun setSelectedItem(path: String?) {
        selectedItem = path
        val index = items.indexOf(path)
        if (index != -1) {
            notifyItemChanged(index)
        }
    }

    /**
     * Rows bind as one of three kinds: the selected photo, the add-photo placeholder, or an
     * ordinary photo. A tap on the selected (failed) photo retries its upload; on an ordinary one
     * it opens the gallery.
     */
    override fun onBindViewHolder(h: RecyclerView.ViewHolder, position: Int) {
        val holder = h as PhotoViewHolder
        val layoutParams = holder.itemView.layoutParams
        // The selected row, ordinary rows and a placeholder not at position 0 take this dimension
        // as their width and listview_height as their height.
        val spacing = holder.itemView.resources.getDimensionPixelSize(R.dimen.spacing_sm)
        val listViewHeight = holder.itemView.resources.getDimensionPixelSize(R.dimen.listview_height)
        val currentPath = items[position]

        // This is set on every row before the branches, so the select area reports the current
        // path to thirdAction even on rows where it is then hidden.
        holder.selectArea.setOnClickListener { invokeThirdAction(holder, this, currentPath) }

        val selected = selectedItem
        val frame = holder.frame
        val addSection = holder.container
        val check = holder.badge
        val image = holder.photoView

        // Selected row: the frame is shown, the add section, badge and select area are hidden, and
        // an image tap goes to firstAction together with the row position.
        if (selected != null && selected == currentPath) {
            frame.visibility = View.VISIBLE
            image.visibility = View.VISIBLE
            addSection.visibility = View.GONE
            check.visibility = View.GONE
            val selectArea = holder.selectArea
            selectArea.visibility = View.INVISIBLE
            layoutParams.width = spacing
            layoutParams.height = listViewHeight
            holder.itemView.layoutParams = layoutParams
            image.setOnClickListener { invokeFirstAction(holder, this, currentPath) }
            loadImage(holder, currentPath)
            return
        }

        // Placeholder entry that shows the add-photo button
        val isAddItem = "it.subito.adin.legacy.impl.widget.solranor.o" == currentPath
        val label = holder.counterText
        if (isAddItem) {
            // Resetting boundPath and clearing the Glide request ensures that, when this holder is
            // reused for a real photo, loadImage sees a new model and loads it instead of
            // skipping.
            holder.boundPath = null
            Glide.with(image.context).clear(image)
            val selectArea = holder.selectArea
            selectArea.visibility = View.INVISIBLE
            image.scaleType = ImageView.ScaleType.CENTER
            addSection.visibility = View.VISIBLE
            image.visibility = View.INVISIBLE
            addSection.setOnClickListener { invokeFourthAction(this, holder) }
            check.visibility = View.GONE
            frame.visibility = View.GONE

            // At position 0 the placeholder fills the width and shows the counter; anywhere else
            // it takes the normal cell size with the highlighted background.
            if (position == DEFAULT_POSITION) {
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                layoutParams.height = listViewHeight
                holder.itemView.layoutParams = layoutParams
                val count = remainingCount
                val enabled = labelEnabled
                val context = label
                val v = context.context
                // The counter shows only for a positive remainingCount; for example, a count of 3
                // with labels enabled formats upload_photo_counter with 3.
                label.setVisibleOrGone(count > 0, false)
                if (count == 0) {
                    label.text = ""
                } else if (enabled) {
                    val s = v.getString(R.string.upload_photo_counter, count)
                    label.text = s
                } else {
                    val s2 = v.getString(R.string.upload_photo_counter_anonymous, count)
                    label.text = s2
                }
                holder.setHighlighted(false)
                return
            }
            layoutParams.width = spacing
            layoutParams.height = listViewHeight
            holder.itemView.layoutParams = layoutParams
            label.visibility = View.GONE
            holder.setHighlighted(true)
            return
        }

        // Ordinary row: the select area is visible, the label, add section and frame are hidden,
        // and image taps go to secondAction; loadImage then sets the badge state.
        val selectArea2 = holder.selectArea
        selectArea2.visibility = View.VISIBLE
        layoutParams.width = spacing
        layoutParams.height = listViewHeight
        holder.itemView.layoutParams = layoutParams
        label.visibility = View.GONE
        addSection.visibility = View.GONE
        frame.visibility = View.GONE
        image.visibility = View.VISIBLE
        image.setOnClickListener { invokeSecondAction(holder, this, currentPath) }
        loadImage(holder, currentPath)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val v: View = LayoutInflater.from(parent.context).inflate(
            R.layout.layout_upload_tip_photo_item,
            parent,
            false
        )
        return PhotoViewHolder(v)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun addItem(path: String) {
        items.add(path)
        notifyItemInserted(items.size - 1)
    }

    private fun loadImage(holder: PhotoViewHolder, item: String) {
        var model: String = item
        if (item.startsWith("/")) {
            val file = File(item)
            model = Uri.fromFile(file).toString()
        }

        // A holder that is already bound to the same model keeps its image and only refreshes the
        // badge state, so rebinds such as those from setSelectedItem do not reload.
        if (model != holder.boundPath) {
            holder.boundPath = model
            val image = holder.photoView
            // The old image is cleared first so a recycled holder does not keep showing the
            // previous photo.
            image.setImageDrawable(null)
            image.scaleType = ImageView.ScaleType.CENTER_INSIDE
            // The memory cache is skipped and only the decoded resource is cached on disk; the
            // lambda given to DslImageViewTarget calls onPhotoUpdated with the original item path
            // rather than the URI.
            Glide.with(image.context).load(model)
                .apply(RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                .applyScaleType(
                image,
                DslImageViewTarget(image) { onPhotoUpdated(holder, this@PhotoAdapter, item) }
            )
            return
        }

        updateVisibility(holder, item)
    }

    /**
     * Only the first occurrence of the path is removed; a null or unknown path is ignored.
     */
    fun removeItem(path: String?) {
        val position = items.indexOf(path)
        if (position == -1) {
            return
        }
        items.removeAt(position)
        notifyItemRemoved(position)
    }

    fun indexOfItem(previousPath: String?): Int {
        return items.indexOf(previousPath)
    }

    /**
     * The size is read before clearing so the removal notice covers every former row.
     */
    fun clear() {
        val size = items.size
        items.clear()
        notifyItemRangeRemoved(0, size)
    }

    /**
     * An empty collection sends no notification; otherwise the paths are appended and announced as
     * one range that starts at the old size.
     */
    fun addItems(list: Collection<String>) {
        if (!list.isEmpty()) {
            val s = items.size
            items.addAll(list)
            notifyItemRangeInserted(s, list.size)
        }
    }

    /**
     * Saved paths show the badge and hide the select area and frame; unsaved paths hide the badge
     * and show the select area, leaving the frame as it was bound.
     */
    private fun updateVisibility(holder: PhotoViewHolder, path: String) {
        if (vmSavedPhotos.contains(path)) {
            holder.badge.visibility = View.VISIBLE
            holder.selectArea.visibility = View.GONE
            holder.frame.visibility = View.GONE
        } else {
            holder.badge.visibility = View.GONE
            holder.selectArea.visibility = View.VISIBLE
        }
    }

    /**
     * The selection is cleared only when data equals it; when nothing is selected, or data
     * differs, nothing happens.
     */
    fun clearSelectedItem(data: String?) {
        val currentSelectedItem = selectedItem
        if (currentSelectedItem == null) {
            return
        }
        if (currentSelectedItem != data) {
            return
        }

        selectedItem = null
        val index = items.indexOf(data)
        if (index != -1) {
            notifyItemChanged(index)
        }
    }

    internal class PhotoViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val container: ConstraintLayout = itemView.findViewById<View>(R.id.photo_container) as ConstraintLayout
        val frame: FrameLayout = itemView.findViewById<View>(R.id.photo_frame) as FrameLayout
        val photoView: AppCompatImageView = itemView.findViewById<View>(R.id.photo_item) as AppCompatImageView
        val badge: View = itemView.findViewById<View>(R.id.photo_checked) as View
        val counterText: TextView = itemView.findViewById<View>(R.id.photo_upload_counter) as TextView
        val selectArea: View = itemView.findViewById<View>(R.id.select_area) as View
        /**
         * The last model string sent to Glide for this holder, which loadImage compares to skip a
         * reload; it is null after the holder binds the placeholder.
         */
        var boundPath: String? = null

        init {
            itemView.findViewById<ImageView>(R.id.photo_delete)
            selectArea.applyPadding(16, 16, 16, 16)
            badge.setOnClickListener(SolraNorClickListener())
        }

        /**
         * When highlighted, the container gets the add-photo background and spacing_tiny margins
         * on all sides; otherwise the background is removed and the margins are zeroed.
         * Reassigning layoutParams applies the new margins.
         */
        fun setHighlighted(highlighted: Boolean) {
            val resources = container.resources
            val margin = resources.getDimensionPixelSize(R.dimen.spacing_tiny)
            val params = container.layoutParams as ConstraintLayout.LayoutParams
            if (highlighted) {
                container.background = ContextCompat.getDrawable(container.context, R.drawable.drawable_upload_tip_add_photo_bg)
                params.setMargins(margin, margin, margin, margin)
                container.layoutParams = params
                return
            }

            params.setMargins(0, 0, 0, 0)
            container.background = null
            container.layoutParams = params
        }
    }


    companion object {
        /**
         * The position where the placeholder is drawn full width with the counter label.
         */
        const val DEFAULT_POSITION: Int = 0

        /**
         * Each action must be set before its click fires. A null action throws on !!.
         */
        @JvmStatic @JvmName("invokeFirstAction")
        internal fun invokeFirstAction(holder: PhotoViewHolder, adapter: PhotoAdapter, imgPath: String) {
            val action = adapter.firstAction
            action!!.accept(holder.bindingAdapterPosition, imgPath)
        }

        /**
         * thirdAction and secondAction receive only the path, while firstAction also gets the
         * holder's current adapter position.
         */
        @JvmStatic @JvmName("invokeThirdAction")
        internal fun invokeThirdAction(holder: PhotoViewHolder, adapter: PhotoAdapter, imgPath: String) {
            val action = adapter.thirdAction
            holder.bindingAdapterPosition
            action!!.accept(imgPath)
        }

        @JvmStatic @JvmName("invokeSecondAction")
        internal fun invokeSecondAction(holder: PhotoViewHolder, adapter: PhotoAdapter, imgPath: String) {
            val action = adapter.secondAction
            holder.bindingAdapterPosition
            action!!.accept(imgPath)
        }

        @JvmStatic @JvmName("onPhotoUpdated")
        internal fun onPhotoUpdated(param: PhotoViewHolder, adapter: PhotoAdapter, path: String) {
            adapter.updateVisibility(param, path)
        }

        @JvmStatic @JvmName("invokeFourthAction")
        internal fun invokeFourthAction(adapter: PhotoAdapter, holder: PhotoViewHolder) {
            val action = adapter.fourthAction
            holder.bindingAdapterPosition
            action!!.run()
        }
    }
}
