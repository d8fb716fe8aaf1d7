/*
 * LiveData observer that forwards each emitted value to one of two views, chosen by kind: kind 0
 * renders an AdMainInfoViewState into an AdMainInfoViewImpl, and any other kind renders a
 * TuttoSubitoViewState into a TuttoSubitoViewImpl. The stored context is passed through to the
 * matching render method.
 */
package app.maininfo;

import android.content.Context;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;

import it.subito.admaininfo.impl.AdMainInfoViewImpl;
import it.subito.home.impl.widgets.tuttosubito.TuttoSubitoViewImpl;
import it.subito.home.impl.widgets.tuttosubito.TuttoSubitoViewState;

public final class HomeViewObserver implements Observer {

    public final int kind;
    public final ViewGroup group;
    public final Context context;

    public HomeViewObserver(ViewGroup group, int kind, Context context) {
        this.kind = kind;
        this.group = group;
        this.context = context;
    }

    @Override
    public final void onChanged(Object obj) {
        // Both group and the emitted value are cast to the types of the chosen branch, so a
        // mismatched kind, group or value throws ClassCastException.
        switch (this.kind) {
            case 0:
                AdMainInfoViewState adMainInfoViewState = (AdMainInfoViewState) obj;
                AdMainInfoViewImpl.renderViewState((AdMainInfoViewImpl) this.group, this.context, adMainInfoViewState);
                return;
            default:
                TuttoSubitoViewState tuttoSubitoViewState = (TuttoSubitoViewState) obj;
                TuttoSubitoViewImpl.render((TuttoSubitoViewImpl) this.group, this.context, tuttoSubitoViewState);
                return;
        }
    }
}
