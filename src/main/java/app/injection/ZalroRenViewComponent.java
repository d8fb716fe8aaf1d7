package app.injection;

import android.view.View;

import binding.ViewBinder;
import it.subito.addetail.impl.ui.blocks.reply.ZalroRenActions;
import it.subito.addetail.impl.ui.blocks.reply.ZalroRenView;
import it.subito.common.ui.widget.SnackbarFactory;
import it.subito.zalroren.impl.messaging.ZalroRenMessagingHook;
import it.subito.userdata.impl.publicname.PublicNameDialogMarker;

/**
 * Fills an ZalroRenView's fields. The constructor builds the presenter's dependency chain once per
 * instance, and bind assigns fields to the view it is given.
 */
final class ZalroRenViewComponent implements ViewBinder {
    private final AppComponentImpl component;
    private dagger.internal.Provider<ZalroRenActions> replyViewModelProvider;

    /**
     * The presenter's collaborators come from the component.
     */
    ZalroRenViewComponent(AppComponentImpl component, ZalroRenView view) {
        this.component = component;
        // The presenter is built once, on the constructor's view, not on the view later passed to bind.
        this.replyViewModelProvider = dagger.internal.DoubleCheck.provider(() -> component.zalroRenPresenter(view));
    }

    @Override
    public final void bind(View view) {
        ZalroRenView target = (ZalroRenView) view;
        // Only presenter comes from the provider built in the constructor. The other fields are
        // read from the component or created on every bind.
        target.presenter = this.replyViewModelProvider.get();
        // The messaging hook and the public-name dialog marker are new instances on every bind.
        target.zalroRenRouter = new ZalroRenMessagingHook();
        target.loginRouter = AppComponentImpl.getLoginRouter(this.component);
        // This IntentFactory is the app.adlist one: it opens the chat about an ad.
        target.messagingRouter = this.component.replyMessagingRouter();
        target.transactionsRouter = AppComponentImpl.createTransactionsRouter(this.component);
        target.clipboard = this.component.replyMessageDisplay();
        target.factory = new PublicNameDialogMarker();
        target.snackbarProxy = new SnackbarFactory();
    }
}
