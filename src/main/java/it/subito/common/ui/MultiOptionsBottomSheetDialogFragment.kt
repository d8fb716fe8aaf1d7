/*
 * Lists the options from the arguments as tappable rows under the base sheet's title.
 * populateContent inflates a linear layout into the given host, then inflates one row per option
 * in list order. Each row gets a click listener that receives the fragment, the option's index and
 * the option. The Factory builds the fragment with the title and options and with no headline or
 * sub-headline.
 */
package it.subito.common.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import app.ui3.argumentLazy
import app.ui3.hide
import app.ui3.setVisibleOrGone
import app.ui3.show
import ui.binding3.ConstraintTextBinding
import ui.binding3.SimpleLinearBinding

private const val MULTI_OPTIONS_ITEMS_KEY = "MULTI_OPTIONS_ITEMS_KEY"

class MultiOptionsBottomSheetDialogFragment : BaseCactusBottomSheetDialogFragment() {
    private val options by argumentLazy<List<Option>>(MULTI_OPTIONS_ITEMS_KEY)

    override fun populateContent(viewGroup: ViewGroup) = ui.binding3.SimpleLinearBinding
        .inflate(LayoutInflater.from(context), viewGroup)
        .rootLayout
        .run {
            options.forEachIndexed { i, listItem ->
                ui.binding3.ConstraintTextBinding
                    .inflate(LayoutInflater.from(this@MultiOptionsBottomSheetDialogFragment.context), this)
                    .run {
                        // The icon is shown only when a drawable is set, and the tint is applied
                        // only when both the drawable and the tint are set.
                        listItem.drawableRes.let {
                            with(icon) {
                                if (it != null) {
                                    show(false)
                                    setImageResource(it)

                                    listItem.drawableTintRes?.let {
                                        imageTintList = ResourcesCompat.getColorStateList(resources, it, null)
                                    }
                                } else {
                                    hide(false)
                                }
                            }
                        }

                        titleText.text = listItem.title
                        // Null and empty descriptions both hide the body. For example, a
                        // description of "" gives false.
                        bodyText.setVisibleOrGone(listItem.description?.isNotEmpty() ?: false, false)
                        bodyText.text = listItem.description
                        rootLayout.setOnClickListener(
                            MultiOptionsClickListener(this@MultiOptionsBottomSheetDialogFragment, i, listItem)
                        )
                        addView(rootLayout)
                    }
            }
        }

    companion object Factory {

        fun create(
            title: String,
            options: ArrayList<Option>
        ) = MultiOptionsBottomSheetDialogFragment().apply {
            arguments = bundleOf(
                MULTI_OPTIONS_ITEMS_KEY to options,
                KEY_TITLE to title,
                KEY_HEADLINE to null,
                KEY_SUB_HEAD to null
            )
        }
    }
}
