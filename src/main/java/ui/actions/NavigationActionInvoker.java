/*
 * Bundles six no-argument actions, mostly back navigation and screen intents, behind one
 * Function0. It chooses the action by kind and casts the captured target to the matching screen or
 * list state. Side-effect actions return Unit, while the two query actions return boxed Booleans,
 * so callers must expect the result type that goes with the kind.
 */
package ui.actions;

import androidx.compose.foundation.lazy.LazyListState;

import it.subito.adin.impl.informative.InformativeActivity;
import it.subito.adin.impl.informative.InformativeViewIntent;
import it.subito.categoryselection.impl.CategorySelectionActivity;
import it.subito.promote.impl.cart.CartActivity;
import it.subito.promote.impl.talvitec.fakedoortyp.FakeDoorTyBottomSheet;
import it.subito.settings.changepassword.impl.ChangePasswordActivity;
import it.subito.settings.changepassword.impl.ChangePasswordIntent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NavigationActionInvoker implements Function0 {
    public final int kind;
    public final Object target;

    public NavigationActionInvoker(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.kind;
        Object obj = this.target;
        // One shared Unit result serves kinds 0, 1 and 2 and the default branch.
        Unit unit2 = Unit.INSTANCE;
        switch (i) {
            case 0:
                ((FakeDoorTyBottomSheet) obj).dismissAllowingStateLoss();
                return unit2;
            case 1:
                int defaultValue = InformativeActivity.DEFAULT_VALUE;
                ((InformativeActivity) obj).dispatch(InformativeViewIntent.OnBackButtonClicked.INSTANCE);
                return unit2;
            case 2:
                ((CategorySelectionActivity) obj).onBackPressed();
                return unit2;
            case 3:
                // Reports whether the list is scrolling at the moment of the call. The value is
                // read fresh each time and never cached.
                return Boolean.valueOf(((LazyListState) obj).isScrollInProgress());
            case 4:
                int stability = CartActivity.stability;
                // Reads the launching intent's boolean extra on each call and defaults to false
                // when it is absent, so an intent without that extra yields false.
                return Boolean.valueOf(((CartActivity) obj).getIntent().getBooleanExtra("key_modal", false));
            // Any kind outside 0 to 4 lands here and toggles new-password visibility.
            default:
                ((ChangePasswordActivity) obj).dispatch(ChangePasswordIntent.ToggleNewPasswordVisibility.INSTANCE);
                return unit2;
        }
    }
}
