/*
 * A compound view for sending a text reply, made of a list of text-input items, a reply input and
 * a send button. Constructors parse an optional theme from XML attributes into initialTheme. Then
 * init inflates the layout, attaches the list adapter, themes the button, the reply input and the
 * adapter, and installs listeners. The send button's enabled state and tint follow the reply
 * input's length validity and are recomputed on every input change.
 */
package com.fenlelia.trust.feedback.output.privatelisting.textinput

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import theme.typography.TextTheme
import com.fenlelia.messaging.core.conversation.ui.renderers.SwitchingClickListener
import com.fenlelia.trust.common.ui.TrustBaseView
import com.fenlelia.trust.common.util.getColorOrNull
import com.fenlelia.trust.common.util.getResourceIdOrNull
import com.fenlelia.trust.common.util.lazyFindView
import com.fenlelia.trust.common.util.setTextStyle
import com.fenlelia.trust.common.util.tintDrawable
import com.fenlelia.trust.feedback.common.ReplyTextInputView
import com.fenlelia.trust.feedback.common.TextInputView

class TrustSendTextView : TrustBaseView {

    data class ViewTheme(
            val textTheme: TextTheme? = null,
            @ColorInt val primaryColor: Int? = null,
            @ColorInt val lightContrastColor: Int? = null,
            @ColorInt val errorColor: Int? = null,
            @ColorInt val commentInputBackgroundColor: Int? = null,
            @ColorInt val commentInputLineColor: Int? = null,
            @ColorInt val buttonBackground: Int? = null,
            @DrawableRes val checkMarkResId: Int? = null
    )

    /**
     * Property initializers run before this body, so initialTheme is first set to null and then
     * overwritten here; init() comes after the assignment because it reads initialTheme.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        if (attrs != null) {
            val a = context.theme.obtainStyledAttributes(attrs, R.styleable.TrustSendTextView, 0, 0)
            // Arguments are positional and must match the styleable indices: 6, 5 and 4 fill the
            // first three colors, and 0 is the input background color. Then 2 and 3 are colors, and 1
            // is the check mark.
            val theme = ViewTheme(
                    TextTheme.TextThemeParser.parse(context, attrs),
                    a.getColorOrNull(6),
                    a.getColorOrNull(5),
                    a.getColorOrNull(4),
                    a.getColorOrNull(0),
                    a.getColorOrNull(2),
                    a.getColorOrNull(3),
                    a.getResourceIdOrNull(1)
            )
            // recycle must follow every read from the TypedArray, since the values are copied into
            // the theme first.
            a.recycle()
            initialTheme = theme
        }
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        if (attrs != null) {
            val a = context.theme.obtainStyledAttributes(attrs, R.styleable.TrustSendTextView, 0, 0)
            val theme = ViewTheme(
                    TextTheme.TextThemeParser.parse(context, attrs),
                    a.getColorOrNull(6),
                    a.getColorOrNull(5),
                    a.getColorOrNull(4),
                    a.getColorOrNull(0),
                    a.getColorOrNull(2),
                    a.getColorOrNull(3),
                    a.getResourceIdOrNull(1)
            )
            a.recycle()
            initialTheme = theme
        }
        init()
    }

    /**
     * Holds the XML theme only between the constructor and init; viewTheme is what later code
     * reads, and it defaults to an empty ViewTheme.
     */
    private var initialTheme: ViewTheme? = null

    private var viewTheme: ViewTheme? = null

    private val recyclerView by lazyFindView<RecyclerView>(R.id.feedback_output_text_input_list, this)

    private val sendButton by lazyFindView<TextView>(R.id.sendAction, this)

    private val replyInput by lazyFindView<ReplyTextInputView>(R.id.replyInput, this)

    init {
        // This lookup is created but never read
        lazyFindView<View>(2131363100, this)
    }

    /**
     * Built during property initialization, before init() attaches it to the RecyclerView.
     */
    private val adapter = TextInputListAdapter(TrustSendTextViewCallback(this))

    private lateinit var themeHolder: Any

    private fun init() {
        // Inflation must come before the lazy lookups below, which search this view's children.
        LayoutInflater.from(context).inflate(2131559174, this, true)
        recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@TrustSendTextView.adapter
            setHasFixedSize(true)
        }

        val theme = initialTheme ?: ViewTheme()
        viewTheme = theme

        theme.buttonBackground?.let {
            sendButton.setBackgroundColor(it)
        }

        sendButton.setTextStyle(theme.textTheme?.buttonFontStyle)

        // Runs once so the enabled state and tint match the input before any change callback
        // fires.
        updateSendButton()

        replyInput.applyViewTheme(TextInputView.ViewTheme(
                theme.primaryColor,
                theme.lightContrastColor,
                theme.errorColor,
                theme.commentInputBackgroundColor,
                theme.commentInputLineColor
        ))
        // viewTheme equals theme at this point, so the adapter gets the same text theme, primary
        // color and check mark.
        adapter.setTheme(TextInputListAdapter.ViewTheme(viewTheme?.textTheme,
                viewTheme?.primaryColor,
                viewTheme?.checkMarkResId))

        sendButton.setOnClickListener(SwitchingClickListener(this, 1))

        replyInput.setChangeCallback { updateSendButton() }
    }

    /**
     * When enabled, a theme background color wins and no tint is applied; otherwise the primary
     * color tints the background. When disabled, the button is tinted with lightContrastColor or a
     * fallback color resource, so a valid-to-invalid change always swaps the tint.
     */
    private fun updateSendButton() {
        val isEnabled = replyInput.isLengthValid
        sendButton.isEnabled = isEnabled

        if (isEnabled) {
            val buttonBackground = viewTheme?.buttonBackground
            if (buttonBackground == null) {
                // The elvis branch runs when primaryColor is null and clears a tint left over from
                // the disabled state.
                viewTheme?.primaryColor?.let {
                    sendButton.background.tintDrawable(it)
                } ?: sendButton.background.clearColorFilter()
            } else {
                // Clears the disabled tint so the solid background color set in init shows again.
                sendButton.background.clearColorFilter()
            }
        } else {
            (viewTheme?.lightContrastColor ?: ContextCompat.getColor(context, 2131101341)).let {
                sendButton.background.tintDrawable(it)
            }
        }
    }

    companion object {
        const val DEFAULT_STYLE = 0
    }
}
