/*
 * Describes where an info-sheet animation comes from: either bundled Lottie and fallback drawable
 * resource IDs, or remote Lottie and fallback image URLs, parcelable so it can be stored inside
 * TalviTecGroupInfo.
 */
package it.subito.promote.impl.talvitec.infobottomsheet

import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.RawRes
import kotlinx.parcelize.Parcelize

sealed interface Animation : Parcelable {

    @Parcelize
    data class Local(
        @RawRes val lottieResId: Int,
        @DrawableRes val fallbackResId: Int,
    ) : Animation

    @Parcelize
    data class Remote(
        val lottieAnimationUrl: String,
        val fallbackUrl: String,
    ) : Animation
}
