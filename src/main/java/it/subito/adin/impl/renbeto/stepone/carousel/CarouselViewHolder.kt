/*
 * Binds carousel cells. The abstract holder fixes one bind signature, and the image and tip
 * subclasses each cast the event model to their own item type and fill their views. Image cells
 * load remote images through ImageBinder and images to upload through Coil. Image cells also
 * report a local image's path once Coil loads it. Only position 0 shows the date text or the
 * selection container.
 */
package it.subito.adin.impl.renbeto.stepone.carousel

import ads2.AdImage
import renbeto.binding.CardImageBinding
import renbeto.binding.ImageMultiTextBinding
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import app.ui3.makeInvisible
import app.ui3.setVisibleOrGone
import app.ui3.setVisibleOrInvisible
import app.ui3.show
import coil.Coil
import coil.request.ImageRequest
import coil.request.SuccessResult
import it.subito.adin.impl.renbeto.datamodel.flowstate.AdInImage
import renbeto.item.AdInEvent
import renbeto.item.CarouselImageItem
import renbeto.item.TipItem
import imaging.ImageBinder

internal abstract class CarouselViewHolder(
    view: View,
) : RecyclerView.ViewHolder(view) {

    /**
     * Each subclass casts model to its own item type, so a mismatched model throws
     * ClassCastException. The counter is passed as a function and read at bind time.
     */
    abstract fun bind(
        position: Int,
        imagesCounterProvider: () -> String,
        model: AdInEvent,
        onItemClick: ((AdInEvent) -> Unit)?,
        onImageUploaded: ((String) -> Unit)?,
    )

    class ImageViewHolder(
        private val binding: ImageMultiTextBinding
    ) : CarouselViewHolder(binding.root) {
        override fun bind(
            position: Int,
            imagesCounterProvider: () -> String,
            model: AdInEvent,
            onItemClick: ((AdInEvent) -> Unit)?,
            onImageUploaded: ((String) -> Unit)?,
        ) {
            // Holders are recycled, so this undoes a prior collapseImageHeight. It restores the
            // base background, sets the height to zero (match constraints in ConstraintLayout) and
            // hides the error text.
            binding.root.setBackgroundResource(2131099729)
            binding.imageContainer.updateLayoutParams<ConstraintLayout.LayoutParams> {
                height = 0
            }
            binding.lastMessageText.makeInvisible(false)

            val carouselImageItem = model as CarouselImageItem
            // RemoteImage goes through ImageBinder, whose trailing lambda collapses the image
            // area. ImageToUpload is loaded by Coil from its path with a placeholder and
            // crossfade, and its listener reports the path on success.
            when (val crtImage = carouselImageItem.image) {
                is AdInImage.RemoteImage -> ImageBinder.bind(
                    binding.imageContainer,
                    AdImage(crtImage.path)
                ) { collapseImageHeight() }

                is AdInImage.ImageToUpload -> Coil.imageLoader(binding.imageContainer.context).enqueue(
                    ImageRequest.Builder(binding.imageContainer.context)
                        .data(crtImage.path)
                        .target(binding.imageContainer)
                        .crossfade(true)
                        .placeholder(2131231777)
                        .listener(ImageUploadCallback(onImageUploaded, crtImage))
                        .build()
                )
            }
            // Only the first cell shows the date text; other cells keep it invisible, so its space
            // stays in the layout.
            binding.lastMessageDateText.setVisibleOrInvisible(position == 0, false)

            binding.lastSenderNameText.text = imagesCounterProvider()
            // The listener is replaced on each bind, so clicks report the model currently bound.
            binding.root.setOnClickListener { onItemClick?.invoke(model) }
        }

        // Sets only the counter text, so counts change without reloading the image.
        fun updateCounter(imagesCounterProvider: () -> String) {
            binding.lastSenderNameText.text = imagesCounterProvider()
        }

        // Overrides only onSuccess, so a failed or cancelled load never calls onImageUploaded.
        private class ImageUploadCallback(
            private val onImageUploaded: ((String) -> Unit)?,
            private val upload: AdInImage.ImageToUpload
        ) : ImageRequest.Listener {
            override fun onSuccess(request: ImageRequest, result: SuccessResult) {
                onImageUploaded?.invoke(upload.path)
            }
        }

        // Shrinks the image area and shows the error text when the remote image can't be shown.
        private fun collapseImageHeight() {
            binding.root.setBackgroundResource(2131231965)
            binding.imageContainer.updateLayoutParams<ConstraintLayout.LayoutParams> {
                height = ConstraintLayout.LayoutParams.WRAP_CONTENT
            }
            binding.lastMessageText.show(false)
        }

        companion object {
            const val itemTag = "ImageViewHolder"
        }
    }

    class TipViewHolder(private val binding: CardImageBinding) : CarouselViewHolder(binding.root) {
        override fun bind(
            position: Int,
            imagesCounterProvider: () -> String,
            model: AdInEvent,
            onItemClick: ((AdInEvent) -> Unit)?,
            onImageUploaded: ((String) -> Unit)?,
        ) {
            val carouselTipItem = model as TipItem
            // The selection container shows on the first cell and is removed from the layout on
            // all others.
            binding.imageSelectionContainer.setVisibleOrGone(position == 0, false)
            binding.imageSelectionInput.setImageResource(carouselTipItem.resId)
        }

        companion object {
            const val itemTag = "TipViewHolder"
        }
    }
}
