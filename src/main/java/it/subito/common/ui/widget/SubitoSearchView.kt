/*
 * Search view whose every constructor strips the stock look: it stays expanded, its magnifier icon
 * is shrunk away and the search plate background is cleared.
 */
package it.subito.common.ui.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.R
import androidx.appcompat.widget.SearchView

class SubitoSearchView : SearchView {
    constructor(context: Context) : super(context) {
        stripDefaultStyling()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        stripDefaultStyling()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context,
        attrs, defStyleAttr) {
        stripDefaultStyling()
    }

    /**
     * Views are found by AppCompat ids, since R here is androidx.appcompat.R, and each lookup is
     * null-checked so a missing view is skipped.
     */
    private fun stripDefaultStyling() {
        setIconifiedByDefault(false)
        // Together with the previous call, this keeps the field expanded instead of collapsed to
        // an icon.
        isIconified = false

        val searchIcon: ImageView? = findViewById(R.id.search_mag_icon)
        if (searchIcon != null) {
            searchIcon.adjustViewBounds = true
            // Zero max width with adjustViewBounds, wrap-content params and no drawable leaves the
            // icon taking no horizontal space.
            searchIcon.maxWidth = 0
            searchIcon.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            searchIcon.setImageDrawable(null)
        }

        // Clear the default background of the search plate.
        val searchPlate: View? = findViewById(R.id.search_plate)
        searchPlate?.setBackgroundColor(Color.TRANSPARENT)
    }
}
