/*
 * Injects one of two fragment kinds, chosen by the type value given at construction: 0 builds a
 * PromoteFragment's model and routers from its arguments, and any other value builds a
 * WebNavigationFragment's presenter. Each branch reads arguments and the activity from the
 * constructor's fragment but writes to the instance passed to inject, so both must be the same
 * object of the matching class. Missing promote data ends in an IllegalStateException rather than
 * a partly injected fragment.
 */
package app.injection

import analytics.PromoteAnalytics
import adproperties.AdPropertiesDecoder
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import cookies.CookieListener
import transactions.error.ProvisionChecks
import fakedoor.FakeDoorTyBottomSheetRouter
import it.subito.promote.api.PromoteEntryPoint
import it.subito.promote.impl.talvitec.TalviTecInputMapper
import it.subito.promote.impl.talvitec.PromoteFragment
import it.subito.promote.impl.talvitec.PromoteModelImpl
import it.subito.transactions.impl.TrxActivity
import it.subito.transactions.impl.actions.web.WebNavigationFragment
import dagger.android.AndroidInjector
import app.messages.MessageDisplay
import promotearguments.EntryPointArguments
import summary.SummaryBottomSheetFragmentFactory
import callbacks.CallbackManager
import transactions.web.WebNavigationPresenter

internal class FragmentMembersInjector : AndroidInjector<Any> {
  /**
   * 0 selects the PromoteFragment branch; every other value, negatives included, selects the
   * WebNavigationFragment branch.
   */
  val type: Int
  private val component: AppComponent
  private val fragment: Fragment
  constructor(appComponent: AppComponent, fragment: Fragment, type: Int) {
    this.type = type
    this.component = appComponent
    this.fragment = fragment
  }

  override fun inject(instance: Any) {
    when (this.type) {
      0 -> {
        val fragment: PromoteFragment = instance as PromoteFragment
        val component: AppComponent = this.component
        val adDetailMapper = AppComponent.getAdDetailMapper(component)
        val promoteFragment: Fragment = this.fragment as PromoteFragment
        val arguments: Bundle? = promoteFragment.arguments
        // The checks nest so that a missing bundle, a missing KEY_AD_PROPERTY byte array or a null
        // decode result all fall through to the ad properties exception at the end of the branch.
        if (arguments != null) {
          val propertiesBytes: ByteArray? = arguments.getByteArray("KEY_AD_PROPERTY")
          if (propertiesBytes != null) {
            val adProperties = AdPropertiesDecoder.decodeAdPromoteProperties(propertiesBytes)
            if (adProperties != null) {
              val entryArguments: Bundle? = promoteFragment.arguments
              if (entryArguments != null) {
                // From TIRAMISU (API 33) on, the EntryPointArguments helper reads the entry point;
                // older versions use the deprecated untyped getParcelable, and the safe cast turns
                // anything that is not a PromoteEntryPoint into null.
                val parcelable: Parcelable? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                  EntryPointArguments.getPromoteEntryPoint(entryArguments) as Parcelable?
                } else {
                  @Suppress("DEPRECATION")
                  val obj: Parcelable? = entryArguments.getParcelable("KEY_PROMOTE_ENTRY_POINT")
                  obj as? PromoteEntryPoint
                }
                val entryPoint: PromoteEntryPoint? = parcelable as PromoteEntryPoint?
                if (entryPoint != null) {
                  fragment.model = PromoteModelImpl(adDetailMapper, adProperties, entryPoint, AppComponent.getAnalyticsProvider(component).get() as PromoteAnalytics, AppComponent.getFeatureFlags(component), AppComponent.getPromoBannerUseCase(component), AppComponent.getTalviTecUseCase(component), AppComponent.getTalviTecGroupInfoMapper(component), TalviTecInputMapper(), AppComponent.getFormattedTalviTecUseCase(component), AppComponent.getMessageDisplay(component).get() as MessageDisplay, AppComponent.getDispatcherProvider(component), AppComponent.getPromoteTogglesEnabled(component))
                  fragment.cartRouter = AppComponent.createCartRouter(component)
                  fragment.thankYouPageRouter = AppComponent.createPromoteThankYouRouter(component)
                  fragment.summaryBottomSheetFragmentFactory = SummaryBottomSheetFragmentFactory()
                  fragment.packagePickerResultContract = AppComponent.createPackagePicker(component)
                  fragment.fakeDoorTyBottomSheetRouter = FakeDoorTyBottomSheetRouter()
                  // This return is the only way out of the promote branch without an exception; a
                  // null entry point skips it and reaches the entry point exception below.
                  return
                }
              }
              throw IllegalStateException("entry point must not be null")
            }
          }
        }
        throw IllegalStateException("ad properties must not be null")
      }
      else -> {
        val fragment: WebNavigationFragment = instance as WebNavigationFragment
        val webFragment: WebNavigationFragment = this.fragment as WebNavigationFragment
        val arguments: Bundle? = webFragment.arguments
        // Falls back to the transaction entry point when no url argument was passed
        val url: String = arguments?.getString("url") ?: run {
          val activity: FragmentActivity = webFragment.requireActivity()
          (activity as TrxActivity).integrationScope.actionUrl
        }
        // The url is checked with ProvisionChecks.requireProvided before anything else, and the
        // integration component gets the same check before the presenter is built.
        ProvisionChecks.requireProvided(url)
        // The activity is fetched again even when the url came from the arguments; the cast throws
        // ClassCastException if the host is not a TrxActivity.
        val activity: FragmentActivity = webFragment.requireActivity()
        val integrationComponent = (activity as TrxActivity).integrationComponent
        ProvisionChecks.requireProvided(integrationComponent)
        val callbackData = CallbackManager(integrationComponent)
        // The cast throws ClassCastException if the cookie repository provider yields something
        // that is not a CookieListener.
        val cookieListener: CookieListener = AppComponent.getCookieRepository(this.component).get() as CookieListener
        // The presenter gets the constructor's fragment as its last argument, while the presenter
        // itself is stored on the injected instance.
        fragment.presenter = WebNavigationPresenter(url, callbackData, cookieListener, webFragment)
      }
    }
  }
}
