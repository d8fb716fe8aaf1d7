/*
 * Builds a guest prompt card in code. The layout is inflated into this ConstraintLayout, one
 * string is formed from two resources with the first part in the regular font and the second in
 * bold, and then the rounded background is set.
 */
package it.subito.home.impl.widgets.login

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.bindings3.LoginWidgetBinding
import it.subito.common.ui.utils.TypefaceSpan
import it.subito.home.impl.R
import app.ui3.getFontBold
import app.ui3.getFontRegular

@StabilityInferred(parameters = 0)
internal class LoginWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    init {
        val binding = LoginWidgetBinding.inflate(LayoutInflater.from(context), this)
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        val normalText = resources.getString(R.string.home_guest_widget_text)
        val boldText = resources.getString(R.string.home_guest_widget_text_bold)
        // The joining space sits at index normalText.length, where the bold span begins. With a
        // 5-char normal text, regular covers 0..5 and bold covers the space and everything after
        // it.
        val fullText = "$normalText $boldText"

        val spannable = SpannableString(fullText)
        spannable.setSpan(TypefaceSpan(context.getFontRegular()), 0, normalText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(TypefaceSpan(context.getFontBold()), normalText.length, spannable.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        binding.textView.text = spannable

        binding.root.setBackgroundResource(R.drawable.rounded_shape)
    }
}
