/*
 * Sends the sign-up view a ToSChanged intent wrapping a HiddenFlagState of the new value whenever
 * the compound button's checked state changes. This includes programmatic setChecked changes, and
 * only the checked value is read.
 */
package app.ui.bindings4;

import android.widget.CompoundButton;

import it.subito.tos.impl.widget.ToSSignUpViewImpl;
import it.subito.tos.impl.widget.ToSSignUpViewIntent;
import it.subito.tos.impl.widget.WidgetFlagState;

public final class SubitoToSListener implements CompoundButton.OnCheckedChangeListener {

    public final ToSSignUpViewImpl view;

    public SubitoToSListener(ToSSignUpViewImpl toSSignUpViewImpl) {
        this.view = toSSignUpViewImpl;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton widget, boolean isChecked) {
        ToSSignUpViewIntent.ToSChanged changed = new ToSSignUpViewIntent.ToSChanged(new WidgetFlagState.HiddenFlagState(isChecked));
        this.view.dispatchViewIntent(changed);
    }
}
