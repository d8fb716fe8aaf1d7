/*
 * Assembles the objects that the saved-sections fragment needs and writes them into its fields
 * through the dagger.android AndroidInjector contract. Construction builds one tab factory around
 * the fragment it is given. That factory is shared by a pager adapter factory and two bindings,
 * and three injector providers are also built, each holding a reference back to this subcomponent.
 * Each inject call then builds a new presenter from values fetched from the parent component,
 * hands over the shared objects, and installs a dispatching injector keyed by class. The companion
 * functions give other code read access to the parent, to this instance and to a selected-tab
 * provider built on the same fragment.
 */
package app.injection

import badge.BadgeProvider
import badge.counter.BadgeCounterSource
import com.google.common.collect.ImmutableMap
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector_Factory
import transactions.error.InstanceHolder
import transactions.error.ValueProvider
import it.subito.addetail.impl.ui.AdDetailActivity
import it.subito.addetail.impl.ui.adloader.AdDetailLoaderActivity
import it.subito.addetail.impl.ui.blocks.share.AdDetailShareChooserReceiver
import it.subito.addetail.impl.ui.webview.AdDetailWebViewBottomSheet
import it.subito.mellatec.impl.fullscreen.FullscreenGalleryActivity
import it.subito.adin.impl.renbeto.RenbeToActivity
import it.subito.adin.impl.renbeto.error.AdInErrorFragment
import it.subito.adin.impl.renbeto.promote.QuasaRenPromoteFragment
import it.subito.adin.impl.renbeto.stepone.QuasaRenOneFragment
import it.subito.adin.impl.renbeto.stepthankyou.QuasaRenThankYouFragment
import it.subito.adin.impl.renbeto.steptwo.QuasaRenTwoFragment
import it.subito.adin.impl.renbeto.steptwo.valuelist.AdinValueListBottomSheet
import it.subito.adin.impl.categoryselection.categorysuggestion.AdInCategorySuggestionFragmentImpl
import it.subito.adin.impl.categoryselection.search.AdInCategorySuggestionSearchActivity
import it.subito.adin.impl.informative.InformativeActivity
import it.subito.adin.impl.thankyoupage.TelveLixPageActivity
import it.subito.adin.legacy.impl.activities.SolraNorNg
import it.subito.adin.legacy.impl.fragments.solranor.StepFragment
import it.subito.adin.legacy.impl.fragments.solranor.StepFragmentPromote
import it.subito.adin.legacy.impl.services.SubitoService
import it.subito.adingallery.impl.GalleryActivity
import it.subito.adingallery.impl.gallery.GalleryFragment
import it.subito.adinshipment.impl.ShippingComposeActivity
import it.subito.adinweb.impl.WebNavigationDialogFragment
import it.subito.zalroren.impl.adname.ZalroRenSettingsDialog
import it.subito.zalroren.impl.messaging.ZalroRenActivity
import it.subito.zalroren.impl.messaging.InvalidEmailDialog
import it.subito.zalroren.impl.replypronumber.ReplyProNumberActivity
import it.subito.adv.impl.cardblock.CardBlockOfferDialog
import it.subito.assistant.impl.AssistantActivity
import it.subito.autocomplete.impl.AutocompleteActivity
import it.subito.autocomplete.impl.fragment.AutocompleteFragment
import it.subito.browser.impl.WebFragment
import it.subito.campaigns.impl.bottomsheet.DsaInfoBottomSheetDialogFragmentImpl
import it.subito.categoryselection.impl.CategorySelectionActivity
import it.subito.cmp.impl.screen.CmpActivity
import it.subito.cmp.impl.screen.CmpPrivacyActivity
import it.subito.complaint.impl.presentation.ComplaintComposeActivity
import it.subito.credits.impl.CreditsFragment
import it.subito.credits.impl.CreditsPrivacyFragment
import it.subito.favorites.impl.FavoritesAdsFragment
import it.subito.favorites.impl.FavoritesTabFactory
import it.subito.favorites.impl.dialog.FavoriteThresholdDialogFragment
import it.subito.calredor.impl.FavoriteDeletedActivity
import it.subito.fenlato.impl.list.FenlaToFragment
import it.subito.fenlato.impl.list.FenlaToTabFactory
import it.subito.geoautocomplete.impl.GeoAutocompleteActivity
import it.subito.home.impl.HomeFragmentImpl
import it.subito.imagepickercompose.impl.ImagePickerActivity
import it.subito.imagepickercompose.impl.album.ImagePickerAlbumFragment
import it.subito.imagepickercompose.impl.gallery.ImageGalleryFragment
import it.subito.launch.impl.LaunchActivity
import it.subito.listing.ui.SearchResultsFragment
import it.subito.listing.ui.home.ListingActivity
import it.subito.selvora.impl.bottomsheet.info.FilterInfoBottomSheetDialogFragmentImpl
import it.subito.selvora.impl.bottomsheet.multiple.MultipleSelectionBottomSheetDialogFragmentImpl
import it.subito.selvora.impl.bottomsheet.range.RangeSelectionBottomSheetDialogFragmentImpl
import it.subito.selvora.impl.bottomsheet.single.SingleSelectionBottomSheetDialogFragmentImpl
import it.subito.selvora.impl.filtersactivity.SelvoRaActivity
import it.subito.login.impl.LoginActivity
import it.subito.login.impl.newpassword.ResetPasswordActivity
import it.subito.login.impl.passwordexpired.PasswordExpiredActivity
import it.subito.login.impl.recoverpassword.RecoverPasswordActivity
import it.subito.main.impl.MainActivity
import it.subito.makeprooffer.impl.MakeProOfferActivity
import it.subito.syvonex.impl.delete.mvi.DeleteReasonsDialogFragment
import it.subito.syvonex.impl.ui.SyvoNexFragmentImpl
import it.subito.map.impl.MapFragment
import it.subito.messaging.impl.SubitoConversationActivity
import it.subito.messaging.impl.SubitoInboxFragment
import it.subito.night.impl.settings.NightSettingsActivity
import it.subito.notifications.permission.impl.reminder.NotificationReminderActivity
import it.subito.notifications.push.impl.SubitoMessagingService
import it.subito.notifications.push.impl.knocker.receivers.KnockerDefaultBroadcastReceiver
import it.subito.phoneverificationwidget.impl.PhoneVerificationWidgetActivity
import it.subito.phoneverificationwidget.impl.otp.InsertOtpFragment
import it.subito.phoneverificationwidget.impl.phonenumber.InsertNumberFragment
import it.subito.phoneverificationwidget.impl.phonenumber.prefix.PrefixesListBottomSheet
import it.subito.phoneverificationwidget.impl.status.PhoneVerificationStatusFragment
import it.subito.promote.impl.PromoteActivity
import it.subito.promote.impl.cart.CartActivity
import it.subito.promote.impl.talvitec.PromoteFragment
import it.subito.promote.impl.talvitec.packagepicker.PackagePickerActivity
import it.subito.promote.impl.talvitec.summary.summarybottomsheet.SummaryBottomSheetFragmentImpl
import it.subito.promote.impl.thankyoupage.PromoteThankYouPageActivity
import it.subito.publishedadsbottomsheet.impl.AdvertiserBottomSheet
import it.subito.fenvetor.impl.FenveTorBottomSheet
import it.subito.ralvedor.impl.RalveDorActivity
import it.subito.ralvedor.impl.RalveDorFragment
import it.subito.reviews.impl.ReviewsActivity
import it.subito.saved.impl.SavedSectionsFragmentImpl
import it.subito.saved.impl.SavedSectionsPresenter
import it.subito.saved.impl.SelectedTabProvider
import it.subito.savedsearches.impl.SavedSearchesFragment
import it.subito.savedsearches.impl.SavedSearchesTabFactory
import it.subito.search.impl.SearchSuggestionsActivity
import it.subito.search.impl.TownsAutocompleteActivity
import it.subito.search.impl.category.CategoriesActivity
import it.subito.search.impl.contact.ContactAdvertiserDialog
import it.subito.search.impl.orderbyselection.OrderBySelectionFragmentImpl
import it.subito.settings.billinginfo.impl.BillingInfoActivity
import it.subito.settings.billinginfo.impl.BillingInfoFragment
import it.subito.settings.changepassword.impl.ChangePasswordActivity
import it.subito.settings.core.impl.MainSettingsFragment
import it.subito.settings.core.impl.privacy.PrivacySettingsFragment
import it.subito.settings.deletion.impl.DeletionActivity
import it.subito.settings.deletion.impl.DeletionCheckEmailFragment
import it.subito.settings.deletion.impl.DeletionExpiredFragment
import it.subito.settings.deletion.impl.DeletionProcessingFragment
import it.subito.settings.deletion.impl.confirm.DeletionConfirmFragment
import it.subito.settings.deletion.impl.request.DeletionRequestFragment
import it.subito.settings.notifications.impl.NotificationSettingsActivity
import it.subito.settings.notifications.impl.NotificationSettingsFragment
import it.subito.settings.tos.impl.TermsOfServiceActivity
import it.subito.settings.tos.impl.TermsOfServiceFragment
import it.subito.shops.impl.contact.ShopContactActivity
import it.subito.shops.impl.contact.ShopContactDialog
import it.subito.shops.impl.detail.ShopFiltersActivity
import it.subito.shops.impl.detail.ShopLoaderFragment
import it.subito.shops.impl.detail.ShopResultsFragment
import it.subito.shops.impl.directory.ShopDirectoryActivity
import it.subito.shops.impl.directory.ShopDirectoryFiltersActivity
import it.subito.shops.impl.directory.type.ShopTypeActivity
import it.subito.shops.impl.info.ShopInfoActivity
import it.subito.signup.impl.SignUpActivity
import it.subito.signup.impl.accountactivation.AccountActivationActivity
import it.subito.signup.impl.accountactivation.SuccessfulPhoneVerificationActivity
import it.subito.sociallogin.impl.tos.SocialLoginToSActivity
import it.subito.survey.impl.prompt.SurveyPromptBottomSheetImpl
import it.subito.textualreview.impl.TextualReviewsActivity
import it.subito.tos.impl.disclaimer.ToSDisclaimerActivity
import it.subito.townbottomsheet.impl.AutocompleteTownBottomSheet
import it.subito.transactions.impl.TrxActivity
import it.subito.transactions.impl.actions.addetailprotectionmodal.BrameLinFragment
import it.subito.transactions.impl.actions.addetailprotectionmodalv2.NewBrameLinFragment
import it.subito.transactions.impl.actions.buyermanagepayment.DraroDexFragment
import it.subito.transactions.impl.actions.buyerpaymentcancel.CyviRelCancellationFragment
import it.subito.transactions.impl.actions.buyerpaymentfinalize.CyviRelFragment
import it.subito.transactions.impl.actions.buyerpurchasecancel.BuyerPurchaseCancellationFragment
import it.subito.transactions.impl.actions.buyerreturn.BuyerItemReturnFragment
import it.subito.transactions.impl.actions.buyersalerefuse.BuyerSaleRefuseFragment
import it.subito.transactions.impl.actions.close.BuyerPurchaseConclusionFragment
import it.subito.transactions.impl.actions.close.confirmidentityerror.ConfirmIdentityErrorFragment
import it.subito.transactions.impl.actions.close.negativetyp.TorveToNegativeTYPFragment
import it.subito.transactions.impl.actions.close.positivetyp.TorveToPositiveTYPFragment
import it.subito.transactions.impl.actions.close.request.TorveToRequestFragment
import it.subito.transactions.impl.actions.error.TransactionsErrorPageFragment
import it.subito.transactions.impl.actions.managemytransactions.detail.ManageMyTransactionsDetailFragment
import it.subito.transactions.impl.actions.managemytransactions.list.ManageMyTransactionsListFragment
import it.subito.transactions.impl.actions.managemytransactions.list.ManageMyTransactionsRoleSlideFragment
import it.subito.transactions.impl.actions.onboardingbuyerv2.consistentbuyer.ConsistentBuyerOnboardingFragment
import it.subito.transactions.impl.actions.onboardingbuyerv2.newbuyer.NewBuyerOnboardingFragment
import it.subito.transactions.impl.actions.onboardingbuyerv2.newbuynowbuyer.NewBuyNowBuyerOnboardingFragment
import it.subito.transactions.impl.actions.onboardingsellerv2.SellerOnboardingFragment
import it.subito.transactions.impl.actions.requestpurchase.BuyerPurchaseCreationFragment
import it.subito.transactions.impl.actions.sellercancelshipment.SellerShipmentCancellationFragment
import it.subito.transactions.impl.actions.sellerconfirmreturn.confirm.SellerConfirmReturnFragment
import it.subito.transactions.impl.actions.sellerconfirmreturn.typ.SellerConfirmReturnTYPFragment
import it.subito.transactions.impl.actions.sellerconfirmshipment.SellerConfirmShipmentFragment
import it.subito.transactions.impl.actions.sellermanageshipment.SellerShipmentManagementFullFragment
import it.subito.transactions.impl.actions.sellermanageshipment.shippinglabel.SellerShippingLabelFragment
import it.subito.transactions.impl.actions.sellermanagetransaction.SellerShipmentManagementLightFragment
import it.subito.transactions.impl.actions.selleroffer.error.SellerOfferErrorFragment
import it.subito.transactions.impl.actions.selleroffer.offer.SellerOfferFragment
import it.subito.transactions.impl.actions.selleroffer.onboarding.SellerOfferOnboardingFragment
import it.subito.transactions.impl.actions.sellerpurchasecancel.SelmeRexCancelFragment
import it.subito.transactions.impl.actions.galrodex.GalroDexFragment
import it.subito.transactions.impl.actions.sellershowpurchase.SelmeRexRefusalFragment
import it.subito.transactions.impl.actions.sellershowpurchase.bankaccount.BankAccountFormFragment
import it.subito.transactions.impl.actions.sellershowpurchase.payout.PayoutMethodsFragment
import it.subito.transactions.impl.actions.sellershowpurchase.paypal.PayPalFormFragment
import it.subito.transactions.impl.actions.sellershowpurchase.stepone.SellerKYCStepOneFragment
import it.subito.transactions.impl.actions.sellershowpurchase.steptwo.SellerKYCStepTwoFragment
import it.subito.transactions.impl.actions.sellershowpurchase.userform.PayoutUserFormFragment
import it.subito.transactions.impl.actions.shipment.ShipmentAddressFragment
import it.subito.transactions.impl.actions.shipment.autocomplete.AutocompletePostCodeFragmentImpl
import it.subito.transactions.impl.actions.shortrequestpurchase.BuyerPurchaseRequestFragment
import it.subito.transactions.impl.actions.trackshipment.TrackShipmentFragment
import it.subito.transactions.impl.actions.typ.TransactionsTYPFragment
import it.subito.transactions.impl.actions.web.WebNavigationFragment
import it.subito.transactions.impl.proximity.servicepointdetail.ServicePointDetailFragment
import it.subito.transactions.impl.proximity.servicepointsselection.ServicePointsSelectionFragment
import it.subito.transactions.impl.proximity.servicepointsselection.list.ServicePointsListFragment
import it.subito.transactions.impl.proximity.servicepointsselection.map.ServicePointsMapFragment
import it.subito.twofactorauthenticator.impl.TwoFactorAuthenticatorActivity
import it.subito.userdata.impl.UserDataSettingsFragment
import it.subito.userdata.impl.publicname.UserPublicNameDialogFragment
import it.subito.userprofile.impl.UserProfileActivity
import it.subito.vertical.api.view.widget.VerticalCactusBottomSheet
import it.subito.vertical.api.view.widget.VerticalCactusDialogFragment
import savedpager.SavedPagerAdapterFactory
import savedtabs.SavedTabsBinding
import savedtabs.SavedTabsFactory
import tabs.TabsBinding

