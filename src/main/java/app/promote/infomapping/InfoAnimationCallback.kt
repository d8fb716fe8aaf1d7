/*
 * Handles a failure of the Lottie animation by loading the group's fallback image URL with Glide
 * into the binding's image view, then showing that view and hiding the animation view, both
 * without animation.
 */
package app.promote.infomapping

import app.ui.binding7.LottieTextBinding
import app.ui3.hide
import app.ui3.show
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import it.subito.promote.impl.talvitec.infobottomsheet.Animation
import it.subito.promote.impl.talvitec.infobottomsheet.TalviTecGroupInfo
import com.airbnb.lottie.LottieListener

class InfoAnimationCallback(
  private val animationView: LottieAnimationView,
  private val groupInfo: TalviTecGroupInfo,
  private val binding: LottieTextBinding,
) : LottieListener<Throwable> {
  override fun onResult(t: Throwable?) {
    // The failure argument is not used, and this cast throws ClassCastException unless the group's
    // animation is Animation.Remote.
    val remoteImage = groupInfo.animation as Animation.Remote
    val imageView = binding.imageView
    Glide.with(animationView.context).load(remoteImage.fallbackUrl)
      .into(imageView)
    imageView.show(animated = false)
    animationView.hide(animated = false)
  }
}
