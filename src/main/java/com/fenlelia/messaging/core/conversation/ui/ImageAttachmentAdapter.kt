/*
 * Shows a message's image attachments as cells. It also sends clicks on those cells back to the
 * caller as an image index. submitList swaps in a new immutable list and diffs it against the old
 * one by item id. For each item, the holder sets the visibility of the image, wheel, shadow and
 * remaining-count text. It then picks what to draw from the loading, error and tap-to-download
 * flags, or loads the image file with Glide. Last, it sizes and shapes the cell one way for a
 * single image and another way for several images.
 */
package com.fenlelia.messaging.core.conversation.ui

import com.bumptech.glide.load.engine.DiskCacheStrategy
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.fenlelia.messaging.core.R
import com.fenlelia.messaging.core.common.ui.utils.MessagingImageResourceProvider
import com.fenlelia.messaging.core.common.ui.utils.context
import com.fenlelia.messaging.core.common.ui.utils.setCornerSizes
import com.fenlelia.messaging.core.conversation.ui.presenters.ImageAttachmentItem
import com.fenlelia.messaging.core.databinding.McConversationMessageImageBinding
import com.bumptech.glide.RequestManager
import com.google.android.material.shape.ShapeAppearanceModel

internal class ImageAttachmentAdapter(
    private val resourceProvider: MessagingImageResourceProvider,
    private val requestManager: RequestManager,
    private val onItemClicked: (imageIndex: Int) -> Unit,
    private val onItemLongClicked: (view: View) -> Unit
) : RecyclerView.Adapter<ImageAttachmentAdapter.AttachmentViewHolder>() {

    /**
     * Replaced as a whole and never mutated, so submitList can keep the previous reference as the
     * old side of the diff.
     */
    private var items: List<ImageAttachmentItem> = emptyList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AttachmentViewHolder {
        val binding = McConversationMessageImageBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        val viewHolder = AttachmentViewHolder(binding, requestManager, resourceProvider)
        // Listeners are attached once per holder, not on every bind. They look up the item at
        // click time through bindingAdapterPosition.
        viewHolder.itemView.setOnClickListener {
            val position = viewHolder.bindingAdapterPosition
            // NO_POSITION occurs when the holder's item has been removed or an update is still
            // pending. In that case there is no item to index into, so the click is ignored.
            if (position == RecyclerView.NO_POSITION) return@setOnClickListener
            // A cell with extra images always reports index 0. For example, a click at position 3
            // with hasExtraImages gives 0, while position 2 without it gives 2.
            val imageIndex = if (items[position].hasExtraImages) 0 else position
            onItemClicked(imageIndex)
        }
        viewHolder.itemView.setOnLongClickListener {
            onItemLongClicked(viewHolder.itemView)
            true
        }
        return viewHolder
    }

    override fun onBindViewHolder(holder: AttachmentViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount() = items.size

    /**
     * items is reassigned before dispatchUpdatesTo, so the binds triggered by the dispatch read
     * the new list.
     */
    fun submitList(newItems: List<ImageAttachmentItem>) {
        val oldItems = items
        val newDiffResult = DiffUtil.calculateDiff(
            object : DiffUtil.Callback() {
                override fun getOldListSize(): Int {
                    return oldItems.size
                }

                override fun getNewListSize(): Int {
                    return newItems.size
                }

                override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                    // Identity is the id alone. An item that keeps its id but changes a flag is
                    // treated as a change in place, not a remove plus an insert.
                    return oldItems[oldItemPosition].id == newItems[newItemPosition].id
                }

                override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                    // Contents are compared with ImageAttachmentItem's equals. Only items that
                    // differ by that check are rebound.
                    return oldItems[oldItemPosition] == newItems[newItemPosition]
                }
            }
        )
        items = newItems
        newDiffResult.dispatchUpdatesTo(this)
    }

    internal class AttachmentViewHolder(
        private val binding: McConversationMessageImageBinding,
        private val requestManager: RequestManager,
        private val resourceProvider: MessagingImageResourceProvider
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * The flags are checked in a fixed order: loading, then error, then tap-to-download, and
         * the first true flag wins. Each non-loading branch first clears any pending Glide request
         * on the view. This stops an earlier load for a recycled holder from finishing later and
         * replacing the placeholder icon.
         */
        private fun updateImage(item: ImageAttachmentItem) {
            when {
                item.isLoading -> {
                    requestManager.clear(binding.mcMessageImage)
                    binding.mcMessageImage.setImageDrawable(null)
                }
                item.isError -> {
                    requestManager.clear(binding.mcMessageImage)
                    binding.mcMessageImage.setImageResource(resourceProvider.brokenAttachment)
                }
                item.isTapToDownload -> {
                    requestManager.clear(binding.mcMessageImage)
                    binding.mcMessageImage.setImageResource(resourceProvider.downloadAttachment)
                }
                else -> {
                    // Glide shows the placeholder while loading and the fallback when the model is
                    // null. DiskCacheStrategy.ALL caches the image on disk for later binds.
                    requestManager
                        .`as`(Drawable::class.java)
                        .load(item.imageFile)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(resourceProvider.placeHolderAttachment)
                        .fallback(resourceProvider.fallbackAttachment)
                        .into(binding.mcMessageImage)
                }
            }
        }

        /**
         * Sets a full-width, fixed-height container, then rounds the corners from the group and
         * direction flags. Together the four branches cover every combination of those two flags,
         * so exactly one of them runs. For example, with text, incoming and not the same group,
         * the sizes are large, large, small and 0.
         */
        private fun updateShapeForSingleImage(
            messageHasText: Boolean,
            messageIsDirectionIn: Boolean,
            messageIsSameGroup: Boolean
        ) {
            binding.mcMessageImageContainer.updateLayoutParams {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = itemView.resources.getDimensionPixelSize(
                    R.dimen.mc_conversation_image_message_unique_item_height
                )
            }
            val largeCorner = itemView.resources.getDimension(R.dimen.mc_small_rounded_corner_image)
            val smallCorner = itemView.resources.getDimension(R.dimen.mc_bubble_no_rounded_corner_image)

            // When the message has text, this corner is not rounded
            val bottomCorner = if (messageHasText) 0f else largeCorner

            val appearanceBuilder = binding.mcMessageImage.shapeAppearanceModel.toBuilder()
            if (messageIsSameGroup && messageIsDirectionIn) {
                appearanceBuilder.setCornerSizes(smallCorner, largeCorner, smallCorner, bottomCorner)
            } else if (messageIsSameGroup && !messageIsDirectionIn) {
                appearanceBuilder.setCornerSizes(largeCorner, smallCorner, bottomCorner, smallCorner)
            } else if (!messageIsSameGroup && messageIsDirectionIn) {
                appearanceBuilder.setCornerSizes(largeCorner, largeCorner, smallCorner, bottomCorner)
            } else if (!messageIsSameGroup && !messageIsDirectionIn) {
                appearanceBuilder.setCornerSizes(largeCorner, largeCorner, bottomCorner, smallCorner)
            }
            val shapeAppearanceModel = appearanceBuilder.build()
            binding.mcMessageImage.shapeAppearanceModel = shapeAppearanceModel
            // The shadow gets the same shape so that its overlay matches the image outline.
            binding.mcMessageImageShadow.shapeAppearanceModel = shapeAppearanceModel
        }

        /**
         * Sets a square size and a style-defined shape. Because this branch and the single-image
         * branch both set the size and the shape, a recycled holder never keeps the other mode's
         * geometry.
         */
        private fun updateShapeForMultipleImages() {
            binding.mcMessageImageContainer.updateLayoutParams {
                width = itemView.resources.getDimensionPixelSize(
                    R.dimen.mc_conversation_image_message_item_size
                )
                height = itemView.resources.getDimensionPixelSize(
                    R.dimen.mc_conversation_image_message_item_size
                )
            }
            val shapeAppearanceModel = ShapeAppearanceModel.builder(
                itemView.context,
                R.style.mcConversationImageMessageImageShapeAppearance,
                R.style.mcConversationImageMessageImageShapeAppearance
            ).build()
            binding.mcMessageImage.shapeAppearanceModel = shapeAppearanceModel
            binding.mcMessageImageShadow.shapeAppearanceModel = shapeAppearanceModel
        }

        fun bind(item: ImageAttachmentItem) {
            binding.mcMessageImage.isVisible = !item.isLoading
            binding.mcProgressWheel.isVisible = item.isLoading
            // The shadow shows during loading and when a remaining-count label is shown over the
            // image.
            binding.mcMessageImageShadow.isVisible = item.isLoading || item.hasExtraImages
            // Lazy, so the plural string is only fetched when there are extra images to count.
            val remainingText = lazy {
                context().getString(
                    R.string.mc_conversation_message_image_remaining_items,
                    item.extraImagesCount
                )
            }
            // The text is set to null otherwise, so a recycled holder drops its old count.
            binding.mcMessageRemainingItemsText.text = if (item.hasExtraImages) remainingText.value else null
            updateImage(item)
            if (item.isSingleImage) {
                // Specific cases we set the shape and height of the image differently
                updateShapeForSingleImage(
                    item.messageHasText,
                    item.messageIsDirectionIn,
                    item.messageIsSameGroup
                )
            } else {
                updateShapeForMultipleImages()
            }
        }
    }
}
