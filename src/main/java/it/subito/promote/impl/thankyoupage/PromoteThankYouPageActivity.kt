/*
 * Thank-you screen that forwards back presses, toolbar navigation and button taps to
 * ThankYouPresenter, and tracks a page view only on first creation.
 */
package it.subito.promote.impl.thankyoupage

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.internal.StabilityInferred
import app.ui.binding7.ButtonToolbarBinding
import javax.inject.Inject
import logging2.AndroidInjection
import promote.thankyou.ActionClickListener
import promote.thankyou.ThankYouPresenter
import promote.thankyou.ThankYouView

@StabilityInferred(parameters = 0)
class PromoteThankYouPageActivity : AppCompatActivity(), ThankYouView {

    @Inject lateinit var presenter: ThankYouPresenter

    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ButtonToolbarBinding.inflate(layoutInflater)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        presenter.navigateBack()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes first, so presenter is set before any listener below can call it.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.button.setOnClickListener(ActionClickListener(this, 0))
        binding.toolbar.setNavigationOnClickListener { presenter.navigateBack() }

        // A non-null bundle means the activity is being recreated, so skipping the call avoids a
        // second page view for the same visit.
        if (savedInstanceState == null)
            presenter.trackPageView()
    }
}
