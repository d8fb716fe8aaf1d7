/*
 * Wraps exactly one EditText declared in XML in a vertical LinearLayout and, once inflation
 * finishes, adds a styled label above it and a helper text below it. Subclasses show the helper
 * through showHelperText, and the registered LayoutTextWatcher hides it again on non-empty input.
 * The layout saves its state as one Bundle that holds its own state, the field's text and the
 * field's state.
 */
package it.subito.adin.legacy.impl.widget.solranor

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.util.SparseArray
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.os.bundleOf
import androidx.core.widget.TextViewCompat
import ui.attrs.StyleableIds
import cactus.tokens.toCactusColors
import it.subito.adin.legacy.impl.R
import it.subito.common.ui.widget.CactusTextView
import app.ui3.getFontBold
import app.ui3.getFontRegular
import app.ui3.makeInvisible
import app.ui3.setVisibleOrGone

open class SubitoEditTextLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var editText: EditText? = null
    private var helperView: CactusTextView? = null
    private var label: String? = null
    private var fontStyle: String? = null
    private var textAppearance: Int = R.style.TextAppearance_Subito_Normal_Button

    init {
        orientation = VERTICAL
        // Without a textAppearance attribute, the Normal_Button appearance is used.
        context.obtainStyledAttributes(attrs, StyleableIds.attrIds22).apply {
            label = getString(R.styleable.SubitoEditTextLayout_label)
            fontStyle = getString(R.styleable.SubitoTextView_fontStyle)
            textAppearance = getResourceId(
                R.styleable.SubitoEditTextLayout_textAppearance,
                R.style.TextAppearance_Subito_Normal_Button
            )
            recycle()
        }
    }

    internal var helperVisible = false

    /**
     * Besides showing the text, this calls onEnabled on a field that implements EnableListener and
     * sets helperVisible, so the watcher hides the helper on the next non-empty edit.
     */
    protected fun showHelperText(s: String?) {
        helperView?.apply {
            text = s
            visibility = VISIBLE
        }
        (editText as? EnableListener)?.onEnabled()
        helperVisible = true
    }

    fun hideHelperText() {
        helperVisible = false
        // INVISIBLE keeps the helper's space reserved, so the field does not move when the helper
        // hides.
        helperView?.visibility = INVISIBLE
        (editText as? EnableListener)?.onDisabled()
    }

    /**
     * Children do not restore or save their own state; the EditText's state travels only inside
     * this layout's Bundle, so fields that share an id across several layouts do not overwrite
     * each other.
     */
    final override fun dispatchRestoreInstanceState(container: SparseArray<Parcelable>) {
        @Suppress("DEPRECATION")
        dispatchThawSelfOnly(container)
    }

    final override fun dispatchSaveInstanceState(container: SparseArray<Parcelable>) {
        @Suppress("DEPRECATION")
        dispatchFreezeSelfOnly(container)
    }

    final override fun onFinishInflate() {
        super.onFinishInflate()
        // Any child count other than one fails here, and a single child that is not an EditText
        // fails at the cast below.
        if (childCount != 1) {
            throw IllegalStateException("I can have just one child")
        }
        val field = getChildAt(0) as EditText
        val label = AppCompatTextView(context)

        TextViewCompat.setTextAppearance(label, textAppearance)
        label.apply {
            val style = this@SubitoEditTextLayout.fontStyle
            // Only a style equal to "book", ignoring case, gives the regular font; a null, empty
            // or any other value gives bold.
            typeface = if (!style.isNullOrEmpty() && style.equals("book", true)) {
                context.getFontRegular()
            } else {
                context.getFontBold()
            }
            text = this@SubitoEditTextLayout.label
            // Inserting at index 0 moves the field to index 1, so the helper added at index 2 ends
            // up below it.
            addView(this, 0)
        }
        label.setVisibleOrGone(this.label.isNullOrEmpty().not(), false)

        val helper = CactusTextView(context).apply {
            setTextColor(
                resources.toCactusColors()
                    .secondaryTextColor
            )
            setTextStyle(CactusTextView.TextStyle.BODY2)
            setFontWeight(CactusTextView.FontWeight.BOOK)
            makeInvisible(false)
            addView(this, 2)
        }
        helperView = helper

        field.addTextChangedListener(LayoutTextWatcher(this))
        editText = field
    }

    final override fun onRestoreInstanceState(state: Parcelable) {
        if (state is Bundle) {
            @Suppress("DEPRECATION")
            val parent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                state.getParcelable<Parcelable>(KEY_PARENT, Parcelable::class.java)
            } else {
                state.getParcelable(KEY_PARENT)
            }

            // A missing text key gives an empty string. Because setText runs after the field's own
            // state is restored, this value decides what the field shows.
            val value = state.getString(KEY_TEXT, "")

            @Suppress("DEPRECATION")
            val field = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                state.getParcelable<Parcelable>(KEY_FIELD, Parcelable::class.java)
            } else {
                state.getParcelable(KEY_FIELD)
            }

            super.onRestoreInstanceState(parent)
            editText?.onRestoreInstanceState(field)
            editText?.setText(value)
        } else {
            super.onRestoreInstanceState(state)
        }
    }

    final override fun onSaveInstanceState(): Parcelable {
        val superState = super.onSaveInstanceState()
        return bundleOf(
            KEY_PARENT to superState,
            KEY_TEXT to editText?.text.toString(),
            KEY_FIELD to editText?.onSaveInstanceState()
        )
    }

    companion object {
        private const val KEY_PARENT = "parent"
        private const val KEY_TEXT = "text"
        private const val KEY_FIELD = "field"
    }
}
