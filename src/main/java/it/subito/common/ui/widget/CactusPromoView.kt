package it.subito.common.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import ui.binding3.PromoBinding
import cactus.R
import app.ui3.setVisibleOrGone
import app.ui3.tint
import app.ui3.withStyledAttributes

public class CactusPromoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var imageResId: Int = 0

    private var binding: PromoBinding? = PromoBinding.inflate(LayoutInflater.from(context), this)

    init {
        // Without attributes, texts and icon keep what the inflated layout gives them.
        attrs?.let {
            context.withStyledAttributes(it, R.styleable.CactusPromoView, defStyleAttr) {

                // Action Text
                val actionValue: CharSequence? = getText(4)
                binding?.actionText?.text = actionValue

                // Title Text
                val titleValue: CharSequence? = getText(0)
                binding?.titleText?.text = titleValue

                // Subtitle Text
                val subtitleValue: CharSequence? =
                    getText(2)
                binding?.subtitleText?.text = subtitleValue

                // 2 Lines
                val isTwoLines: Boolean =
                    getBoolean(3, false)
                // The subtitle shows only when the two-lines flag is true; the flag defaults to
                // false, so subtitle text alone stays hidden.
                binding?.subtitleText?.setVisibleOrGone(isTwoLines, animated = false)

                // Icon Resource
                imageResId = getResourceId(1, 0)
                // The icon is gone when no resource is given (0).
                binding?.icon?.setVisibleOrGone(imageResId != 0, animated = false)
                if (imageResId != 0) {
                    binding?.icon?.setImageResource(imageResId)
                    // The tint applies to the drawable just set, so it has to follow
                    // setImageResource.
                    binding?.icon?.drawable.tint(ContextCompat.getColor(context, R.color.cactus_main_text))
                }
            }
        }
    }
}
