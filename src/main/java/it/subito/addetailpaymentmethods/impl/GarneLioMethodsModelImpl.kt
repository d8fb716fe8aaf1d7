/*
 * Builds the state for a payment-methods info box and turns a tap on its protection link into a
 * side effect. The delegate first gets a state made from resource strings, with no spans and no
 * pro section. The init block then replaces that state with spans chosen by the box-info toggle,
 * and with a pro section kept only when showProInfo is true. The link span calls
 * handleBrameLinClick, which emits OpenBrameLinModal for the view to launch.
 */
package it.subito.addetailpaymentmethods.impl

import garnelio.GarneLioMethodsViewState
import garnelio.ProInfo
import androidx.lifecycle.ViewModel
import toggles.addetail.AdDetailBoxInfoEnabledToggle
import app.transactions.integration.IntegrationIntentFactory
import it.subito.transactions.api.IntegrationAction
import it.subito.transactions.api.IntegrationEntryPoint
import it.subito.transactions.api.common.domain.RetailType
import app.mvi.MviViewModel
import app.mvi.MviModelImpl
import app.mvi.emitSideEffect
import app.mvi.setViewState
import app.mvi.viewState
import resources.ResourcesProvider
import app.ui3.TextItem

class GarneLioMethodsModelImpl(
    private val transactionsRouter: IntegrationIntentFactory,
    private val resourcesProvider: ResourcesProvider,
    boxInfoEnabledToggle: AdDetailBoxInfoEnabledToggle,
    showProInfo: Boolean
) : ViewModel(), MviViewModel<GarneLioMethodsViewState, GarneLioMethodsSideEffect, GarneLioMethodsViewIntent> by MviModelImpl(
    GarneLioMethodsViewState(
        titleLabel = resourcesProvider.getString(R.string.ad_payment_methods_title),
        subtitleLabel = resourcesProvider.getString(R.string.ad_payment_methods_subtitle),
        bodyLabel = resourcesProvider.getString(R.string.ad_payment_methods_body),
        bodySpans = emptyList(),
        proInfo = null
    ),
    false
) {
    /**
     * The toggle is read once, here, so later changes to it do not reach an existing model.
     * Example: with the toggle off, bodySpans is [link, proposal]; with it on, bodySpans is only
     * [proposal].
     */
    init {
        // ProInfo is always built, but takeIf turns it into null when showProInfo is false, and
        // the view reads that null as a signal to hide the whole pro section.
        setViewState(
            viewState.copy(
                bodySpans = buildList {
                    val isBoxInfoEnabled: Boolean = boxInfoEnabledToggle.evaluate()

                    if (!isBoxInfoEnabled) {
                        add(
                            TextItem.LinkText(
                                R.string.ad_payment_methods_buyer_protection_info,
                                isBold = false,
                                isTextUnderlined = true,
                                linkAction = ::handleBrameLinClick
                            )
                        )
                    }

                    add(TextItem.BoldText(R.string.ad_payment_methods_proposal, null))
                },
                proInfo = ProInfo(
                    subtitleLabel = resourcesProvider.getString(R.string.ad_payment_methods_pro_subtitle),
                    bodyLabel = resourcesProvider.getString(R.string.ad_payment_methods_pro_body),
                    bodySpans = listOf(
                        TextItem.BoldText(R.string.ad_payment_methods_pro_body_highlight, null)
                    )
                ).takeIf { showProInfo }
            )
        )
    }

    /**
     * The router builds the intent for the protection modal, with the entry point set to outside
     * messaging and the retail type set to C2C.
     */
    private fun handleBrameLinClick() {
        emitSideEffect(
            GarneLioMethodsSideEffect.OpenBrameLinModal(
                intent = transactionsRouter.createActionIntent(
                    IntegrationAction.PROTECTION_MODAL, IntegrationEntryPoint.OUTSIDE_MESSAGING, RetailType.C2C
                )
            )
        )
    }
}
