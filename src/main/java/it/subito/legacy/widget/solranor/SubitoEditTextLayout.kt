/*
 * Wraps exactly one EditText child in a vertical layout, adding a hint label above it and an error
 * message line below it, with the label's text, text appearance and typeface taken from styled
 * attributes read in init. Subclasses call showError and hideError to toggle the message line and
 * notify the field when it is an AutocompleteTarget. Children are kept out of the framework's
 * per-view state saving. Instead the layout saves its own state, the field's state and its text in
 * one Bundle and applies them to the field on restore, which needs onFinishInflate to have run
 * first.
 */
package it.subito.legacy.widget.solranor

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
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.widget.TextViewCompat
import it.subito.common.ui.extensions.bookTypeface
import it.subito.common.ui.extensions.defaultTypeface
import it.subito.common.ui.extensions.setShown
import it.subito.common.ui.extensions.setVisible
import it.subito.common.ui.widget.CactusTextView
import palette.CactusPalette
import styleable.EditTextLayoutStyleable

open class SubitoEditTextLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    private var hint: String? = null
    private var fontFamily: String? = null
    private var textAppearance = 0
    private var messageView: CactusTextView? = null
    private var editText: EditText? = null
    /**
     * Read from outside through the companion's isErrorShown extension, since the field itself is
     * private.
     */
    private var errorShown = false

    init {
        orientation = VERTICAL
        // Attribute indices 0, 1 and 2 map to the hint, text appearance and font family;
        // textAppearance falls back to the Headline6 style when attribute 1 is unset.
        context.obtainStyledAttributes(attrs, EditTextLayoutStyleable.attributes).apply {
            hint = getString(0)
            fontFamily = getString(2)
            textAppearance = getResourceId(
                1,
                R.style.Cactus_Typography_Headline6
            )
        }.recycle()
    }

    /**
     * The message becomes visible with the given text, the field is told when it implements
     * AutocompleteTarget, and only then is errorShown set.
     */
    protected fun showError(error: String?) {
        messageView?.text = error
        messageView?.isVisible = true
        (editText as? AutocompleteTarget)?.onShowError()
        errorShown = true
    }

    /**
     * isInvisible keeps the message line's space in the layout, so the field does not shift when
     * an error is hidden.
     */
    protected fun hideError() {
        errorShown = false
        messageView?.isInvisible = true
        (editText as? AutocompleteTarget)?.onHideError()
    }

    /**
     * Children's state is not thawed one by one; the EditText's state comes back through
     * onRestoreInstanceState instead.
     */
    final override fun dispatchRestoreInstanceState(container: SparseArray<Parcelable>) {
        dispatchThawSelfOnly(container)
    }

    /**
     * Children are not frozen one by one; onSaveInstanceState bundles the EditText's state under
     * the "field" key instead.
     */
    final override fun dispatchSaveInstanceState(container: SparseArray<Parcelable>) {
        dispatchFreezeSelfOnly(container)
    }

    final override fun onFinishInflate() {
        super.onFinishInflate()
        // Inflation fails unless exactly one child is declared, and the cast below fails unless
        // that child is an EditText.
        if (childCount != 1) {
            error("I can have just one child")
        }

        val editText = getChildAt(0) as EditText
        val label = AppCompatTextView(context).apply {
            TextViewCompat.setTextAppearance(this, textAppearance)
            val font = fontFamily
            // The book typeface is chosen only when the font family attribute contains "book",
            // ignoring case; a missing or empty attribute gives the default typeface.
            typeface = if (!font.isNullOrEmpty() && font.contains("book", true)) {
                this@SubitoEditTextLayout.context.bookTypeface()
            } else {
                this@SubitoEditTextLayout.context.defaultTypeface()
            }
            text = this@SubitoEditTextLayout.hint
        }
        // Inserting the label at index 0 moves the EditText to index 1, so the message view added
        // at index 2 sits below the field.
        addView(label, 0)
        // The label is shown only when a hint was given in the attributes.
        label.setVisible(!hint.isNullOrEmpty(), false)

        messageView = CactusTextView(context).apply {
            setTextColor(CactusPalette.from(resources).errorColor())
            setTextStyle(CactusTextView.TextStyle.BODY2)
            setFontWeight(CactusTextView.FontWeight.BOOK)
            setShown(false)
        }
        addView(messageView, 2)

        editText.addTextChangedListener(LayoutTextWatcher(this))
        this.editText = editText
    }

    final override fun onRestoreInstanceState(state: Parcelable) {
        if (state is Bundle) {
            val superState = if (Build.VERSION.SDK_INT >= 33) {
                state.getParcelable("parent", Parcelable::class.java)
            } else {
                @Suppress("DEPRECATION")
                state.getParcelable<Parcelable>("parent")
            }
            // An absent "text" entry restores an empty string.
            val editTextState = state.getString("text", "")
            val fieldState = if (Build.VERSION.SDK_INT >= 33) {
                state.getParcelable("field", Parcelable::class.java)
            } else {
                @Suppress("DEPRECATION")
                state.getParcelable<Parcelable>("field")
            }
            // The field's saved state is applied before setText, so the separately saved text is
            // what the field ends up showing. When onFinishInflate has not run, editText is null
            // and both field steps are skipped.
            super.onRestoreInstanceState(superState)
            editText?.onRestoreInstanceState(fieldState)
            editText?.setText(editTextState)
        } else {
            super.onRestoreInstanceState(state)
        }
    }

    /**
     * The keys written here must match those read in onRestoreInstanceState.
     */
    final override fun onSaveInstanceState(): Parcelable {
        return bundleOf(
            "parent" to super.onSaveInstanceState(),
            "text" to editText?.text.toString(),
            "field" to editText?.onSaveInstanceState()
        )
    }

    companion object {
        /**
         * Lives in the companion so the extension can read the private errorShown flag.
         */
        val SubitoEditTextLayout.isErrorShown get() = errorShown
    }
}
