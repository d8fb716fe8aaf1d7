package com.fenlelia.trust.common.ui

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView

/** The trust SDK's profile picture: shows the picture resource it is given (the config's icon). */
class TrustProfileImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatImageView(context, attrs) {

    fun setImageResId(@DrawableRes resId: Int) = setImageResource(resId)
}
