/*
 * Assembles a ZalroRenPresenter from component services and newly made helpers, then sets the
 * host's presenter and toastProxy. The reply use case combines the reply sender, the item
 * repository, a pro-categories toggle over the remote toggles, and a tracker. The public user name
 * use case wraps the public user data repository.
 */
package app.injection;

import app.providers8.UserSessionStore;
import app.reply.ReplySender;
import app.tracking.event.Tracker2;
import dagger.android.AndroidInjector;
import feature.toggles.RemoteToggleProvider;
import it.subito.thread.api.DispatcherProvider;
import it.subito.userdata.impl.PublicUserDataRepositoryImpl;
import it.subito.zalroren.impl.messaging.GetPublicUserNameUseCaseImpl;
import it.subito.zalroren.impl.messaging.ReplyErrorMapper;
import it.subito.zalroren.impl.messaging.ZalroRenActivity;
import it.subito.zalroren.impl.messaging.ZalroRenMessagingUseCaseImpl;
import it.subito.zalroren.impl.messaging.ZalroRenPresenter;
import session.credentials.SessionState;
import toggles.addetail.ProFenveDexAllowedCategoriesToggle;
import vertical.VerticalInteractor;

/**
 * Gives ZalroRenActivity a new presenter and toast proxy on each inject call.
 */
final class ZalroRenActivityInjector implements AndroidInjector {
    private final AppComponent component;
    /**
     * Captured when the factory creates the injector. The presenter gets this activity as its
     * first argument, while the fields are set on the host passed to inject.
     */
    private final ZalroRenActivity activity;

    ZalroRenActivityInjector(AppComponent component, ZalroRenActivity activity) {
        this.component = component;
        this.activity = activity;
    }

    @Override
    public void inject(Object host) {
        ZalroRenActivity activity = (ZalroRenActivity) host;
        AppComponent appComponent = this.component;
        // The trackers, session state, toggles, repository and sender all come from get calls made
        // during inject, not at construction.
        Tracker2 tracker = AppComponent.getPushTokenProvider(appComponent).get();
        SessionState sessionState = AppComponent.getBroadcastProvider(appComponent).get();
        // ReplyErrorMapper, VerticalInteractor and the reply use case are created fresh per injection
        // rather than taken from the component.
        ReplyErrorMapper mapper = new ReplyErrorMapper();
        UserSessionStore userStore = AppComponent.getUserSessionStore(appComponent);
        VerticalInteractor interactor = new VerticalInteractor();
        RemoteToggleProvider remoteToggles = AppComponent.getRemoteToggleProvider(appComponent).get();
        // The cast requires the repository provider's get to return a
        // PublicUserDataRepositoryImpl; otherwise it throws ClassCastException.
        GetPublicUserNameUseCaseImpl publicUserName = new GetPublicUserNameUseCaseImpl(
                (PublicUserDataRepositoryImpl) AppComponent.getPublicUserDataRepository(appComponent).get());
        DispatcherProvider dispatchers = AppComponent.getThreadApi(appComponent);
        ReplySender sender = AppComponent.getReplySender(appComponent).get();
        // Built over the remoteToggles fetched above, so both are new objects on each inject call.
        ProFenveDexAllowedCategoriesToggle proConfiguration = new ProFenveDexAllowedCategoriesToggle(remoteToggles);
        // This is a second get on the same provider. The reply use case receives this value and
        // the presenter receives the first one.
        Tracker2 tracker2 = AppComponent.getPushTokenProvider(appComponent).get();
        ZalroRenMessagingUseCaseImpl useCase = new ZalroRenMessagingUseCaseImpl(
                sender, AppComponent.getItemRepository(appComponent), proConfiguration, tracker2);
        ZalroRenActivity activity2 = this.activity;
        activity.presenter = new ZalroRenPresenter(
                activity2,
                tracker,
                sessionState,
                mapper,
                userStore,
                interactor,
                publicUserName,
                dispatchers,
                useCase
        );
        // Set after the presenter. A second inject call replaces both fields.
        activity.toastProxy = AppComponent.createToastProxy(appComponent);
    }
}
