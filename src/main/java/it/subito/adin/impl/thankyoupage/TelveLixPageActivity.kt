/*
 * Displays a thank-you screen whose images, texts and notifications are all set by the injected
 * presenter through the view callbacks below. onCreate injects, attaches the layout, sends both
 * exits to finish and then asks the presenter to fill the screen. onStart and onStop pair survey
 * sending with dismissal, and onDestroy cancels the presenter's scope. Every exit through finish
 * reports RESULT_OK to the caller.
 */
package it.subito.adin.impl.thankyoupage

import logging2.AndroidInjection
import telvelix.ThankYouPagePresenter
import telvelix.ThankYouPresenter
import telvelix.ThankYouView2
import android.os.Bundle
import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import renbeto.binding.LinearToolbarBinding
import it.subito.adin.impl.R
import it.subito.common.ui.snackbar.CactusNotificationView
import javax.inject.Inject
import app.ui3.setSubTextsFromRes
import app.ui3.show

internal class TelveLixPageActivity : AppCompatActivity(), ThankYouView2 {

    @Inject
    lateinit var presenter: ThankYouPagePresenter

    /**
     * Created on first access, with no locking, because only main-thread lifecycle and view
     * callbacks read it; setContentView in onCreate is that first access.
     */
    private val binding: LinearToolbarBinding by lazy(LazyThreadSafetyMode.NONE) {
        LinearToolbarBinding.inflate(layoutInflater)
    }

    fun getPresenter(): ThankYouPresenter = presenter

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate so the lateinit presenter is set before any later step reads
        // it, which would otherwise throw.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(binding.rootLayout)
        binding.scrollContent.button.setOnClickListener { finish() }
        binding.toolbar.setNavigationOnClickListener { finish() }
        // Called only after the layout is attached, because the presenter's callbacks write
        // straight into these views.
        presenter.showThankYou()
    }

    override fun finish() {
        // The result is OK whatever the exit: the content button, the toolbar navigation or any
        // other path through finish.
        setResult(RESULT_OK)
        super.finish()
    }

    override fun onDestroy() {
        presenter.cancelScope()
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        // Paired with dismissSurvey in onStop, so the survey is requested again each time the
        // screen becomes visible.
        presenter.sendSurvey()
    }

    override fun onStop() {
        presenter.dismissSurvey()
        super.onStop()
    }

    override fun setToolbarTitle(@StringRes resId: Int) {
        binding.toolbar.setTitle(resId)
    }

    override fun setHeaderImage(@DrawableRes resId: Int) {
        binding.scrollContent.image.setImageResource(resId)
    }

    override fun setSubtitle(@StringRes resId: Int) {
        binding.scrollContent.subtitle.setText(resId)
    }

    override fun setDescriptionHighlighted(
        resId: Int,
        vararg descriptionHighLights: Int
    ) {
        with(binding.scrollContent.description) {
            setSubTextsFromRes(descriptionHighLights, resId)
            show(false)
        }
    }

    override fun setButtonText(@StringRes resId: Int) {
        binding.scrollContent.button.setText(resId)
    }

    override fun showPositiveNotification(@StringRes resId: Int) {
        with(binding.scrollContent.notification) {
            // View.NO_ID (-1) means no specific title: passing -1 shows the default positive title
            // instead.
            if (resId != View.NO_ID) {
                setTitleRes(resId)
            } else {
                setTitleRes(R.string.thankyou_positive_notification_title)
            }
            show(false)
            type = CactusNotificationView.Type.POSITIVE
            iconReference = R.drawable.ic_positive
        }
    }

    override fun showNegativeNotification() {
        with(binding.scrollContent.notification) {
            setTitleRes(R.string.thankyou_negative_notification_title)
            show(false)
            type = CactusNotificationView.Type.NEGATIVE
            iconReference = R.drawable.ic_negative
        }
    }

    override fun showSecondaryDescription(
        @StringRes resId: Int,
        @StringRes vararg descriptionHighLights: Int
    ) {
        with(binding.scrollContent.secondaryTitle) {
            setText(R.string.thankyou_bumps_secondary_title)
            show(false)
        }
        with(binding.scrollContent.secondaryDescription) {
            setSubTextsFromRes(descriptionHighLights, resId)
            show(false)
        }
    }
}
