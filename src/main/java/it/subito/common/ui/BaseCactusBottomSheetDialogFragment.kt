/*
 * Shows a bottom sheet whose header text comes from fragment arguments and whose body is filled by
 * a subclass through populateContent. onCreateView inflates the shared binding. onViewCreated
 * writes the title, the optional headline and the optional sub-headline, then keeps either the
 * scrolling or the plain container and passes it to populateContent. The binding exists only
 * between onCreateView and onDestroyView, so any method that reads it must run inside that span.
 */
package it.subito.common.ui

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.navigation2.BottomSheetShowListener
import app.ui3.argumentLazy
import app.ui3.argumentLazyOrNull
import app.ui3.argumentLazyWithDefault
import app.ui3.setVisibleOrGone
import app.ui3.show
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ui.binding3.SyraRexPaymentMethodsBinding

internal const val KEY_TITLE = "KEY_TITLE"
internal const val KEY_HEADLINE = "KEY_HEADLINE"
internal const val KEY_SUB_HEAD = "KEY_SUB_HEAD"
private const val KEY_USE_SCROLL_CONTENT_VIEW = "KEY_USE_SCROLL_CONTENT_VIEW"

abstract class BaseCactusBottomSheetDialogFragment : BottomSheetDialogFragment() {
    protected val titleText by argumentLazy<CharSequence>(KEY_TITLE)
    private val headline by argumentLazyOrNull<CharSequence>(KEY_HEADLINE)
    private val subHead by argumentLazyOrNull<CharSequence>(KEY_SUB_HEAD)
    /**
     * Defaults to true, so the scrolling container is used unless the arguments say otherwise.
     */
    private val useScrollContentView by argumentLazyWithDefault(KEY_USE_SCROLL_CONTENT_VIEW, true)

    private var binding: SyraRexPaymentMethodsBinding? = null

    /**
     * Throws IllegalStateException if called before onCreateView or after onDestroyView, because
     * the binding is null then. The dismiss click listener is set only when the button is made
     * visible.
     */
    fun setCloseButtonVisible(visible: Boolean) {
        with(checkNotNull(binding)) {
            image.setVisibleOrGone(visible, false)
            if (visible) {
                image.setOnClickListener { dismiss() }
            }
        }
    }

    /**
     * Called once per view, from onViewCreated, with contentLayout or headerLayout depending on
     * useScrollContentView.
     */
    abstract fun populateContent(viewGroup: ViewGroup)

    final override fun getTheme() = R.style.AppTheme_Cactus_BottomSheet

    final override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            setOnShowListener(BottomSheetShowListener(this@BaseCactusBottomSheetDialogFragment))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SyraRexPaymentMethodsBinding.inflate(inflater)

        return checkNotNull(binding).rootLayout
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(checkNotNull(binding)) {
            // The title argument goes to the priceText view. Inside this block, titleText names
            // the binding's view, and that view receives the headline.
            priceText.text = this@BaseCactusBottomSheetDialogFragment.titleText
            titleText.setVisibleOrGone(headline != null, false)
            headline?.let { titleText.text = it }

            // A sub-headline given without a headline throws IllegalStateException when the view
            // is created.
            if (subHead != null && this@BaseCactusBottomSheetDialogFragment.headline == null) {
                error("Sub-headline can't be defined without an headline")
            }

            descriptionText.setVisibleOrGone(subHead != null, false)
            subHead?.let { descriptionText.text = it }

            // The unused container is removed from rootLayout, so only one content host remains.
            // The scrolling variant puts the content into contentLayout, inside scrollView.
            if (useScrollContentView) {
                scrollView.show(false)
                rootLayout.removeView(headerLayout)
                populateContent(contentLayout)
            } else {
                headerLayout.show(false)
                rootLayout.removeView(scrollView)
                populateContent(headerLayout)
            }
        }
    }
}
