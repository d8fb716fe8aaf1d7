/*
 * Defines the user actions a SyvoNex screen can send as one sealed hierarchy that also implements
 * MVISideEffect. Actions with no payload are data objects, and actions about a specific ad or
 * value are data classes that carry it. One group of ad actions also shares the nested
 * UpdateAdViewIntent type.
 */
package it.subito.syvonex.impl.ui.model

import ads2.UserAd
import app.trade.buyer.BuyerState
import it.subito.syvonex.impl.delete.DeleteReason
import it.subito.mviarchitecture.api.MVISideEffect

/**
 * Because the interface is sealed, every direct subtype lives in this file, so a when over it can
 * be exhaustive without an else branch; adding a subtype breaks such whens until they handle it.
 */
sealed interface SyvoNexViewIntent : MVISideEffect {
    data object PullToRefresh : SyvoNexViewIntent
    data object RetryClick : SyvoNexViewIntent
    data object BottomReached : SyvoNexViewIntent
    data object DeletedAdClick : SyvoNexViewIntent
    data object CertyClick : SyvoNexViewIntent
    data object MMTClick : SyvoNexViewIntent
    data object MultigestionaliClick : SyvoNexViewIntent
    data object OtherClick : SyvoNexViewIntent
    /**
     * Data classes compare by value, so two intents for equal UserAd instances are equal.
     */
    data class ShareAdClick(val userAd: UserAd) : SyvoNexViewIntent
    data class AdClick(val userAd: UserAd) : SyvoNexViewIntent
    data class PromoteClick(val userAd: UserAd) : SyvoNexViewIntent
    data class EditAdClick(val userAd: UserAd) : SyvoNexViewIntent
    data object TogglesClick : SyvoNexViewIntent
    data object DismissOptionBottomSheet : SyvoNexViewIntent

    data class ManageAdClick(val userAd: UserAd) : SyvoNexViewIntent

    /**
     * This interface is not sealed, so a when over its subtypes is not checked for exhaustiveness
     * and needs an else branch. A when on SyvoNexViewIntent can still cover all of them with one
     * branch.
     */
    interface UpdateAdViewIntent: SyvoNexViewIntent {
        data class RenewAdClick(val userAd: UserAd) : UpdateAdViewIntent
        data class DeleteAdClick(val userAd: UserAd) : UpdateAdViewIntent
        data class ManageSoldAdClick(val userAd: UserAd) : UpdateAdViewIntent
        /**
         * Unlike its siblings in this group, it carries no ad.
         */
        data object PaidAdProlonged : UpdateAdViewIntent
        data class OnDeleteReasonPicked(val deleteReason: DeleteReason) : UpdateAdViewIntent
        data class PickABuyerClosed(val dialogResult: BuyerState) : UpdateAdViewIntent
        data object ThankYouPageComplete : UpdateAdViewIntent
    }

    data object DismissDialog : SyvoNexViewIntent

    data class CopyPromocode(val code: String) : SyvoNexViewIntent

    data object ExpandPromocodeBanner : SyvoNexViewIntent

    data object CollapsePromocodeBanner : SyvoNexViewIntent

    data object ProfileClick : SyvoNexViewIntent

    data object LoginClick : SyvoNexViewIntent
    data object SettingsClick : SyvoNexViewIntent

    /**
     * All three survey intents carry a survey id string, but this one's field has a different
     * name.
     */
    data class AcceptSurvey(val medalliaSurveyId: String) : SyvoNexViewIntent
    data class RejectSurvey(val surveyId: String) : SyvoNexViewIntent
    data class OpenTos(val surveyId: String) : SyvoNexViewIntent
    data object WebViewError: SyvoNexViewIntent
}
