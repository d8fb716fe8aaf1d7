package app.injection;

import android.view.View;

import app.adlist.IntentFactory;
import it.subito.common.ui.widget.ComponentProvider;
import app.messages.MessageDisplay;
import app.providers2.ConstantProviderA;
import app.providers2.ConstantProviderC;
import binding.ViewBinder;
import providers2.ViewDependencyProvider;
import app.wrappers.ProviderWrapper;
import di.factories.ImageGalleryFactory;
import di.providers2.ProviderModule;
import it.subito.addetail.impl.ui.blocks.reply.ZalroRenModelProvider;
import it.subito.addetail.impl.ui.blocks.reply.ZalroRenPresenter;
import it.subito.addetail.impl.ui.blocks.reply.ZalroRenView;
import it.subito.addetail.impl.usecase.AdDetailUseCaseProvider;
import it.subito.zalroren.impl.messaging.ZalroRenMessagingHook;
import it.subito.zalroren.impl.phone.PhoneVerificationProvider;
import it.subito.thread.impl.CoroutineHelperFactory;
import it.subito.userdata.impl.publicname.PublicNameDialogMarker;
import toggles.addetail.ConfigProvider;
import toggles.autocomplete.AutocompleteModel;

/**
 * Fills an ZalroRenView's fields. The constructor builds the presenter's dependency chain once per
 * instance, and bind assigns fields to the view it is given.
 */
final class ZalroRenViewComponent implements ViewBinder {
    private final AppComponentImpl component;
    private AdDetailUseCaseProvider replyInteractor;
    private AutocompleteModel replyMapper;
    private ProviderModule replyPresenter;
    private ConfigProvider replyRepository;
    private ImageGalleryFactory replyUseCase;
    private dagger.internal.Provider<ZalroRenPresenter> replyViewModelProvider;
    private dagger.internal.Provider viewHolder;
    private ComponentProvider phoneVerificationProvider;

    /**
     * Keep this build order. Each field must be assigned before a later line passes it on, or that
     * consumer receives null.
     */
    ZalroRenViewComponent(AppComponentImpl component, ZalroRenView view) {
        this.component = component;
        // The constructor's view is wrapped once. Both the phone verification provider and the
        // presenter provider are built on this wrapper, not on the view later passed to bind.
        this.viewHolder = dagger.internal.InstanceFactory.create(view);
        ViewDependencyProvider viewDependency = new ViewDependencyProvider(this.viewHolder, 0);
        this.phoneVerificationProvider = new ComponentProvider(1, this.viewHolder, new PhoneVerificationProvider(viewDependency, AppComponentImpl.getSocialLoginModule(component), AppComponentImpl.getNetworkModule(component)));
        this.replyUseCase = new ImageGalleryFactory(0, ConstantProviderC.getInstance(), AppComponentImpl.getRemoteToggleProvider(component));
        this.replyRepository = new ConfigProvider(ConstantProviderC.getInstance(), AppComponentImpl.getRemoteToggleProvider(component), 0);
        this.replyMapper = new AutocompleteModel(ConstantProviderC.getInstance(), AppComponentImpl.getRemoteToggleProvider(component), 1);
        // replyMapper must already be set here. replyUseCase, replyRepository and replyPresenter
        // must be set before replyInteractor is built.
        this.replyPresenter = new ProviderModule(ConstantProviderA.getInstance(), AppComponentImpl.transactionsTYPFragmentInjector(component), this.replyMapper, 2);
        this.replyInteractor = new AdDetailUseCaseProvider(AppComponentImpl.getEventStore(component), AppComponentImpl.broadcastProvider(component), this.replyUseCase, this.replyRepository, this.replyPresenter, AppComponentImpl.objectProvider68(component));
        // phoneVerificationProvider and replyInteractor must be set before this line.
        this.replyViewModelProvider = dagger.internal.DoubleCheck.provider(new ZalroRenModelProvider(this.viewHolder, AppComponentImpl.broadcastProvider(component), AppComponentImpl.getCampaigns(component), AppComponentImpl.getAdDetailTracker(component), AppComponentImpl.getNetworkModule(component), AppComponentImpl.getOcSource(component), AppComponentImpl.configLoader(component), this.phoneVerificationProvider, AppComponentImpl.getSavedSearchesAlt(component), AppComponentImpl.complaintProvider(component), AppComponentImpl.getTimeProvider(component), AppComponentImpl.getTrackingSource(component), AppComponentImpl.getShopsBridge(component), AppComponentImpl.getSecondaryOcSource(component), this.replyInteractor, CoroutineHelperFactory.getInstance()));
    }

    @Override
    public final void bind(View view) {
        ZalroRenView target = (ZalroRenView) view;
        // Only presenter comes from the provider built in the constructor. The other fields are
        // read from the component or created on every bind.
        target.presenter = this.replyViewModelProvider.get();
        // messagingHook and publicNameDialogMarker are new instances on every bind.
        target.messagingHook = new ZalroRenMessagingHook();
        target.loginRouter = AppComponentImpl.getLoginRouter(this.component);
        // get() returns Object, so the result is cast. A provider of another type throws
        // ClassCastException here. This IntentFactory is the app.adlist one.
        target.intentFactory = (IntentFactory)AppComponentImpl.getSingleSelectBottomSheet(this.component).get();
        target.transactionsRouter = AppComponentImpl.createTransactionsRouter(this.component);
        target.messageDisplay = (MessageDisplay)AppComponentImpl.getMessageDisplayProvider(this.component).get();
        target.publicNameDialogMarker = new PublicNameDialogMarker();
        target.eventLogger = ProviderWrapper.wrap(AppComponentImpl.getEventLogger(this.component));
    }
}