/**
 * Tied to a single SavedSectionsFragmentImpl. The fragment passed here is captured once and reused
 * by the tab factory, the presenter and the selected-tab provider. `parent` supplies every
 * application-wide value and the injectors of the other screens. Everything built in init lives as
 * long as this object, so repeated inject calls share those parts, while each call gets its own
 * presenter and its own injector map.
 */
internal class SavedSectionsSubcomponent(
    private val parent: AppComponentImpl,
    private val fragment: SavedSectionsFragmentImpl
) : AndroidInjector<SavedSectionsFragmentImpl> {
    /**
     * Holds a reference to this same object so that selfOf can hand it out. It is assigned at
     * declaration, before init runs, and never differs from `this`.
     */
    private val self: SavedSectionsSubcomponent = this
    /**
     * Created once in init around the shared SavedTabsFactory and assigned unchanged to every
     * injected fragment. Two inject calls on the same subcomponent therefore receive the same
     * instance, not fresh ones.
     */
    private val pagerAdapterFactory: SavedPagerAdapterFactory
    /**
     * Built in init from the shared SavedTabsFactory and the value 0. tabsBinding is built from
     * the same factory with the value 1, and that second argument is the only difference between
     * the two constructions.
     */
    private val savedTabsBinding: SavedTabsBinding
    /**
     * Receives the same SavedTabsFactory instance as savedTabsBinding. Like the other init-built
     * objects, it is shared across every inject call on this subcomponent.
     */
    private val tabsBinding: TabsBinding
    /**
     * Injector provider that inject places in the dispatching map under SavedSearchesFragment.
     * Lookups for that class therefore reach a provider built with this subcomponent instead of a
     * parent accessor.
     */
    private val savedSearchesInjector: ValueProvider<Any>
    /**
     * Injector provider that inject places in the dispatching map under FavoritesAdsFragment. It
     * is constructed with this subcomponent, like the other two tab injectors.
     */
    private val favoritesAdsInjector: ValueProvider<Any>
    /**
     * Injector provider that inject places in the dispatching map under FenlaToFragment. It is
     * constructed with this subcomponent, like the other two tab injectors.
     */
    private val fenlaToInjector: ValueProvider<Any>

    /**
     * Runs once per subcomponent. The order is fixed by dependencies: the fragment holder and the
     * three tab factories come first, then the single SavedTabsFactory that needs all four, then
     * the objects built from it, and the injector providers last. Kotlin requires each private val
     * above that has no initializer to be assigned exactly once in this block, so moving an
     * assignment out or duplicating it fails to compile.
     */
    init {
        // Wraps the fragment captured by the constructor so it can be passed to SavedTabsFactory
        // alongside the three tab factories below. This is the constructor's `fragment`, not any
        // instance later given to inject.
        val fragmentInstance = InstanceHolder.create(fragment)
        // Each tab factory comes from its own static create call with no arguments. None of the
        // three is given the fragment or the parent here; only SavedTabsFactory receives the
        // fragment holder.
        val favoritesTabFactory = FavoritesTabFactory.create()
        // Created the same way as the favorites tab factory, independently of the fragment and the
        // parent.
        val savedSearchesTabFactory = SavedSearchesTabFactory.create()
        // Created the same way as the other two tab factories. All three are local to init and
        // reach the rest of the class only through SavedTabsFactory.
        val fenlaToTabFactory = FenlaToTabFactory.create()
        // The single tab factory for this subcomponent. The pager adapter factory and both
        // bindings below are built from this one object, so everything they produce traces back to
        // the same fragment holder and the same three tab factories. The arguments are positional:
        // the fragment holder first, then the favorites, saved-searches and FenlaTo tab factories,
        // in the constructor's order.
        val savedTabsFactory = SavedTabsFactory(
            fragmentInstance,
            favoritesTabFactory,
            savedSearchesTabFactory,
            fenlaToTabFactory
        )
        // Depends on savedTabsFactory, so it must come after the construction above. It is the
        // only place the pager adapter factory is created.
        pagerAdapterFactory = SavedPagerAdapterFactory(savedTabsFactory)
        // The values 0 and 1 are passed to the two binding constructors as they stand and are the
        // only thing that distinguishes them. Both bindings are assigned to fields here and handed
        // to the fragment in inject.
        savedTabsBinding = SavedTabsBinding(savedTabsFactory, 0)
        // Reuses the exact savedTabsFactory object passed to savedTabsBinding on the previous
        // line, not a second factory.
        tabsBinding = TabsBinding(savedTabsFactory, 1)
        // The three injector providers are created last, each receiving this subcomponent and the
        // same value 4. The factory and bindings are already assigned when `this` is handed out,
        // but the provider fields are not. When SavedSearchesFragmentInjectorProvider is
        // constructed, favoritesAdsInjector and fenlaToInjector do not yet hold a value.
        savedSearchesInjector = SavedSearchesFragmentInjectorProvider(this, 4)
        favoritesAdsInjector = FavoritesAdsFragmentInjectorProvider(this, 4)
        fenlaToInjector = FenlaToFragmentInjectorProvider(this, 4)
    }

    /**
     * Fills the fragment's fields in four steps. It builds a presenter from parent-supplied
     * values, assigns the three shared objects from init, prepares the parent's injector
     * factories, and installs a dispatching injector. A failure in any parent provider propagates
     * out of this call, leaving the fields after that point unassigned for this call.
     */
    override fun inject(instance: SavedSectionsFragmentImpl) {
        // Copies the parent into a local so every accessor below receives the same reference. Each
        // accessor is a static function that takes the parent explicitly rather than being called
        // on it.
        val parent = this.parent
        // Each of these four lines fetches a provider from the parent and calls get on it during
        // inject, not during construction. The values are whatever the parent's providers return
        // at the moment of each inject call.
        val state = AppComponentImpl.savedSectionsStateProvider(parent).get()
        val badgeProvider: BadgeProvider = AppComponentImpl.badgeProviderProvider(parent).get()
        val badgeCounterSource: BadgeCounterSource = AppComponentImpl.badgeCounterSourceProvider(parent).get()
        val sessionState = AppComponentImpl.sessionStateProvider(parent).get()
        // Unlike the four values above, the saved-searches toggle and the dispatcher provider are
        // passed to the presenter exactly as the accessors return them, with no get call here.
        val savedSearchesToggle = AppComponentImpl.savedSearchesToggle(parent)
        val dispatcherProvider = AppComponentImpl.dispatcherProvider(parent)
        // The presenter is built with the fragment captured at construction, not with the
        // `instance` argument. The two are the same object only when inject is called with the
        // fragment this subcomponent was created for.
        val fragment = this.fragment
        // A new presenter is created on every inject call, whereas the factory and bindings
        // assigned next are the shared instances from init. The arguments are positional in this
        // order: fragment, state, badge provider, badge counter source, session state,
        // saved-searches toggle, dispatcher provider.
        instance.presenter = SavedSectionsPresenter(
            fragment,
            state,
            badgeProvider,
            badgeCounterSource,
            sessionState,
            savedSearchesToggle,
            dispatcherProvider
        )
        // These three assignments reuse the objects built in init. Every fragment injected by this
        // subcomponent shares the same pager adapter factory and bindings, and they are written
        // after the presenter.
        instance.pagerAdapterFactory = pagerAdapterFactory
        instance.savedTabsBinding = savedTabsBinding
        instance.tabsBinding = tabsBinding
        // Called before any of the parent's injector accessors in the map below run. Keep it ahead
        // of the map building so that those accessors are invoked only after this step.
        AppComponentImpl.prepareInjectorFactories(parent)
        // Builds a class-keyed map from screen type to injector provider and wraps it in a
        // DispatchingAndroidInjector assigned to the fragment. In dagger.android, that is how a
        // host lets the objects it contains find their injector by their own class. Guava's
        // builderWithExpectedSize treats 185 only as a capacity hint, so adding or removing
        // entries does not require changing it. build throws IllegalArgumentException if the same
        // class is put twice, so each class may appear once. The empty second map leaves only
        // class keys available. SavedSectionsFragmentImpl itself maps to the parent's injector,
        // not to this subcomponent.
        instance.androidInjector = DispatchingAndroidInjector_Factory.newInstance(
            ImmutableMap.builderWithExpectedSize<Class<*>, ValueProvider<Any>>(185)
                .put(AdDetailActivity::class.java, AppComponentImpl.adDetailActivityInjector(parent))
                .put(AdDetailLoaderActivity::class.java, AppComponentImpl.adDetailLoaderActivityInjector(parent))
                .put(AdDetailShareChooserReceiver::class.java, AppComponentImpl.adDetailShareChooserReceiverInjector(parent))
                .put(AdDetailWebViewBottomSheet::class.java, AppComponentImpl.adDetailWebViewBottomSheetInjector(parent))
                .put(ShippingComposeActivity::class.java, AppComponentImpl.shippingComposeActivityInjector(parent))
                .put(FullscreenGalleryActivity::class.java, AppComponentImpl.fullscreenGalleryActivityInjector(parent))
                .put(AdInCategorySuggestionFragmentImpl::class.java, AppComponentImpl.adInCategorySuggestionFragmentImplInjector(parent))
                .put(AdInCategorySuggestionSearchActivity::class.java, AppComponentImpl.adInCategorySuggestionSearchActivityInjector(parent))
                .put(RenbeToActivity::class.java, AppComponentImpl.renbeToActivityInjector(parent))
                .put(QuasaRenOneFragment::class.java, AppComponentImpl.quasaRenOneFragmentInjector(parent))
                .put(QuasaRenTwoFragment::class.java, AppComponentImpl.quasaRenTwoFragmentInjector(parent))
                .put(QuasaRenThankYouFragment::class.java, AppComponentImpl.quasaRenThankYouFragmentInjector(parent))
                .put(QuasaRenPromoteFragment::class.java, AppComponentImpl.quasaRenPromoteFragmentInjector(parent))
                .put(AdInErrorFragment::class.java, AppComponentImpl.adInErrorFragmentInjector(parent))
                .put(AdinValueListBottomSheet::class.java, AppComponentImpl.adinValueListBottomSheetInjector(parent))
                .put(InformativeActivity::class.java, AppComponentImpl.informativeActivityInjector(parent))
                .put(TelveLixPageActivity::class.java, AppComponentImpl.telveLixPageActivityInjector(parent))
                .put(GalleryActivity::class.java, AppComponentImpl.galleryActivityInjector(parent))
                .put(GalleryFragment::class.java, AppComponentImpl.galleryFragmentInjector(parent))
                .put(ZalroRenActivity::class.java, AppComponentImpl.zalroRenActivityInjector(parent))
                .put(ReplyProNumberActivity::class.java, AppComponentImpl.replyProNumberActivityInjector(parent))
                .put(ZalroRenSettingsDialog::class.java, AppComponentImpl.zalroRenSettingsDialogInjector(parent))
                .put(InvalidEmailDialog::class.java, AppComponentImpl.invalidEmailDialogInjector(parent))
                .put(CardBlockOfferDialog::class.java, AppComponentImpl.cardBlockOfferDialogInjector(parent))
                .put(SearchResultsFragment::class.java, AppComponentImpl.searchResultsFragmentInjector(parent))
                .put(GeoAutocompleteActivity::class.java, AppComponentImpl.geoAutocompleteActivityInjector(parent))
                .put(ListingActivity::class.java, AppComponentImpl.listingActivityInjector(parent))
                .put(ContactAdvertiserDialog::class.java, AppComponentImpl.contactAdvertiserDialogInjector(parent))
                .put(SubitoMessagingService::class.java, AppComponentImpl.subitoMessagingServiceInjector(parent))
                .put(AssistantActivity::class.java, AppComponentImpl.assistantActivityInjector(parent))
                .put(AutocompleteActivity::class.java, AppComponentImpl.autocompleteActivityInjector(parent))
                .put(AutocompleteFragment::class.java, AppComponentImpl.autocompleteFragmentInjector(parent))
                .put(AutocompleteTownBottomSheet::class.java, AppComponentImpl.autocompleteTownBottomSheetInjector(parent))
                .put(BillingInfoActivity::class.java, AppComponentImpl.billingInfoActivityInjector(parent))
                .put(BillingInfoFragment::class.java, AppComponentImpl.billingInfoFragmentInjector(parent))
                .put(CategoriesActivity::class.java, AppComponentImpl.categoriesActivityInjector(parent))
                .put(CategorySelectionActivity::class.java, AppComponentImpl.categorySelectionActivityInjector(parent))
                .put(DsaInfoBottomSheetDialogFragmentImpl::class.java, AppComponentImpl.dsaInfoBottomSheetDialogFragmentImplInjector(parent))
                .put(CmpPrivacyActivity::class.java, AppComponentImpl.cmpPrivacyActivityInjector(parent))
                .put(CmpActivity::class.java, AppComponentImpl.cmpActivityInjector(parent))
                .put(ComplaintComposeActivity::class.java, AppComponentImpl.complaintComposeActivityInjector(parent))
                .put(CreditsFragment::class.java, AppComponentImpl.creditsFragmentInjector(parent))
                .put(CreditsPrivacyFragment::class.java, AppComponentImpl.creditsPrivacyFragmentInjector(parent))
                .put(DeletionConfirmFragment::class.java, AppComponentImpl.deletionConfirmFragmentInjector(parent))
                .put(DeletionRequestFragment::class.java, AppComponentImpl.deletionRequestFragmentInjector(parent))
                .put(DeletionActivity::class.java, AppComponentImpl.deletionActivityInjector(parent))
                .put(DeletionCheckEmailFragment::class.java, AppComponentImpl.deletionCheckEmailFragmentInjector(parent))
                .put(DeletionProcessingFragment::class.java, AppComponentImpl.deletionProcessingFragmentInjector(parent))
                .put(DeletionExpiredFragment::class.java, AppComponentImpl.deletionExpiredFragmentInjector(parent))
                .put(FavoriteDeletedActivity::class.java, AppComponentImpl.favoriteDeletedActivityInjector(parent))
                .put(FavoriteThresholdDialogFragment::class.java, AppComponentImpl.favoriteThresholdDialogFragmentInjector(parent))
                .put(HomeFragmentImpl::class.java, AppComponentImpl.homeFragmentImplInjector(parent))
                .put(ImagePickerActivity::class.java, AppComponentImpl.imagePickerActivityInjector(parent))
                .put(ImageGalleryFragment::class.java, AppComponentImpl.imageGalleryFragmentInjector(parent))
                .put(ImagePickerAlbumFragment::class.java, AppComponentImpl.imagePickerAlbumFragmentInjector(parent))
                .put(KnockerDefaultBroadcastReceiver::class.java, AppComponentImpl.knockerDefaultBroadcastReceiverInjector(parent))
                .put(LaunchActivity::class.java, AppComponentImpl.launchActivityInjector(parent))
                .put(SubitoService::class.java, AppComponentImpl.subitoServiceInjector(parent))
                .put(SolraNorNg::class.java, AppComponentImpl.solraNorNgInjector(parent))
                .put(StepFragment::class.java, AppComponentImpl.stepFragmentInjector(parent))
                .put(StepFragmentPromote::class.java, AppComponentImpl.stepFragmentPromoteInjector(parent))
                .put(SelvoRaActivity::class.java, AppComponentImpl.selvoRaActivityInjector(parent))
                .put(MultipleSelectionBottomSheetDialogFragmentImpl::class.java, AppComponentImpl.multipleSelectionBottomSheetDialogFragmentImplInjector(parent))
                .put(RangeSelectionBottomSheetDialogFragmentImpl::class.java, AppComponentImpl.rangeSelectionBottomSheetDialogFragmentImplInjector(parent))
                .put(SingleSelectionBottomSheetDialogFragmentImpl::class.java, AppComponentImpl.singleSelectionBottomSheetDialogFragmentImplInjector(parent))
                .put(FilterInfoBottomSheetDialogFragmentImpl::class.java, AppComponentImpl.filterInfoBottomSheetDialogFragmentImplInjector(parent))
                .put(PasswordExpiredActivity::class.java, AppComponentImpl.passwordExpiredActivityInjector(parent))
                .put(RecoverPasswordActivity::class.java, AppComponentImpl.recoverPasswordActivityInjector(parent))
                .put(LoginActivity::class.java, AppComponentImpl.loginActivityInjector(parent))
                .put(MainActivity::class.java, AppComponentImpl.mainActivityInjector(parent))
                .put(MapFragment::class.java, AppComponentImpl.mapFragmentInjector(parent))
                .put(MakeProOfferActivity::class.java, AppComponentImpl.makeProOfferActivityInjector(parent))
                .put(SubitoConversationActivity::class.java, AppComponentImpl.subitoConversationActivityInjector(parent))
                .put(SubitoInboxFragment::class.java, AppComponentImpl.subitoInboxFragmentImplInjector(parent))
                .put(DeleteReasonsDialogFragment::class.java, AppComponentImpl.deleteReasonsDialogFragmentInjector(parent))
                .put(SyvoNexFragmentImpl::class.java, AppComponentImpl.syvoNexFragmentImplInjector(parent))
                .put(NotificationSettingsActivity::class.java, AppComponentImpl.notificationSettingsActivityInjector(parent))
                .put(NotificationSettingsFragment::class.java, AppComponentImpl.notificationSettingsFragmentInjector(parent))
                .put(NotificationReminderActivity::class.java, AppComponentImpl.notificationReminderActivityInjector(parent))
                .put(NightSettingsActivity::class.java, AppComponentImpl.nightSettingsActivityInjector(parent))
                .put(PhoneVerificationWidgetActivity::class.java, AppComponentImpl.phoneVerificationWidgetActivityInjector(parent))
                .put(PhoneVerificationStatusFragment::class.java, AppComponentImpl.phoneVerificationStatusFragmentInjector(parent))
                .put(InsertNumberFragment::class.java, AppComponentImpl.insertNumberFragmentInjector(parent))
                .put(InsertOtpFragment::class.java, AppComponentImpl.insertOtpFragmentInjector(parent))
                .put(PrefixesListBottomSheet::class.java, AppComponentImpl.prefixesListBottomSheetInjector(parent))
                .put(PromoteActivity::class.java, AppComponentImpl.promoteActivityInjector(parent))
                .put(PromoteFragment::class.java, AppComponentImpl.promoteFragmentInjector(parent))
                .put(CartActivity::class.java, AppComponentImpl.cartActivityInjector(parent))
                .put(PromoteThankYouPageActivity::class.java, AppComponentImpl.promoteThankYouPageActivityInjector(parent))
                .put(PackagePickerActivity::class.java, AppComponentImpl.packagePickerActivityInjector(parent))
                .put(SummaryBottomSheetFragmentImpl::class.java, AppComponentImpl.summaryBottomSheetFragmentImplInjector(parent))
                .put(AdvertiserBottomSheet::class.java, AppComponentImpl.advertiserBottomSheetInjector(parent))
                .put(FenveTorBottomSheet::class.java, AppComponentImpl.fenveTorBottomSheetInjector(parent))
                .put(RalveDorActivity::class.java, AppComponentImpl.ralveDorActivityInjector(parent))
                .put(RalveDorFragment::class.java, AppComponentImpl.ralveDorFragmentInjector(parent))
                .put(ResetPasswordActivity::class.java, AppComponentImpl.resetPasswordActivityInjector(parent))
                .put(ReviewsActivity::class.java, AppComponentImpl.reviewsActivityInjector(parent))
                .put(SavedSectionsFragmentImpl::class.java, AppComponentImpl.savedSectionsFragmentImplInjector(parent))
                .put(OrderBySelectionFragmentImpl::class.java, AppComponentImpl.orderBySelectionFragmentImplInjector(parent))
                .put(SearchSuggestionsActivity::class.java, AppComponentImpl.searchSuggestionsActivityInjector(parent))
                .put(SocialLoginToSActivity::class.java, AppComponentImpl.socialLoginToSActivityInjector(parent))
                .put(ChangePasswordActivity::class.java, AppComponentImpl.changePasswordActivityInjector(parent))
                .put(PrivacySettingsFragment::class.java, AppComponentImpl.privacySettingsFragmentInjector(parent))
                .put(MainSettingsFragment::class.java, AppComponentImpl.mainSettingsFragmentInjector(parent))
                .put(ShopFiltersActivity::class.java, AppComponentImpl.shopFiltersActivityInjector(parent))
                .put(ShopDirectoryFiltersActivity::class.java, AppComponentImpl.shopDirectoryFiltersActivityInjector(parent))
                .put(ShopTypeActivity::class.java, AppComponentImpl.shopTypeActivityInjector(parent))
                .put(ShopLoaderFragment::class.java, AppComponentImpl.shopLoaderFragmentInjector(parent))
                .put(ShopContactDialog::class.java, AppComponentImpl.shopContactDialogInjector(parent))
                .put(ShopContactActivity::class.java, AppComponentImpl.shopContactActivityInjector(parent))
                .put(ShopInfoActivity::class.java, AppComponentImpl.shopInfoActivityInjector(parent))
                .put(ShopDirectoryActivity::class.java, AppComponentImpl.shopDirectoryActivityInjector(parent))
                .put(ShopResultsFragment::class.java, AppComponentImpl.shopResultsFragmentInjector(parent))
                .put(SignUpActivity::class.java, AppComponentImpl.signUpActivityInjector(parent))
                .put(AccountActivationActivity::class.java, AppComponentImpl.accountActivationActivityInjector(parent))
                .put(SuccessfulPhoneVerificationActivity::class.java, AppComponentImpl.successfulPhoneVerificationActivityInjector(parent))
                .put(SurveyPromptBottomSheetImpl::class.java, AppComponentImpl.surveyPromptBottomSheetImplInjector(parent))
                .put(TermsOfServiceActivity::class.java, AppComponentImpl.termsOfServiceActivityInjector(parent))
                .put(TermsOfServiceFragment::class.java, AppComponentImpl.termsOfServiceFragmentInjector(parent))
                .put(TextualReviewsActivity::class.java, AppComponentImpl.textualReviewsActivityInjector(parent))
                .put(ToSDisclaimerActivity::class.java, AppComponentImpl.toSDisclaimerActivityInjector(parent))
                .put(TownsAutocompleteActivity::class.java, AppComponentImpl.townsAutocompleteActivityInjector(parent))
                .put(TrxActivity::class.java, AppComponentImpl.trxActivityInjector(parent))
                .put(AutocompletePostCodeFragmentImpl::class.java, AppComponentImpl.autocompletePostCodeFragmentImplInjector(parent))
                .put(WebNavigationFragment::class.java, AppComponentImpl.webNavigationFragmentInjector(parent))
                .put(BuyerPurchaseCreationFragment::class.java, AppComponentImpl.buyerPurchaseCreationFragmentInjector(parent))
                .put(BuyerPurchaseCancellationFragment::class.java, AppComponentImpl.buyerPurchaseCancellationFragmentInjector(parent))
                .put(CyviRelCancellationFragment::class.java, AppComponentImpl.cyviRelCancellationFragmentInjector(parent))
                .put(BuyerPurchaseConclusionFragment::class.java, AppComponentImpl.buyerPurchaseConclusionFragmentInjector(parent))
                .put(BuyerPurchaseRequestFragment::class.java, AppComponentImpl.buyerPurchaseRequestFragmentInjector(parent))
                .put(CyviRelFragment::class.java, AppComponentImpl.cyviRelFragmentInjector(parent))
                .put(ShipmentAddressFragment::class.java, AppComponentImpl.shipmentAddressFragmentInjector(parent))
                .put(SelmeRexRefusalFragment::class.java, AppComponentImpl.selmeRexRefusalFragmentInjector(parent))
                .put(PayoutMethodsFragment::class.java, AppComponentImpl.payoutMethodsFragmentInjector(parent))
                .put(PayoutUserFormFragment::class.java, AppComponentImpl.payoutUserFormFragmentInjector(parent))
                .put(PayPalFormFragment::class.java, AppComponentImpl.payPalFormFragmentInjector(parent))
                .put(BankAccountFormFragment::class.java, AppComponentImpl.bankAccountFormFragmentInjector(parent))
                .put(SellerShipmentCancellationFragment::class.java, AppComponentImpl.sellerShipmentCancellationFragmentInjector(parent))
                .put(SellerShipmentManagementLightFragment::class.java, AppComponentImpl.sellerShipmentManagementLightFragmentInjector(parent))
                .put(SellerShipmentManagementFullFragment::class.java, AppComponentImpl.sellerShipmentManagementFullFragmentInjector(parent))
                .put(SellerShippingLabelFragment::class.java, AppComponentImpl.sellerShippingLabelFragmentInjector(parent))
                .put(TransactionsTYPFragment::class.java, AppComponentImpl.transactionsTYPFragmentInjector(parent))
                .put(BrameLinFragment::class.java, AppComponentImpl.brameLinFragmentInjector(parent))
                .put(NewBuyerOnboardingFragment::class.java, AppComponentImpl.newBuyerOnboardingFragmentInjector(parent))
                .put(NewBuyNowBuyerOnboardingFragment::class.java, AppComponentImpl.newBuyNowBuyerOnboardingFragmentInjector(parent))
                .put(ConsistentBuyerOnboardingFragment::class.java, AppComponentImpl.consistentBuyerOnboardingFragmentInjector(parent))
                .put(SellerOnboardingFragment::class.java, AppComponentImpl.sellerOnboardingFragmentInjector(parent))
                .put(TransactionsErrorPageFragment::class.java, AppComponentImpl.transactionsErrorPageFragmentInjector(parent))
                .put(DraroDexFragment::class.java, AppComponentImpl.draroDexFragmentInjector(parent))
                .put(ManageMyTransactionsListFragment::class.java, AppComponentImpl.manageMyTransactionsListFragmentInjector(parent))
                .put(ManageMyTransactionsRoleSlideFragment::class.java, AppComponentImpl.manageMyTransactionsRoleSlideFragmentInjector(parent))
                .put(ManageMyTransactionsDetailFragment::class.java, AppComponentImpl.manageMyTransactionsDetailFragmentInjector(parent))
                .put(TrackShipmentFragment::class.java, AppComponentImpl.trackShipmentFragmentInjector(parent))
                .put(SellerConfirmShipmentFragment::class.java, AppComponentImpl.sellerConfirmShipmentFragmentInjector(parent))
                .put(ServicePointsSelectionFragment::class.java, AppComponentImpl.servicePointsSelectionFragmentInjector(parent))
                .put(ServicePointsMapFragment::class.java, AppComponentImpl.servicePointsMapFragmentInjector(parent))
                .put(ServicePointsListFragment::class.java, AppComponentImpl.servicePointsListFragmentInjector(parent))
                .put(ServicePointDetailFragment::class.java, AppComponentImpl.servicePointDetailFragmentInjector(parent))
                .put(SellerConfirmReturnFragment::class.java, AppComponentImpl.sellerConfirmReturnFragmentInjector(parent))
                .put(SellerConfirmReturnTYPFragment::class.java, AppComponentImpl.sellerConfirmReturnTYPFragmentInjector(parent))
                .put(GalroDexFragment::class.java, AppComponentImpl.galroDexFragmentInjector(parent))
                .put(TorveToRequestFragment::class.java, AppComponentImpl.torveToRequestFragmentInjector(parent))
                .put(TorveToPositiveTYPFragment::class.java, AppComponentImpl.torveToPositiveTYPFragmentInjector(parent))
                .put(TorveToNegativeTYPFragment::class.java, AppComponentImpl.torveToNegativeTYPFragmentInjector(parent))
                .put(SellerKYCStepOneFragment::class.java, AppComponentImpl.sellerKYCStepOneFragmentInjector(parent))
                .put(SellerKYCStepTwoFragment::class.java, AppComponentImpl.sellerKYCStepTwoFragmentInjector(parent))
                .put(SellerOfferFragment::class.java, AppComponentImpl.sellerOfferFragmentInjector(parent))
                .put(SellerOfferOnboardingFragment::class.java, AppComponentImpl.sellerOfferOnboardingFragmentInjector(parent))
                .put(SellerOfferErrorFragment::class.java, AppComponentImpl.sellerOfferErrorFragmentInjector(parent))
                .put(BuyerSaleRefuseFragment::class.java, AppComponentImpl.buyerSaleRefuseFragmentInjector(parent))
                .put(SelmeRexCancelFragment::class.java, AppComponentImpl.selmeRexCancelFragmentInjector(parent))
                .put(NewBrameLinFragment::class.java, AppComponentImpl.newBrameLinFragmentInjector(parent))
                .put(ConfirmIdentityErrorFragment::class.java, AppComponentImpl.confirmIdentityErrorFragmentInjector(parent))
                .put(BuyerItemReturnFragment::class.java, AppComponentImpl.buyerItemReturnFragmentInjector(parent))
                .put(TwoFactorAuthenticatorActivity::class.java, AppComponentImpl.twoFactorAuthenticatorActivityInjector(parent))
                .put(UserDataSettingsFragment::class.java, AppComponentImpl.userDataSettingsFragmentInjector(parent))
                .put(UserPublicNameDialogFragment::class.java, AppComponentImpl.userPublicNameDialogFragmentInjector(parent))
                .put(UserProfileActivity::class.java, AppComponentImpl.userProfileActivityInjector(parent))
                .put(VerticalCactusDialogFragment::class.java, AppComponentImpl.verticalCactusDialogFragmentInjector(parent))
                .put(VerticalCactusBottomSheet::class.java, AppComponentImpl.verticalCactusBottomSheetInjector(parent))
                .put(WebFragment::class.java, AppComponentImpl.webFragmentInjector(parent))
                .put(WebNavigationDialogFragment::class.java, AppComponentImpl.webNavigationDialogFragmentInjector(parent))
                // The three tab fragments hosted by the saved sections screen use this subcomponent's own injectors.
                .put(SavedSearchesFragment::class.java, savedSearchesInjector)
                .put(FavoritesAdsFragment::class.java, favoritesAdsInjector)
                .put(FenlaToFragment::class.java, fenlaToInjector)
                .build(),
            ImmutableMap.of()
        )
    }

    companion object {
        /**
         * Returns the parent component the subcomponent was built with. Because `parent` is a val
         * set in the constructor, the result is the same for the subcomponent's whole lifetime.
         */
        @JvmStatic
        fun parentOf(subcomponent: SavedSectionsSubcomponent): AppComponentImpl = subcomponent.parent

        /**
         * Returns the stored self reference, which is always the same object as the argument.
         */
        @JvmStatic
        fun selfOf(subcomponent: SavedSectionsSubcomponent): SavedSectionsSubcomponent = subcomponent.self

        /**
         * Creates a new SelectedTabProvider on each call rather than caching one. Callers that
         * need a single shared instance must keep the result themselves.
         */
        @JvmStatic
        fun selectedTabProviderOf(subcomponent: SavedSectionsSubcomponent): SelectedTabProvider {
            // Uses the fragment captured at construction, the same one wrapped for
            // SavedTabsFactory and given to the presenter, rather than any fragment later passed
            // to inject.
            val fragment = subcomponent.fragment
            return SelectedTabProvider(fragment)
        }
    }
}
