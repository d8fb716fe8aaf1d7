/*
 * Shows a bottom sheet dialog whose message, buttons, link spans, button orientation and
 * cancelability all come from fragment arguments. populateContent inflates the binding and fills
 * the message and buttons, then registers a one-shot global layout listener. After the first
 * layout pass, that listener rearranges the two buttons for the requested orientation. Button taps
 * and cancellation publish fragment results under distinct request keys, each carrying the same
 * resultArgs bundle, so the caller tells the outcomes apart by key.
 */
package it.subito.vertical.api.view.widget

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.setFragmentResult
import cactus.tokens.toSpacings
import databinding.VerticalCactusBottomSheetBinding
import app.ui.listeners.DialogLinkConfiguration
import app.ui.listeners.OpenDialogLinkAction
import injection.FragmentInjector
import it.subito.common.ui.BaseCactusBottomSheetDialogFragment
import it.subito.common.ui.widget.CactusButton
import javax.inject.Inject
import app.ui3.TextItem
import app.ui3.argumentLazy
import app.ui3.argumentLazyWithDefault
import app.ui3.setVisibleOrGone
import app.campaigns.UrlLauncher

class VerticalCactusBottomSheet : BaseCactusBottomSheetDialogFragment() {
    /**
     * Valid only between populateContent and onDestroyView; the layout listener and
     * updateButtonsLayout use it with !!, so they must not run after the view is destroyed.
     */
    private var binding: VerticalCactusBottomSheetBinding? = null

    @Inject
    lateinit var tracker: UrlLauncher

    private val content: CharSequence by argumentLazy("content_key")

    private val contentLinks: List<DialogLinkConfiguration> by argumentLazy("content_links_key")

    private val positiveButton: DialogButtonConfiguration by argumentLazy("positive_button_key")

    /**
     * This is the only optional argument; when it is absent the negative button is hidden.
     */
    private val negativeButton: DialogButtonConfiguration? by argumentLazyWithDefault("negative_button_key", null)

    /**
     * Only 0 (side by side) and 1 (stacked) change the layout; any other value leaves the button
     * constraints as inflated.
     */
    private val buttonsOrientation: Int by argumentLazy("buttons_orientation_key")

    private val cancelable: Boolean by argumentLazy("is_cancelable_key")

    private val resultArgs: Bundle by argumentLazy("result_args_key")

