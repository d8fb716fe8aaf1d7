/*
 * Shows a rounded dialog whose title, body, buttons and behaviour all come from the fragment's
 * arguments bundle, which the Factory fills in. onCreateView reads those lazily resolved arguments
 * into the inflated binding. Each button, the close icon and system cancellation report back by
 * posting the caller's result bundle under one of three request keys, then dismissing. A global
 * layout listener on the buttons container calls adjustButtonLayout, which puts the two buttons
 * side by side or stacks them once their measured widths are known. The binding exists only
 * between onCreateView and onDestroyView.
 */
package it.subito.vertical.api.view.widget

import injection.FragmentInjector
import databinding.VerticalCactusDialogBinding
import app.ui.listeners.DialogLinkConfiguration
import app.campaigns.UrlLauncher
import app.ui3.TextItem
import app.ui3.argumentLazy
import app.ui3.argumentLazyOrNull
import app.ui3.argumentLazyWithDefault
import app.ui3.setVisibleOrGone
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import cactus.tokens.toSpacings
import it.subito.common.ui.widget.CactusButton

class VerticalCactusDialogFragment : DialogFragment() {

    /**
     * Set by injection in onAttach and read only when a content link is tapped, to open that
     * link's target.
     */
    lateinit var tracker: UrlLauncher

    /**
     * Each delegate reads its value from the arguments bundle under a literal key, which must
     * match the private constants at the bottom of the file that newInstance writes.
     */
    private val title by argumentLazyOrNull<CharSequence>(key = "title_key")
    private val content by argumentLazyOrNull<CharSequence>(key = "content_key")
    private val contentLinks by argumentLazy<List<DialogLinkConfiguration>>(key = "content_links_key")
    private val positiveButton by argumentLazy<DialogButtonConfiguration>(key = "positive_button_key")
    /**
     * A missing or null entry gives null, which hides the negative button.
     */
    private val negativeButton by argumentLazyWithDefault(
        key = "negative_button_key",
        default = null as DialogButtonConfiguration?
    )
    private val cancelable by argumentLazy<Boolean>(key = "is_cancelable_key")
    private val showCloseIcon by argumentLazy<Boolean>(key = "show_close_icon")
    /**
     * Sent back unchanged with every result, so the caller can tell which dialog a result belongs
     * to; newInstance sets it to an empty bundle.
     */
    private val resultArgs by argumentLazy<Bundle>(key = "result_args_key")

    /**
     * Kept only while the view exists so adjustButtonLayout can reach the views, and cleared in
     * onDestroyView.
     */
    private var binding: VerticalCactusDialogBinding? = null

