/*
 * Wraps exactly one inflated EditText in a vertical stack of label, field and error caption, and
 * saves and restores the field's text and state itself. Styled attributes read at construction
 * supply the label text, its text appearance and a font family that picks between the book and
 * regular typefaces. After inflation the label is inserted above the field and a hidden caption
 * below it. showError and hideError toggle that caption, forward to the field when it is an
 * ErrorEditText, and set the flag read by isError. State is packed into a Bundle, and children are
 * kept out of the normal per-id save, so this layout alone restores them.
 */
package it.subito.common.ui.widget

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.util.AttributeSet
import android.util.SparseArray
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.TextViewCompat
import colors.cactusColors
import it.subito.common.ui.extensions.bookFont
import it.subito.common.ui.extensions.regularFont
import it.subito.common.ui.extensions.setShown
import it.subito.common.ui.extensions.setVisible
import res.Styleable

/**
 * Custom LinearLayout to contain EditText field with a label.
 */
open class SubitoEditTextLayout @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val labelAppearance: Int
    private val label: String?
    private val fontFamily: String?

    private var editText: EditText? = null
    private var captionView: CactusTextView? = null
    private var hasError = false

    init {
        orientation = VERTICAL

        // Indexes 0, 1 and 2 refer to positions in the Styleable array passed here, and the fixed
        // resource id is the default used when no label appearance is given.
        context.obtainStyledAttributes(attrs, Styleable.SubitoEditTextLayout).run {
            label = getString(0)
            fontFamily = getString(2)
            labelAppearance =
                getResourceId(1, 2132083259)
            // recycle hands the TypedArray back for reuse, so it must come after every read from
            // it.
            recycle()
        }
    }

    final override fun onFinishInflate() {
        super.onFinishInflate()

        // Fails at inflation unless the XML holds exactly one child, because index 0 is cast to
        // EditText below and the label and caption are placed around it by index.
        check(childCount == 1) {
            "I can have just one child"
        }

        val editTextCopy = getChildAt(0) as EditText

        val labelView = AppCompatTextView(context).apply {
            TextViewCompat.setTextAppearance(this, labelAppearance)
            // A family such as "Book" or "serif-book" matches case-insensitively and selects the
            // book typeface; null, empty or any other value falls back to regular.
            typeface = if (!fontFamily.isNullOrEmpty() && fontFamily!!.contains("book", true)) {
                bookFont(this@SubitoEditTextLayout.context)
            } else {
                regularFont(this@SubitoEditTextLayout.context)
            }

            text = label
        }

        // Index 0 puts the label above the field and shifts the EditText to index 1, so the
        // caption added at index 2 lands below it.
        addView(labelView, 0)

        // The label is still added when empty, so the caption's index 2 stays valid; it is only
        // hidden.
        if (TextUtils.isEmpty(label)) {
            labelView.setVisible(false)
        }

        captionView = CactusTextView(context).apply {
            setTextColor(cactusColors(this@SubitoEditTextLayout.resources).errorTextColor())
            setStyle(CactusTextView.Style.BODY2)
            setFont(CactusTextView.Font.BOOK)
            setShown(false)
        }.also { addView(it, 2) }

        editTextCopy.addTextChangedListener(CaptionTextWatcher(this))
        editText = editTextCopy
    }

    final override fun onSaveInstanceState(): Parcelable {
        val bundle = Bundle()
        bundle.putParcelable(STATE_PARENT, super.onSaveInstanceState())
        bundle.putString(STATE_CONTENT, editText?.text.toString())
        bundle.putParcelable(STATE_FIELD, editText?.onSaveInstanceState())
        return bundle
    }

    final override fun onRestoreInstanceState(state: Parcelable) {
        if (state is Bundle) {
            val parentState = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                state.getParcelable(STATE_PARENT, Parcelable::class.java)
            } else {
                @Suppress("DEPRECATION", "kotlin:S1874")
                state.getParcelable<Parcelable>(STATE_PARENT)
            }
            val text = state.getString(STATE_CONTENT, "")
            val fieldState = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                state.getParcelable(STATE_FIELD, Parcelable::class.java)
            } else {
                @Suppress("DEPRECATION")
                state.getParcelable<Parcelable>(STATE_FIELD)
            }

            // The parent gets back its own saved state rather than the Bundle, since View rejects
            // a restore state that is not one of its saved-state types.
            super.onRestoreInstanceState(parentState)
            editText?.onRestoreInstanceState(fieldState)
            // Text is set after the field's own state is restored, so the saved string overrides
            // whatever text that state put back.
            editText?.setText(text)
        } else {
            super.onRestoreInstanceState(state)
        }
    }

    /**
     * Children are skipped when saving and restoring, so the EditText's state travels only inside
     * this layout's Bundle and is not also keyed by the child's id.
     */
    final override fun dispatchSaveInstanceState(container: SparseArray<Parcelable>) {
        dispatchFreezeSelfOnly(container)
    }

    final override fun dispatchRestoreInstanceState(container: SparseArray<Parcelable>) {
        dispatchThawSelfOnly(container)
    }

    fun showError(error: String?) {
        captionView?.text = error
        captionView?.visibility = View.VISIBLE
        (editText as? ErrorEditText)?.showError()
        hasError = true
    }

    fun hideError() {
        hasError = false
        // INVISIBLE rather than GONE keeps the caption's space, so the field does not shift when
        // an error is shown or hidden.
        captionView?.visibility = View.INVISIBLE
        (editText as? ErrorEditText)?.hideError()
    }

    companion object {
        /**
         * Static so that Java callers can call it on the class, passing the layout to check.
         */
        @JvmStatic
        fun isError(layout: SubitoEditTextLayout) = layout.hasError
        /**
         * Keys inside the Bundle built by onSaveInstanceState; they only need to differ from each
         * other.
         */
        private const val STATE_PARENT = "parent"
        private const val STATE_CONTENT = "text"
        private const val STATE_FIELD = "field"
    }
}