    /**
     * The listener removes itself on its first callback by referring to this same lazy instance,
     * so it must be one stable object; the NONE mode fits because it is created and used on the
     * main thread.
     */
    private val globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener by lazy(LazyThreadSafetyMode.NONE) {
        ViewTreeObserver.OnGlobalLayoutListener {
            with(binding!!) {
                // One-shot: lay out the buttons after the first layout pass
                root.viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)
                updateButtonsLayout()
            }
        }
    }

    override fun populateContent(containerView: ViewGroup) {
        binding = VerticalCactusBottomSheetBinding.inflate(LayoutInflater.from(context), containerView)
        with(binding!!) {
            // Plain text is set when there are no links; otherwise each link configuration becomes
            // a LinkText span whose tap is handled by OpenDialogLinkAction with this fragment.
            if (contentLinks.isEmpty()) {
                content.text = this@VerticalCactusBottomSheet.content
            } else {
                content.setSpannedText(
                    fullText = this@VerticalCactusBottomSheet.content.toString(),
                    spans = contentLinks.map<DialogLinkConfiguration, TextItem> {
                        TextItem.LinkText(
                            textResId = it.textResId,
                            linkAction = OpenDialogLinkAction(this@VerticalCactusBottomSheet, it)
                        )
                    }.toTypedArray()
                )
            }
            positiveButton.text = this@VerticalCactusBottomSheet.positiveButton.text
            positiveButton.style = this@VerticalCactusBottomSheet.positiveButton.type.toCactusStyle()
            positiveButton.setOnClickListener { sendPositiveResult() }
            // The text and style fall back to null and TEXT when no negative configuration was
            // passed.
            negativeButton.text = this@VerticalCactusBottomSheet.negativeButton?.text
            negativeButton.style =
                this@VerticalCactusBottomSheet.negativeButton?.type?.toCactusStyle() ?: CactusButton.ButtonStyle.TEXT
            // Visible only when the text is non-blank; for example, a configuration with the text
            // " " still hides the button.
            negativeButton.setVisibleOrGone(
                this@VerticalCactusBottomSheet.negativeButton?.text.isNullOrBlank().not(),
                false
            )
            negativeButton.setOnClickListener { sendNegativeResult() }
            // Registered here, after the content is set, so the repositioning sees the inflated
            // views.
            root.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
        }
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so the injected members are set before any
        // base-class attach logic uses them.
        FragmentInjector.inject(this)
        super.onAttach(context)
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Cancellation by back press or outside tap reports under its own key, with no button
        // request sent.
        setFragmentResult("cancel_request", resultArgs)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)

        // Applied after the base view is created, using the value taken from the arguments.
        setCancelable(cancelable)

        return view
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    private fun sendPositiveResult() {
        // The result is set before dismiss so it is delivered even though the sheet then closes.
        setFragmentResult("positive_button_request", resultArgs)
        dismiss()
    }

    private fun sendNegativeResult() {
        setFragmentResult("negative_button_request", resultArgs)
        dismiss()
    }

    /**
     * Replaces the vertical anchors of both buttons from scratch; margins are set explicitly in
     * each branch because resetLayoutParams clears only constraints.
     */
    private fun updateButtonsLayout() {
        with(binding!!) {
            when (buttonsOrientation) {
                // Buttons side by side, negative at the start
                0 -> {
                    positiveButton.updateLayoutParams<ConstraintLayout.LayoutParams> {
                        resetLayoutParams()
                        // The buttons constrain to each other (positive start to negative end,
                        // negative end to positive start), forming a horizontal chain between the
                        // parent edges.
                        startToEnd = negativeButton.id
                        endToEnd = ConstraintSet.PARENT_ID
                        topToBottom = content.id
                        marginEnd = 0
                        marginStart = resources.toSpacings.itemSpacing
                        // When the negative button is gone, this drops the start margin so the
                        // positive button sits flush without an orphan gap.
                        goneStartMargin = 0
                        topMargin = resources.toSpacings.sectionSpacing
                    }
                    negativeButton.updateLayoutParams<ConstraintLayout.LayoutParams> {
                        resetLayoutParams()
                        startToStart = ConstraintSet.PARENT_ID
                        endToStart = positiveButton.id
                        topToBottom = content.id
                        marginEnd = resources.toSpacings.itemSpacing
                        marginStart = 0
                        topMargin = resources.toSpacings.sectionSpacing
                    }
                }
                // Buttons stacked, positive above negative
                1 -> {
                    positiveButton.updateLayoutParams<ConstraintLayout.LayoutParams> {
                        resetLayoutParams()
                        startToStart = ConstraintSet.PARENT_ID
                        endToEnd = ConstraintSet.PARENT_ID
                        topToBottom = content.id
                        marginStart = 0
                        marginEnd = 0
                        topMargin = resources.toSpacings.sectionSpacing
                    }
                    negativeButton.updateLayoutParams<ConstraintLayout.LayoutParams> {
                        resetLayoutParams()
                        startToStart = ConstraintSet.PARENT_ID
                        endToEnd = ConstraintSet.PARENT_ID
                        // The negative button hangs below the positive one with the smaller item
                        // spacing, while the section spacing separates the positive button from
                        // the content.
                        topToBottom = positiveButton.id
                        marginStart = 0
                        marginEnd = 0
                        topMargin = resources.toSpacings.itemSpacing
                    }
                }
            }
        }
    }

    /**
     * Clears every start, end, top and bottom anchor so constraints from the inflated layout or an
     * earlier orientation don't combine with the new ones.
     */
    private fun ConstraintLayout.LayoutParams.resetLayoutParams() {
        startToStart = ConstraintSet.UNSET
        startToEnd = ConstraintSet.UNSET
        endToEnd = ConstraintSet.UNSET
        endToStart = ConstraintSet.UNSET
        topToTop = ConstraintSet.UNSET
        topToBottom = ConstraintSet.UNSET
        bottomToBottom = ConstraintSet.UNSET
        bottomToTop = ConstraintSet.UNSET
    }
}
