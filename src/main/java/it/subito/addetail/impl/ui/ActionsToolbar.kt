/*
 * A toolbar that hosts custom action views as menu items and switches between two looks:
 * highlighted (transparent background, no elevation, white icons) and normal (opaque background,
 * 4dp shadow, dark icons). addActionItem wraps each view in an inflated FrameLayout container and
 * adds it to the menu. setHighlighted later walks those containers to recolor their DetailCallback
 * children. Items added after a setHighlighted call are not recolored until it is called again.
 * When XML attributes are given, the initial look comes from the highlighted attribute.
 */
package it.subito.addetail.impl.ui

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.Toolbar
import androidx.appcompat.widget.TooltipCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.children
import app.detail.DetailCallback
import androidx.core.content.withStyledAttributes
import app.ui3.lazyDimension
import app.ui3.lazyResource
import app.ui3.tint
import it.subito.addetail.impl.R
import androidx.appcompat.R as AppCompatR

class ActionsToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = AppCompatR.attr.toolbarStyle
) : Toolbar(context, attrs, defStyleAttr) {

    private val buttonSize by context.lazyDimension(R.dimen.toolbar_action_button_size)

    private val transparentColor by context.lazyResource(android.R.color.transparent)
    private val backgroundColor by context.lazyResource(R.color.actions_toolbar_background)
    private val iconColor by context.lazyResource(R.color.black80)

    /**
     * Stores the last value passed to setHighlighted and doubles as the default when the XML
     * attribute is absent.
     */
    private var highlighted: Boolean = false

    /**
     * 4dp converted to pixels on first use; on a display with density 2.0 this yields 8px.
     */
    private val shadowElevation by lazy(LazyThreadSafetyMode.NONE) {
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, context.resources.displayMetrics)
    }

    init {
        if (attrs != null) {
            context.withStyledAttributes(attrs, R.styleable.ActionsToolbar, 0, 0) {
                // Calling setHighlighted here applies elevation, background and tint at
                // construction, but only when the view is inflated with attributes.
                setHighlighted(getBoolean(R.styleable.ActionsToolbar_highlighted, highlighted))
            }
        }
    }

    fun addActionItem(view: View, title: String, onActionClick: () -> Unit) {
        // Create the container, add the view, add listener
        val actionButton = LayoutInflater.from(context).inflate(R.layout.toolbar_action, this, false) as FrameLayout
        actionButton.addView(view)
        actionButton.setOnClickListener { onActionClick() }

        // Set tooltip to show when touched longer
        TooltipCompat.setTooltipText(actionButton, title)

        // Force layout params and size
        val layoutParams = view.layoutParams as FrameLayout.LayoutParams
        layoutParams.gravity = Gravity.CENTER
        layoutParams.height = buttonSize
        layoutParams.width = buttonSize
        view.layoutParams = layoutParams

        // Finally add it to the menu
        menu.add(title).apply {
            actionView = actionButton
            setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
        }
    }

    fun setHighlighted(highlighted: Boolean) {
        this.highlighted = highlighted

        val elevationValue = if (highlighted) 0f else shadowElevation
        this.elevation = elevationValue

        setBackgroundColor(
            if (highlighted) transparentColor
            else backgroundColor
        )

        val color =
            if (highlighted) ResourcesCompat.getColor(resources, R.color.white100, null)
            else iconColor

        // Tint the action blocks hosted inside the menu items
        val actionBlocks = menu.children
            .map { it.actionView }
            .filterIsInstance<ViewGroup>()
            .flatMap { it.children }
            .filterIsInstance<DetailCallback>()
            .toList()
        for (item in actionBlocks) {
            item.onSelected(color)
        }

        // Either icon may be null when no overflow or navigation icon is set, and is then skipped.
        overflowIcon?.tint(color)
        navigationIcon?.tint(color)
    }
}
