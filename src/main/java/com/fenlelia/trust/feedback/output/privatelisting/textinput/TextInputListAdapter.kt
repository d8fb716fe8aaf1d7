/*
 * Adapter for a RecyclerView of text-input choices that inflates one TextView row per item and
 * styles each row with the body font from an optional theme. The theme is read only when a row is
 * created, so setTheme must run before the list first lays out rows, and rows already built keep
 * their style. The row count follows the items list, which starts empty.
 */
package com.fenlelia.trust.feedback.output.privatelisting.textinput

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView
import com.fenlelia.trust.common.util.applyTextStyle
import theme.typography.TextTheme

internal class TextInputListAdapter(
    private val clickCallback: (TrustSendTextListItemViewModel) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var items: List<TrustSendTextListItemViewModel> = emptyList()
    private var theme: ViewTheme? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.trust_feedback_send_text_list_item, parent, false) as TextView
        val holder = TextInputViewHolder(view)

        // Styling happens here rather than in onBindViewHolder, so a recycled row keeps the font
        // it got at creation; a null theme passes null to applyTextStyle.
        view.applyTextStyle(theme?.textTheme?.bodyFontStyle)
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast throws ClassCastException for any other holder type, and onCreateViewHolder
        // only ever builds TextInputViewHolder.
        holder as TextInputViewHolder
        items[position]
    }

    fun setTheme(theme: ViewTheme?) {
        this.theme = theme
    }

    inner class TextInputViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * Theme class for [TextInputListAdapter]
     */
    data class ViewTheme(
        val textTheme: TextTheme? = null,

        @ColorInt val primaryColor: Int? = null,

        @DrawableRes val checkMarkResId: Int? = null
    )

    override fun getItemCount(): Int = items.size
}
