/*
 * Carries out the model's one-off effects on the Android side: it starts activities, shows dialogs
 * and launches activity-result contracts. Dialog results come back through result listeners on the
 * child fragment manager, which turn them into model intents. Each listener is tied to
 * fragment.viewLifecycleOwner, which throws if the fragment has no view, so the view must exist
 * when such an effect arrives. Registering a listener again under the same key replaces the
 * earlier one.
 */
package it.subito.syvonex.impl.ui.composable

import adin.thankyou.TelveLixContract
import adin.thankyou.ProlongAdContract
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.core.os.BundleCompat
import app.trade.buyer.BuyerState
import it.subito.syvonex.impl.delete.DeleteReason
import legal.tos.TermsOfServiceChoice
import it.subito.survey.api.prompt.SurveyPromptBottomSheet
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.core.app.ActivityOptionsCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import app.logging.Logs
import it.subito.adinweb.impl.WebNavigationDialogFragmentFactory
import it.subito.syvonex.impl.R
import it.subito.syvonex.impl.delete.mvi.DeleteReasonsDialogFragment
import it.subito.syvonex.impl.ui.model.SyvoNexEffect
import it.subito.syvonex.impl.ui.model.SyvoNexModelImpl
import it.subito.syvonex.impl.ui.model.SyvoNexViewIntent
import it.subito.survey.api.SurveyEntryPoint
import it.subito.trust.impl.pab.PabStability
import it.subito.trust.impl.pab.PickABuyerDialogFragmentImpl
import listeners.PaymentFlow
import listeners.PaymentResult
import share.createShareIntent
import survey.SurveyPromptFactory

