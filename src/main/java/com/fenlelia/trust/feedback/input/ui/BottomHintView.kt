/*
 * A bottom sheet-like hint panel that starts collapsed, with only its header strip showing, and
 * slides up or down when the header is tapped. On the first layout pass it pushes itself down so
 * that only a fixed visible height shows. Each tap runs toggle, which rotates the arrow, animates
 * translationY, announces the new state to accessibility services and reports it to the optional
 * visibility listener. The expanded and animating flags are shared by these steps: taps are
 * ignored while a slide is running. The background comes from a theme attribute, or a layered
 * fallback is built.
 */
package com.fenlelia.trust.feedback.input.ui

import android.animation.Animator
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewTreeObserver
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.fenlelia.trust.common.util.lazyFindView
import com.fenlelia.trust.common.util.resolveColor

class BottomHintView : LinearLayout {

    private var contentHolder: Lazy<View> = lazyFindView(2131362895)
    private val textHolder: Lazy<TextView> = lazyFindView(R.id.trustfeedback_hint_text_view)
    private val arrowHolder: Lazy<ImageView> = lazyFindView(R.id.trustfeedback_hint_arrow_image_view)

    /**
     * One duration drives both the arrow rotation and the slide, so the two animations finish
     * together.
     */
    private val animationDuration: Long = resources.getInteger(2131427456).toLong()

    /**
     * Set right after the animations are started, not when they end, so it holds the state being
     * moved towards.
     */
    private var expanded: Boolean = false
    /**
     * Raised by the animator's start callback and cleared on end or cancel; toggle drops taps
     * while it is true.
     */
    private var animating: Boolean = false

    /**
     * Receives true on expand and false on collapse, invoked after the animations have been
     * started; null means nobody is notified.
     */
    private var visibilityListener: ((Boolean) -> Unit)? = null

    constructor(context: Context) : super(context) {
        View.inflate(context, R.layout.trustfeedback_bottom_hint, this)
        findViewById<View>(R.id.trustfeedback_hint_header_view)!!.setOnClickListener { toggle() }
        applyBackground()
        // Runs once, at the first global layout, when the real height is known, and then
        // unregisters itself. For example, a height of 600 px and a visible height of 120 px give
        // translationY 480, so only the top 120 px stay on screen.
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val height = height
                val visibleHeight =
                    context.resources.getDimension(R.dimen.trustfeedback_payment_hint_visibile_height)
                this@BottomHintView.translationY = height - visibleHeight
                viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        View.inflate(context, R.layout.trustfeedback_bottom_hint, this)
        findViewById<View>(R.id.trustfeedback_hint_header_view)!!.setOnClickListener { toggle() }
        applyBackground()
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val height = height
                val visibleHeight =
                    context.resources.getDimension(R.dimen.trustfeedback_payment_hint_visibile_height)
                this@BottomHintView.translationY = height - visibleHeight
                viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        View.inflate(context, R.layout.trustfeedback_bottom_hint, this)
        findViewById<View>(R.id.trustfeedback_hint_header_view)!!.setOnClickListener { toggle() }
        applyBackground()
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val height = height
                val visibleHeight =
                    context.resources.getDimension(R.dimen.trustfeedback_payment_hint_visibile_height)
                this@BottomHintView.translationY = height - visibleHeight
                viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
    }

    /**
     * Ignoring taps during a slide keeps expand and collapse from overlapping and leaving the flag
     * out of step with the position.
     */
    private fun toggle() {
        if (animating) {
            return
        }
        if (expanded) {
            collapse()
        } else {
            expand()
        }
    }

    private fun expand() {
        rotateArrow(true)
        animateTranslation(true)
        announceAccessibility(resources.getString(R.string.trustfeedback_announce_hint_expanded))
        expanded = true
        visibilityListener?.invoke(true)
    }

    private fun collapse() {
        rotateArrow(false)
        animateTranslation(false)
        announceAccessibility(resources.getString(R.string.trustfeedback_announce_hint_collapsed))
        expanded = false
        visibilityListener?.invoke(false)
    }

    private fun animateTranslation(expand: Boolean) {
        // Expanded means no offset, and collapsed reuses the offset from the first layout. With
        // height 600 and visible height 120, the targets are 0 and 480.
        val targetTranslation = if (expand) 0f else (height - context.resources.getDimension(R.dimen.trustfeedback_payment_hint_visibile_height))
        animate()
            .setDuration(animationDuration)
            .translationY(targetTranslation)
            .setInterpolator(AccelerateDecelerateInterpolator())
            .setListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator) {
                    this@BottomHintView.animating = false
                }

                // A cancelled slide jumps straight to its target, so the view never rests halfway
                // while expanded already reports the new state.
                override fun onAnimationCancel(animation: Animator) {
                    this@BottomHintView.animating = false
                    translationY = targetTranslation
                }

                override fun onAnimationStart(animation: Animator) {
                    this@BottomHintView.animating = true
                }

            })
            .start()
    }

    private fun rotateArrow(expand: Boolean) {
        // The arrow points one way at 0 degrees and is flipped by half a turn when expanded.
        val targetRotation = if (expand) 180f else 0f

        arrowHolder.value.animate()
            .rotation(targetRotation)
            .setDuration(animationDuration)
            .start()
        // The description follows the arrow's new direction: once expanded, it uses the arrow-down
        // text.
        arrowHolder.value.contentDescription = if (expand) resources.getString(R.string.trustfeedback_arrow_down_content_description) else
            resources.getString(R.string.trustfeedback_arrow_up_content_description)
    }

    private fun applyBackground() {
        // With a null attribute set, only the theme is searched for the hint tab background.
        val attributes = context.obtainStyledAttributes(null, intArrayOf(R.attr.trust_hintTabBackground))
        // Fallback: the shadow layer is drawn over the colorOnPrimary layer but inset from the top
        // by the border width, so only a top strip of that width shows colorOnPrimary. The !!
        // throws if colorOnPrimary cannot be resolved from the theme.
        background = attributes.getDrawable(0) ?: run {

            val borderedBackground = LayerDrawable(arrayOf<Drawable>(
                ColorDrawable(context.resolveColor(R.attr.colorOnPrimary)!!),
                ColorDrawable(ContextCompat.getColor(context, R.color.shadow))
            )).apply {
                setLayerInset(1, 0, resources.getDimensionPixelOffset(R.dimen.trustfeedback_border_width), 0, 0)
            }
            borderedBackground
        }
        // The typed array is recycled only after the drawable has been read from it.
        attributes.recycle()
    }

    fun setVisibilityListener(listener: ((Boolean) -> Unit)?) {
        this.visibilityListener = listener
    }

    private fun announceAccessibility(contentDescription: String) {
        val accessibilityManager = (context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager)
        // Announcements are skipped entirely when accessibility is off, so no event is built.
        if (accessibilityManager.isEnabled) {
            val event: AccessibilityEvent = AccessibilityEvent.obtain()
            event.eventType = AccessibilityEvent.TYPE_ANNOUNCEMENT
            // The event's text is what screen readers speak, here the expanded or collapsed
            // message.
            event.text.add(contentDescription)
            accessibilityManager.sendAccessibilityEvent(event)
        }
    }

    fun setText(text: String) {
        textHolder.value.text = text
    }
}
