/*
 * Accepts an AdSafetyTipsView and builds a SafetyTipsAndShopDirectoryInjector over the shared
 * component; that object serves as the view binder here, and its bind fills the safety-tips view's
 * fields.
 */
package app.injection;

import android.view.View;

import binding.ViewBinder;
import it.subito.addetail.impl.ui.blocks.safetytips.AdSafetyTipsView;

final class AdSafetyTipsViewBuilder implements ViewBinder.ViewBuilder {
    private final AppComponentImpl component;
    private AdSafetyTipsView safetyTipsView;

    AdSafetyTipsViewBuilder(AppComponentImpl component) {
        this.component = component;
    }

    @Override
    public final ViewBinder.ViewBuilder view(View view) {
        AdSafetyTipsView view2 = (AdSafetyTipsView)view;
        // A null view makes getClass throw NullPointerException before the field is set.
        view2.getClass();
        this.safetyTipsView = view2;
        return this;
    }

    @Override
    public final ViewBinder build() {
        dagger.internal.Preconditions.checkBuilderRequirement(this.safetyTipsView, AdSafetyTipsView.class);
        // The stored view is only passed to dagger.internal.Preconditions.a. The binder gets the view again through bind.
        return new SafetyTipsAndShopDirectoryInjector(this.component);
    }
}
