/*
 * Gives a ReplyProNumberActivity its presenter. On each inject call the presenter is built from a
 * session store taken from AppComponent, a new PhoneValidator and a new VerticalInteractor.
 */
package app.injection;

import app.providers8.UserSessionStore;
import app.ui.contract.PhoneValidator;
import app.ui.contract.ReplyProNumberPresenter;
import vertical.VerticalInteractor;
import dagger.android.AndroidInjector;
import it.subito.zalroren.impl.replypronumber.ReplyProNumberActivity;

final class ReplyProNumberInjector implements AndroidInjector {
    /**
     * The activity captured at construction. This, and not the object passed to inject, becomes
     * the presenter's first argument.
     */
    private final ReplyProNumberActivity activity;
    private final AppComponentImpl appComponent;

    ReplyProNumberInjector(AppComponentImpl appComponent2, ReplyProNumberActivity replyProNumberActivity) {
        this.appComponent = appComponent2;
        this.activity = replyProNumberActivity;
    }

    @Override
    public final void inject(Object instance) {
        ReplyProNumberActivity replyProNumberActivity2 = (ReplyProNumberActivity) instance;
        UserSessionStore accountNodes = AppComponent.getUserSessionStore(this.appComponent);
        PhoneValidator phoneValidator = new PhoneValidator();
        VerticalInteractor verticalInteractor = new VerticalInteractor();
        ReplyProNumberActivity replyProNumberActivity3 = this.activity;
        // The presenter is assigned to the inject argument but constructed with the captured
        // activity. The two refer to the same screen only when the same instance was used to
        // create this injector.
        replyProNumberActivity2.presenter = new ReplyProNumberPresenter(replyProNumberActivity3, accountNodes, phoneValidator, verticalInteractor);
    }
}
