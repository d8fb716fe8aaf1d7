/*
 * Fills an AdInfocarView's fields from the component when bind is called. Each bind calls get() on
 * the infocar block provider again for the interactor, and the cast throws a ClassCastException
 * for any other kind of View.
 */
package app.injection;

import android.view.View;

import binding.ViewBinder;
import it.subito.addetail.impl.ui.blocks.infocar.view.AdInfocarView;

final class AdInfocarViewInjector implements ViewBinder {
    private final AppComponentImpl appComponent;

    AdInfocarViewInjector(AppComponentImpl appComponent2) {
        this.appComponent = appComponent2;
    }

    @Override
    public final void bind(View view) {
        AdInfocarView adInfocarView = (AdInfocarView) view;
        adInfocarView.interactor = AppComponentImpl.getInfocarBlockProvider(this.appComponent).get();
        adInfocarView.contextProvider = AppComponentImpl.getThreadApi(this.appComponent);
    }
}
