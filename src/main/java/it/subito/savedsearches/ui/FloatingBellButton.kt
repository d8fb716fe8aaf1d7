package it.subito.savedsearches.ui

import android.animation.LayoutTransition
import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import databinding.FloatingBellButtonBinding
import app.ui.navigation2.DimensionUtils
import it.subito.common.ui.SnackbarDodgingBehavior
import it.subito.vertical.api.Vertical
import cactus.tokens.toSpacings
import app.vertical2.VerticalColorResolver
import app.vertical2.VerticalListener
import androidx.core.content.withStyledAttributes
import app.ui3.hide
import app.ui3.show

/**
 * [LinearLayout] floating bell button with a text label.
 *
 * Layout states (driven by [collapsed]):
 * - **Expanded** ([collapsed] = `false`, default): horizontal padding = `vertical() - 1dp` start,
 *   `vertical() + 1dp` end. The text label is visible.
 * - **Collapsed** ([collapsed] = `true`): padding is `horizontal()` on both sides and the text label is hidden.
 *
 * State transitions are animated by a default [LayoutTransition] assigned programmatically.
 *
 * The background is tinted with the colour of the current [Vertical].
 *
 * The view dodges snackbars via [SnackbarDodgingBehavior] ([getBehavior]). This requires the parent of this view
 * to be a [CoordinatorLayout] for the behavior to kick in.
 */
@Suppress("TooManyFunctions")
class FloatingBellButton @JvmOverloads constructor(
    context: Context,

    attrs: AttributeSet? = null,

    defStyle: Int = 0,
) : LinearLayout(context, attrs, defStyle), CoordinatorLayout.AttachedBehavior, VerticalListener {

    /**
     * Inflating with this view as the parent attaches the layout's children directly to the
     * button. The binding must exist before init runs, because applyCollapsedState reads the label
     * through it.
     */
    private val binding = FloatingBellButtonBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Converts the vertical spacing from px to dp, subtracts 1dp, then converts back to px. For
     * example, at density 2, a 24px spacing becomes 12dp, then 11dp, then 22px. The result is
     * truncated by toInt().
     */
    private val expandedPaddingStart = DimensionUtils.dpToPx(
        context,
        resources.toSpacings.vertical / resources.displayMetrics.density - 1,
    ).toInt()

    /**
     * Same conversion as the start padding, but adds 1dp. At density 2, a 24px spacing becomes
     * 13dp, then 26px.
     */
    private val expandedPaddingEnd = DimensionUtils.dpToPx(
        context,
        resources.toSpacings.vertical / resources.displayMetrics.density + 1,
    ).toInt()

    /**
     * Collapsed mode uses the same horizontal spacing on both sides, matching the initial padding
     * set in init.
     */
    private val collapsedPadding = resources.toSpacings.horizontal

    private var collapsed: Boolean = false

    init {
        // Animates the layout change when the label is hidden or shown.
        layoutTransition = LayoutTransition()
        setBackgroundResource(R.drawable.bg_pill)
        // Only the top and bottom values last beyond init. applyCollapsedState keeps paddingTop
        // and paddingBottom but replaces the start and end padding.
        setPaddingRelative(
            resources.toSpacings.horizontal,
            resources.toSpacings.vertical,
            resources.toSpacings.horizontal,
            resources.toSpacings.vertical,
        )

        attrs?.let {
            context.withStyledAttributes(it, R.styleable.FloatingBellButton, 0, 0) {
                // The current value is the fallback. An absent or false attribute makes
                // setCollapsed return early without applying anything.
                setCollapsed(getBoolean(R.styleable.FloatingBellButton_isCollapsed, collapsed))
            }
        }

        // Always needed. When setCollapsed returned early, the expanded padding and label
        // visibility would otherwise never be applied.
        applyCollapsedState()
        VerticalColorResolver.bind(this, this, VerticalColorResolver.currentVertical(context))
    }

    private fun applyCollapsedState() {
        if (collapsed) {
            setPaddingRelative(
                collapsedPadding,
                paddingTop,
                collapsedPadding,
                paddingBottom,
            )
            binding.floatingBellButtonTextView.hide(animated = false)
        } else {
            setPaddingRelative(
                expandedPaddingStart,
                paddingTop,
                expandedPaddingEnd,
                paddingBottom,
            )
            binding.floatingBellButtonTextView.show(animated = false)
        }
    }

    override fun onVerticalChanged(vertical: Vertical) {
        // Tints the pill background with the colour of the given vertical and replaces the
        // foreground ripple on every change.
        backgroundTintList = ColorStateList.valueOf(VerticalColorResolver.colorOf(resources, vertical))
        foreground = ContextCompat.getDrawable(context, R.drawable.bg_ripple_primary)
    }

    /**
     * Toggles the collapsed (label-less) appearance.
     *
     * @param isCollapsed `true` uses symmetric `horizontal()` padding and hides the label;
     *                    `false` restores the expanded layout (`vertical() - 1dp` start, `vertical() + 1dp` end)
     *                    and shows the label. Re-applying the current value is a no-op.
     */
    fun setCollapsed(isCollapsed: Boolean) {
        // Returning early skips re-applying padding and visibility when the state has not changed.
        if (isCollapsed == collapsed) return
        collapsed = isCollapsed
        applyCollapsedState()
    }

    /**
     * Provides the [SnackbarDodgingBehavior] used by `CoordinatorLayout`.
     */
    override fun getBehavior(): CoordinatorLayout.Behavior<*> = SnackbarDodgingBehavior<FloatingBellButton>()

}
