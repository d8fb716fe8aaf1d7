/*
 * Shows the consent notice as one of three panels (content, loading, error) and forwards every
 * button tap to the presenter through presenterContract. The presenter drives the screen through
 * the CmpView methods. setNoticeTexts fills the title and a description whose highlighted part is
 * a link, and each show method leaves exactly one panel visible. The presenter is told to
 * showNotice in onStart and to removeListeners in onStop, so its listeners are attached only while
 * the activity is visible.
 */
package it.subito.cmp.impl.screen

import logging2.AndroidInjection
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import databinding.CmpBinding
import app.screens.CmpPresenter
import screens.CmpPresenterContract
import screens.CmpView
import app.ui3.TextItem
import com.google.android.material.color.MaterialColors
import it.subito.common.ui.extensions.hide
import it.subito.common.ui.extensions.show

class CmpActivity : AppCompatActivity(), CmpView {

    /**
     * This is lateinit and expected to be set during AndroidInjection.inject, so any read before
     * assignment throws.
     */
    lateinit var presenter: CmpPresenter

    /**
     * Inflation waits until first access, which happens in onCreate once layoutInflater is
     * available.
     */
    private val bindingHolder = lazy { CmpBinding.inflate(layoutInflater) }

    private val binding: CmpBinding by bindingHolder

    override fun presenterContract(): CmpPresenterContract = presenter

    override fun setNoticeTexts(
        titleText: String,
        descriptionText: String,
        descriptionHighlightText: String
    ) {
        binding.contentBinding.title.text = titleText

        // The description gets a single link item carrying descriptionHighlightText, underlined
        // and bold, whose tap calls onPrivacyLinkClicked; the theme's colorAccent is resolved from
        // the root view and passed along.
        binding.contentBinding.description.setSpannedText(
            descriptionText,
            arrayOf<TextItem>(
                TextItem.LinkText(
                    textResId = 2132017844,
                    text = descriptionHighlightText,
                    isTextUnderlined = true,
                    isBold = true,
                    linkAction = { presenterContract().onPrivacyLinkClicked() }
                )
            ),
            MaterialColors.getColor(binding.root, androidx.appcompat.R.attr.colorAccent)
        )
    }

    override fun showError() {
        binding.contentBinding.root.hide()
        binding.loadingBinding.root.hide()
        binding.errorBinding.root.show()
    }

    override fun showLoading() {
        binding.contentBinding.root.hide()
        binding.loadingBinding.root.show()
        binding.errorBinding.root.hide()
    }

    override fun showContent() {
        binding.contentBinding.root.show()
        binding.loadingBinding.root.hide()
        binding.errorBinding.root.hide()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so presenter is set before any click listener or
        // lifecycle callback reads it.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        binding.contentBinding.agreeButton.setOnClickListener {
            presenterContract().onAgreeToAllClicked()
        }
        binding.contentBinding.disagreeButton.setOnClickListener {
            presenterContract().onDisagreeToAllClicked()
        }
        binding.contentBinding.preferencesButton.setOnClickListener {
            presenterContract().onPreferenceClicked()
        }
        binding.errorBinding.retryButton.setOnClickListener {
            presenterContract().onRetryButtonClicked()
        }

        // Content is the starting panel, and the presenter can switch to loading or error once
        // showNotice runs.
        showContent()
    }

    override fun onStart() {
        super.onStart()
        (presenterContract() as CmpPresenter).showNotice()
    }

    override fun onStop() {
        (presenterContract() as CmpPresenter).removeListeners()
        super.onStop()
    }
}
