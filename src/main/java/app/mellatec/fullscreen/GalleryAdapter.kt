/*
 * Supplies the image-page and banner-page holders for MellaTecBaseAdapter, which receives the
 * image list. The adapter also binds images and banners to those holders and resets holders on
 * attach.
 */
package app.mellatec.fullscreen

import mellatec.view.MellaTecBaseAdapter
import ad.navigation.GalleryImage
import ads.source.AdView
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import app.ui.binding9.PhotoFullscreenBinding
import pager.ViewHolderPagerAdapter.ViewHolder
import it.subito.mellatec.impl.fullscreen.FullscreenImageViewHolder
import it.subito.common.ui.widget.ToastProxyImpl

internal class GalleryAdapter(
    private val images: List<GalleryImage>,
    @DrawableRes private val placeholderRes: Int?,
    private val listener: FullscreenListener,
    private val toastProxy: ToastProxyImpl
) : MellaTecBaseAdapter<ViewHolder, ViewHolder>(images) {

    override fun createBannerHolder(parent: ViewGroup): ViewHolder =
            AdViewHolder(parent)

    override fun createImageHolder(parent: ViewGroup): ViewHolder {
        val binding = PhotoFullscreenBinding.inflate(
                LayoutInflater.from(parent.context),
                parent
        )
        return FullscreenImageViewHolder(binding, placeholderRes, toastProxy)
    }

    /**
     * Both attach hooks clear state left from a holder's previous page: image holders are reset
     * and banner frames are emptied.
     */
    override fun attachImageHolder(holder: ViewHolder) {
        (holder as FullscreenImageViewHolder).reset()
    }

    override fun attachBannerHolder(holder: ViewHolder) {
        (holder as AdViewHolder).clearViews()
    }

    /**
     * The banner view is added to its frame only once its page is visible, not when it is bound.
     */
    override fun onBannerHolderVisible(holder: ViewHolder) {
        (holder as AdViewHolder).attachBanner()
    }

    override fun bindImage(holder: ViewHolder, image: GalleryImage, position: Int) {
        (holder as FullscreenImageViewHolder).apply {
            // The listener is set again on every bind, so a reused holder reports to this
            // adapter's listener.
            setListener(listener)
            loadImage(image)
        }
    }

    /**
     * Binding only stores the AdView; nothing appears until onBannerHolderVisible calls
     * attachBanner.
     */
    override fun bindBanner(holder: ViewHolder, model: AdView) {
        (holder as AdViewHolder).setBanner(model)
    }
}