internal class SyvoNexEffectHandler(
    private val context: Context,
    private val model: SyvoNexModelImpl,
    private val fragment: Fragment,
    private val surveyDialogFactory: SurveyPromptFactory,
    private val webDialogFactory: WebNavigationDialogFragmentFactory,
    private val pickABuyerHelper: PabStability,
    private val pickLauncher: ManagedActivityResultLauncher<ProlongAdContract.Input, *>,
    private val paymentLauncher: ManagedActivityResultLauncher<TelveLixContract.Input, *>,
) : (SyvoNexEffect) -> Unit {

    override fun invoke(effect: SyvoNexEffect) {
        when (effect) {
            is SyvoNexEffect.LaunchIntent -> {
                // The effect carries a ready Intent, which is started unchanged from the given
                // context.
                context.startActivity(effect.intent)
            }
            is SyvoNexEffect.OpenWebView -> {
                // Failures in parsing the URI or starting the activity, such as no app able to
                // open the URL, are caught and logged, then reported to the model as WebViewError
                // instead of crashing.
                runCatching {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(effect.url))
                    context.startActivity(intent)
                }.onFailure { throwable ->
                    Logs.forest.error(throwable)
                    model.emitIntent(SyvoNexViewIntent.WebViewError)
                }
            }
            is SyvoNexEffect.OpenSurveyPrompt -> {
                val surveyRequestFragmentKey = "request_survey_prompt"
                val surveyDialogFragmentTag = "survey-prompt-dialog-fragment"

                with(fragment.childFragmentManager) {
                    // The prompt is shown before its listener is registered, but both happen in
                    // this same call on the main thread, so the listener is in place before any
                    // answer can arrive.
                    surveyDialogFactory.createPrompt(effect.survey, SurveyEntryPoint.MANAGE_ADS)
                        .show(this, surveyDialogFragmentTag)
                    setFragmentResultListener(
                        surveyRequestFragmentKey,
                        fragment.viewLifecycleOwner,
                    ) { _, result ->
                        val survey = effect.survey
                        // If the result is missing or unreadable, the model is left untouched.
                        val promptResult = BundleCompat.getParcelable(
                            result,
                            "survey_prompt_result",
                            SurveyPromptBottomSheet.SurveyPromptResult::class.java,
                        ) ?: return@setFragmentResultListener
                        model.emitIntent(
                            when (promptResult.action) {
                                // Accepting passes the survey's medalliaId, while rejecting and
                                // opening the terms pass its id.
                                TermsOfServiceChoice.ACCEPT -> SyvoNexViewIntent.AcceptSurvey(survey.medalliaId)
                                TermsOfServiceChoice.REJECT -> SyvoNexViewIntent.RejectSurvey(survey.id)
                                TermsOfServiceChoice.OPEN_TOS -> SyvoNexViewIntent.OpenTos(survey.id)
                            },
                        )
                    }
                }
            }
            is SyvoNexEffect.StartEditFallBack -> {
                val webViewTitle = fragment.getString(R.string.general_services)
                val webViewText = fragment.getString(R.string.edit_ad_webview_text)
                val webViewPositiveButton = fragment.getString(R.string.button_i_understand)
                val webViewNegativeButton = fragment.getString(R.string.button_negative)
                // The fallback dialog gets the URL plus four localized texts: a title, a body, and
                // the positive and negative button labels.
                val webViewDialogFragment: DialogFragment = webDialogFactory.newInstance(
                    effect.url, webViewTitle, webViewText, webViewPositiveButton, webViewNegativeButton
                )
                // With a null tag, the dialog cannot be found by tag in the child fragment manager
                // later.
                webViewDialogFragment.show(fragment.childFragmentManager, null)
            }
            is SyvoNexEffect.OpenShareDialog -> {
                // Shares the ad URL through the intent built by createShareIntent.
                context.startActivity(createShareIntent(effect.url))
            }
            is SyvoNexEffect.AdEffect.OpenDeleteReasonDialog -> {
                val adId = effect.adId
                val deleteReasonFragmentKey = "delete_reasons"

                with(fragment.childFragmentManager) {
                    // The listener is registered before the dialog is shown, and a picked reason
                    // reaches the model as OnDeleteReasonPicked.
                    setFragmentResultListener(
                        deleteReasonFragmentKey,
                        fragment.viewLifecycleOwner,
                    ) { _, bundle ->
                        // No reason in the result means the dialog was closed without one.
                        BundleCompat.getParcelable(bundle, "delete_reason", DeleteReason::class.java)?.let {
                            model.emitIntent(SyvoNexViewIntent.UpdateAdViewIntent.OnDeleteReasonPicked(it))
                        }
                    }
                    DeleteReasonsDialogFragment().apply {
                        arguments = Bundle().apply {
                            putString("ad_id_deleted", adId)
                        }
                        show(this@with, "DeleteReasonsDialogFragment")
                    }
                }
            }
            is SyvoNexEffect.AdEffect.ShowPickBuyer -> {
                val userSdrn = effect.userSdrn
                val itemSdrn = effect.itemSdrn
                val itemTitle = effect.itemTitle
                val pabRequestFragmentKey = "pick_a_buyer_request"
                val pabDialogFragmentTag = "pick-a-buyer-dialog"

                with(fragment.childFragmentManager) {
                    // The result arrives as a Serializable under pick_a_buyer_result. A missing
                    // value, or anything other than a BuyerState, is ignored, and then no
                    // PickABuyerClosed intent is sent.
                    setFragmentResultListener(
                        pabRequestFragmentKey,
                        fragment.viewLifecycleOwner,
                    ) { _, bundle ->
                        @Suppress("DEPRECATION")
                        (bundle.getSerializable("pick_a_buyer_result") as? BuyerState)?.let {
                            model.emitIntent(SyvoNexViewIntent.UpdateAdViewIntent.PickABuyerClosed(it))
                        }
                    }
                    // The dialog gets the user and item identifiers and the item title as string
                    // arguments.
                    PickABuyerDialogFragmentImpl().apply {
                        arguments = Bundle().apply {
                            putString("user_sdrn", userSdrn)
                            putString("item_sdrn", itemSdrn)
                            putString("item_title", itemTitle)
                        }
                    }
                        .show(this, pabDialogFragmentTag)
                }
            }
            is SyvoNexEffect.AdEffect.StartPaidUserAdRenewal -> {
                // Starts the paid renewal flow with the ad's fee and id. Its outcome goes to the
                // callback this launcher was registered with, not back through this handler.
                pickLauncher.launch(
                    ProlongAdContract.Input(effect.fee, effect.adId)
                )
            }
            is SyvoNexEffect.AdEffect.ShowRenewedAdThankYouPage -> {
                // Custom enter and leave animations are passed as ActivityOptions for the
                // thank-you launch.
                val animation = ActivityOptionsCompat.makeCustomAnimation(
                    fragment.requireContext(),
                    R.anim.animation_enter,
                    R.anim.animation_leave,
                )
                // Opens the thank-you page for a successful ad renewal payment, in the effect's
                // category.
                paymentLauncher.launch(
                    TelveLixContract.Input(
                        PaymentFlow.AD_RENEW, PaymentResult.PAYMENT_SUCCESS, effect.categoryId
                    ),
                    animation
                )
            }
        }
    }
}
