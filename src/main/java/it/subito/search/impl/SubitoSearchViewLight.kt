/*
 * Compound search bar that inflates SearchBarBinding into a LinearLayout, shows its search icon
 * only in landscape and shows a clear button while the field has text. Each of the three
 * constructors repeats the same setup, so any change must be made in all of them. Tapping the
 * clear button empties the field, and the text watcher then hides the button.
 * setClearButtonVisible lets callers set the button directly, but the next text change overrides
 * it.
 */
package it.subito.search.impl

import android.content.Context
import android.content.res.Configuration
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.compose.runtime.internal.StabilityInferred
import app.search.ui.SearchBarBinding
import it.subito.common.ui.widget.SubitoEditSearchView
import app.ui3.setVisibleOrGone

@StabilityInferred(parameters = 0)
class SubitoSearchViewLight : LinearLayout {

    private val binding: SearchBarBinding

    @Suppress("unused")
    constructor(context: Context) : super(context) {
        binding = SearchBarBinding.inflate(LayoutInflater.from(context), this)

        // Orientation is read once here; nothing shown updates the icon on later configuration
        // changes.
        binding.searchIcon.setVisibleOrGone(isLandscape(context), false)

        binding.clearButton.setOnClickListener {
            binding.searchEditView.setText("")
        }
        binding.searchEditView.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable) {
                // Any non-empty text, including only spaces, shows the clear button.
                binding.clearButton.setVisibleOrGone(s.toString().isNotEmpty(), false)
            }
        })
    }

    @Suppress("unused")
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        binding = SearchBarBinding.inflate(LayoutInflater.from(context), this)

        binding.searchIcon.setVisibleOrGone(isLandscape(context), false)

        binding.clearButton.setOnClickListener {
            binding.searchEditView.setText("")
        }
        binding.searchEditView.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable) {
                binding.clearButton.setVisibleOrGone(s.toString().isNotEmpty(), false)
            }
        })
    }

    @Suppress("unused")
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        binding = SearchBarBinding.inflate(LayoutInflater.from(context), this)

        binding.searchIcon.setVisibleOrGone(isLandscape(context), false)

        binding.clearButton.setOnClickListener {
            binding.searchEditView.setText("")
        }
        binding.searchEditView.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable) {
                binding.clearButton.setVisibleOrGone(s.toString().isNotEmpty(), false)
            }
        })
    }

    /**
     * Gives the activity direct access to the field for setting text, focus, hint and Rx bindings.
     */
    internal val editView: SubitoEditSearchView
        get() = binding.searchEditView

    internal fun setClearButtonVisible(visible: Boolean) = binding.clearButton.setVisibleOrGone(visible, false)
}

/**
 * Only an explicit landscape orientation counts; portrait and undefined both give false.
 */
private fun isLandscape(context: Context): Boolean =
    context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
