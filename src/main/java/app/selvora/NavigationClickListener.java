/*
 * Maps a view click to one of seven actions by kind, casting target to that action's type. The
 * actions are: invoke a ViewSupplier, the location renderer's content click, navigate up from
 * night settings, E6_2.C1, Q_2.j, send a recover-password intent to the login activity, or, for
 * any other kind, navigate up from a shop detail.
 */
package app.selvora;

import android.view.View;

import com.fenlelia.messaging.core.conversation.ui.renderers.LocationMessageRenderer;

import app.screens.ViewSupplier;
import app.ui.navigation2.AppNavigation;
import io.didomi.sdk.E6_2;
import io.didomi.sdk.Q_2;

import it.subito.login.impl.LoginActivity;
import it.subito.login.impl.LoginIntent;
import it.subito.night.impl.settings.NightSettingsActivity;
import it.subito.shops.impl.detail.ShopDetailActivity;

public final class NavigationClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public NavigationClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Kinds 0 to 5 each have their own case; 6 and above all go to the shop detail branch.
        switch (this.kind) {
            case 0:
                ((ViewSupplier) this.target).invoke();
                return;
            case 1:
                LocationMessageRenderer.handleContentClick((LocationMessageRenderer) this.target, view);
                return;
            case 2:
                {
                    int i = NightSettingsActivity.NO_VALUE;
                    // Navigation goes through AppNavigation with the activity as argument instead
                    // of calling back into the activity; the default branch does the same.
                    AppNavigation.navigateUp((NightSettingsActivity) this.target);
                    return;
                }
            case 3:
                E6_2.C1((E6_2) this.target, view);
                return;
            case 4:
                Q_2.j((Q_2) this.target, view);
                return;
            case 5:
                {
                    LoginActivity activity = (LoginActivity) this.target;
                    int i4 = LoginActivity.DEFAULT_FLAGS;
                    // Recovery is requested as a LoginIntent dispatched to the activity, which
                    // then decides what to show.
                    activity.dispatch(LoginIntent.RecoverPassword.INSTANCE);
                    return;
                }
            default:
                {
                    int value = ShopDetailActivity.DEFAULT_VALUE;
                    ShopDetailActivity activity = (ShopDetailActivity) this.target;
                    AppNavigation.navigateUp(activity);
                    return;
                }
        }
    }
}
