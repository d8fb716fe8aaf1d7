/*
 * Serves two roles with one AppComponentImpl. As an AndroidInjector it fills the tracker and toast
 * proxy of a SubitoConversationActivity, and as a ViewBinder it wires routers, session status and
 * a complaint toggle into an AdComplaintView. ActivityInjectorFactory3 creates it for the injector
 * role and AdComplaintViewSubcomponentBuilder for the binder role. Neither path stores the target,
 * which arrives as the method argument.
 */
package app.injection;

import android.view.View;

import binding.ViewBinder;
import dagger.android.AndroidInjector;
import feature.toggles.NoOpToggleProvider;
import it.subito.complaint.impl.presentation.block.AdComplaintView;
import it.subito.messaging.impl.SubitoConversationActivity;
import app.tracking.event.Tracker2;
import toggles.addetail.AdComplaintToggle;

final class AdComplaintViewSubcomponent implements ViewBinder, AndroidInjector {
    private final AppComponentImpl component;

    public AdComplaintViewSubcomponent(AppComponentImpl appComponentImpl) {
        this.component = appComponentImpl;
    }

    @Override
    public void inject(Object instance) {
        SubitoConversationActivity subitoConversationActivity = (SubitoConversationActivity) instance;
        AppComponentImpl appComponentImpl = this.component;
        // The tracker field receives the value from the component's push token provider, and the
        // toast proxy comes from a component factory method.
        subitoConversationActivity.tracker = AppComponentImpl.getPushTokenProvider(appComponentImpl).get();
        subitoConversationActivity.toastProxy = AppComponentImpl.createToastProxy(appComponentImpl);
    }

    @Override
    public void bind(View view) {
        AdComplaintView adComplaintView = (AdComplaintView) view;
        AppComponentImpl appComponentImpl = this.component;
        adComplaintView.complaintRouter = AppComponentImpl.notificationSettingsFragmentInjector(appComponentImpl).get();
        adComplaintView.sessionStatusProvider = AppComponent.getBroadcastProvider(appComponentImpl).get();
        // A new toggle is built on every bind from the no-op local provider plus the component's
        // remote toggle provider.
        adComplaintView.adComplaintConfigToggle = new AdComplaintToggle(NoOpToggleProvider.INSTANCE, AppComponentImpl.getRemoteToggleProvider(appComponentImpl).get());
        adComplaintView.loginRouter = AppComponentImpl.getLoginRouter(appComponentImpl);
    }
}
