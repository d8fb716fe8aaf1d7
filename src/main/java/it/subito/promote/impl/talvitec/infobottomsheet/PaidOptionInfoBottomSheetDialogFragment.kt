/*
 * Fills a bottom sheet with an animation and a description taken from a TalviTecGroupInfo in the
 * fragment arguments. On API 33 and later the info is read through getGroupInfo, and on older
 * versions through the deprecated getParcelable with key KEY_GROUP_INFO. If the arguments or the
 * info are missing, the sheet dismisses itself. Local animations load from raw and drawable
 * resources, while remote ones load from a URL and report failures to InfoAnimationCallback.
 */
package it.subito.promote.impl.talvitec.infobottomsheet

import android.os.Build
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding7.LottieTextBinding
import app.extras.ParcelableExtras.getGroupInfo
import app.promote.infomapping.InfoAnimationCallback
import it.subito.common.ui.BaseCactusBottomSheetDialogFragment

open class PaidOptionInfoBottomSheetDialogFragment : BaseCactusBottomSheetDialogFragment() {

    override fun populateContent(viewGroup: ViewGroup) {
        val args = arguments
        val info = if (args != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // In both branches, a stored object that is not a TalviTecGroupInfo yields null,
                // which leads to the dismiss path.
                getGroupInfo(args) as? TalviTecGroupInfo
            } else {
                @Suppress("DEPRECATION")
                args.getParcelable<Parcelable>("KEY_GROUP_INFO") as? TalviTecGroupInfo
            }
        } else null

        if (info != null) {
            val binding = LottieTextBinding.inflate(LayoutInflater.from(context), viewGroup)
            when(val animation = info.animation) {
                is Animation.Local -> {
                    binding.animationView.setAnimation(animation.lottieResId)
                    binding.animationView.setFallbackResource(animation.fallbackResId)
                }

                is Animation.Remote -> {
                    binding.animationView.setAnimationFromUrl(animation.lottieAnimationUrl)
                    // Only remote animations get a failure listener; local ones rely on the
                    // fallback resource set above.
                    binding.animationView.setFailureListener(
                        InfoAnimationCallback(
                            animationView = binding.animationView,
                            groupInfo = info,
                            binding = binding,
                        )
                    )
                }
            }
            binding.textView.text = info.description
            setCloseButtonVisible(true)
        } else {
            // ill-formed state, close the sheet as soon as possible
            dismissAllowingStateLoss()
        }
    }
}
