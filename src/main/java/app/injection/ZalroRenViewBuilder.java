package app.injection;

import android.view.View;

import java.util.Objects;

import transactions.error.Requirements;
import it.subito.addetail.impl.ui.blocks.reply.ZalroRenView;
import views.ViewComponent;

final class ZalroRenViewBuilder implements ViewComponent.Builder {
    private final AppComponent component;
    private ZalroRenView view;

    ZalroRenViewBuilder(AppComponent component) {
        this.component = component;
    }

    @Override
    public ViewComponent.Builder withView(View view) {
        Objects.requireNonNull(view);
        // A view of another type throws ClassCastException and leaves any earlier view unchanged.
        this.view = (ZalroRenView) view;
        return this;
    }

    @Override
    public ViewComponent build() {
        Requirements.checkBuilderRequirement(this.view, ZalroRenView.class);
        // The checked view is handed to the built component.
        return new ZalroRenViewComponent(this.component, this.view);
    }
}