    override fun onAttach(context: Context) {
        // Injection runs before the base attach, so tracker is set before any later lifecycle step
        // or link tap reads it.
        FragmentInjector.inject(this)
        super.onAttach(context)
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // A back press or outside touch gets here only when isCancelable is true, and it reports
        // the same result as the close icon; dismiss() calls from the send methods do not pass
        // through onCancel.
        setFragmentResult(CANCEL_REQUEST_KEY, resultArgs)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // Replaces the default dialog background with the rounded drawable.
            window?.setBackgroundDrawableResource(cactus.R.drawable.bg_rounded_dialog)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = VerticalCactusDialogBinding.inflate(inflater)
        this.binding = binding
        return binding.apply {
            // The icon is hidden unless showCloseIcon is set, and medium spacing padding on every
            // side enlarges its touch area.
            closeIcon.setVisibleOrGone(showCloseIcon, false)
            val spacing = resources.toSpacings.medium
            closeIcon.setPadding(spacing, spacing, spacing, spacing)
            closeIcon.setOnClickListener { sendCancelResult() }

            titleTextView.text = title
            // A null or blank title removes the view entirely instead of leaving an empty gap.
            titleTextView.setVisibleOrGone(!title.isNullOrBlank(), false)

            contentTextView.setVisibleOrGone(!content.isNullOrBlank(), false)
            // With no links the body is set as plain text; otherwise the whole content gets one
            // bold link span per configuration, and each span opens its link through tracker with
            // the fragment's context when tapped.
            if (contentLinks.isEmpty()) {
                contentTextView.text = content
            } else {
                contentTextView.setSpannedText(
                    fullText = content.toString(),
                    spans = contentLinks
                        .map { link ->
                            TextItem.LinkText(
                                textResId = link.textResId,
                                isBold = true,
                                linkAction = {
                                    tracker.launch(requireContext(), link.link)
                                }
                            )
                        }.toTypedArray<TextItem>(),
                )
            }

            // The binding's buttons shadow the fragment's button configurations here
            with(this@VerticalCactusDialogFragment.positiveButton) {
                positiveButton.text = text
                positiveButton.style = type.toCactusStyle()
                // A click posts the positive result and dismisses.
                positiveButton.setOnClickListener { sendPositiveResult() }
            }

            this@VerticalCactusDialogFragment.negativeButton.let { configuration ->
                negativeButton.text = configuration?.text
                // Without a configuration or type the button falls back to TEXT style, and a
                // missing or blank text hides it, so the dialog shows only the positive button.
                negativeButton.style = configuration?.type?.toCactusStyle() ?: CactusButton.ButtonStyle.TEXT
                negativeButton.setVisibleOrGone(!configuration?.text.isNullOrBlank(), false)
                negativeButton.setOnClickListener { sendNegativeResult() }
            }

            // This is the fragment's isCancelable, which decides whether back and outside taps
            // cancel the dialog and reach onCancel.
            isCancelable = cancelable

            // Called after every layout pass of the container, so the button arrangement follows
            // the real measured widths.
            buttonsContainer.viewTreeObserver.addOnGlobalLayoutListener({
                adjustButtonLayout()
            })
        }.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // Applied in onStart, when the dialog window exists, so the dialog spans the screen width
        // and its height wraps the content.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
        )
    }

    /**
     * Each send method posts resultArgs under its own request key and then dismisses.
     */
    private fun sendPositiveResult() {
        setFragmentResult(POSITIVE_BUTTON_REQUEST_KEY, resultArgs)
        dismiss()
    }

    private fun sendCancelResult() {
        setFragmentResult(CANCEL_REQUEST_KEY, resultArgs)
        dismiss()
    }

    private fun sendNegativeResult() {
        setFragmentResult(NEGATIVE_BUTTON_REQUEST_KEY, resultArgs)
        dismiss()
    }

    /**
     * Stacks the buttons when the root's inner width can't hold both buttons plus their horizontal
     * margins. Example: a root 360 wide with 16 padding on each side leaves 328; buttons of 180
     * and 160 with no margins need 340, and since 328 <= 340 they stack. Equal widths also stack.
     */
    private fun adjustButtonLayout() {
        val binding = binding

        binding!!.let {
            val availableWidth = it.root.width - it.root.paddingStart - it.root.paddingEnd
            val buttonsWidth =
                it.positiveButton.width + it.negativeButton.width +
                        ((it.positiveButton.layoutParams as? ViewGroup.MarginLayoutParams)?.marginStart ?: 0) +
                        ((it.positiveButton.layoutParams as? ViewGroup.MarginLayoutParams)?.marginEnd ?: 0) +
                        ((it.negativeButton.layoutParams as? ViewGroup.MarginLayoutParams)?.marginStart ?: 0) +
                        ((it.negativeButton.layoutParams as? ViewGroup.MarginLayoutParams)?.marginEnd ?: 0)

            val shouldStack = availableWidth <= buttonsWidth
            // Views are reordered only when the needed orientation differs from the current one,
            // so repeated layout passes with the same outcome change nothing.
            if (it.buttonsContainer.orientation != if (shouldStack) LinearLayout.VERTICAL else LinearLayout.HORIZONTAL) {
                // When stacked, positive goes on top and negative below; side by side, negative is
                // at the start and positive at the end.
                val firstButton = if (shouldStack) it.positiveButton else it.negativeButton
                val secondButton = if (shouldStack) it.negativeButton else it.positiveButton

                // removeAllViewsInLayout detaches both buttons without requesting a new layout, so
                // they can be added back in the new order.
                it.buttonsContainer.removeAllViewsInLayout()
                it.buttonsContainer.orientation =
                    if (shouldStack) LinearLayout.VERTICAL else LinearLayout.HORIZONTAL
                it.buttonsContainer.addView(firstButton)
                it.buttonsContainer.addView(secondButton)

                // Only the negative button's top margin changes: small spacing separates it from
                // the positive button above when stacked, and zero when side by side. Its other
                // margins are kept.
                val stackedButtonLayoutParams = it.negativeButton.layoutParams as LinearLayout.LayoutParams

                val topMargin = if (shouldStack) {
                    resources.toSpacings.small
                } else {
                    0
                }

                stackedButtonLayoutParams.setMargins(
                    stackedButtonLayoutParams.leftMargin,
                    topMargin,
                    stackedButtonLayoutParams.rightMargin,
                    stackedButtonLayoutParams.bottomMargin,
                )

                it.negativeButton.layoutParams = stackedButtonLayoutParams
            }
        }
    }

    companion object Factory {

        /**
         * Builds the dialog with every argument key filled; content links start as an empty list
         * and resultArgs as an empty bundle.
         */
        fun newInstance(
            title: CharSequence? = null,
            content: CharSequence? = null,
            positiveButtonConfiguration: DialogButtonConfiguration,
            negativeButtonConfiguration: DialogButtonConfiguration? = null,
            isCancelable: Boolean = true,
            showCloseIcon: Boolean = false,
        ): VerticalCactusDialogFragment {
            return VerticalCactusDialogFragment().apply {
                arguments = bundleOf(
                    titleKey to title,
                    contentKey to content,
                    positiveButtonKey to positiveButtonConfiguration,
                    negativeButtonKey to negativeButtonConfiguration,
                    isCancelableKey to isCancelable,
                    showCloseIconKey to showCloseIcon,
                    contentLinksKey to emptyList<DialogLinkConfiguration>(),
                    resultArgsKey to bundleOf(),
                )
            }
        }
    }
}

/**
 * These must equal the literal keys used by the argument delegates, or the delegates read
 * different entries from the ones newInstance writes.
 */
private const val titleKey = "title_key"
private const val contentKey = "content_key"
private const val contentLinksKey = "content_links_key"
private const val positiveButtonKey = "positive_button_key"
private const val negativeButtonKey = "negative_button_key"
private const val isCancelableKey = "is_cancelable_key"
private const val showCloseIconKey = "show_close_icon"
private const val resultArgsKey = "result_args_key"

/**
 * Public request keys under which the caller registers fragment result listeners to learn how the
 * dialog closed.
 */
const val POSITIVE_BUTTON_REQUEST_KEY = "positive_button_request"
const val CANCEL_REQUEST_KEY = "cancel_request"
const val NEGATIVE_BUTTON_REQUEST_KEY = "negative_button_request"
