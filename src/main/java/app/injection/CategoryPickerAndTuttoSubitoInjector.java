/*
 * Serves as both a view binder and an activity or fragment injector over one component. bind picks
 * its target by kind: 0 fills a CategoryPickerView's categoriesUseCase, and any other value fills
 * a TuttoSubitoViewImpl's urlLauncher; inject ignores kind and always sets a
 * DeletionProcessingFragment's tracker.
 */
package app.injection;

import android.view.View;

import dagger.android.AndroidInjector;
import app.tracking.event.Tracker2;
import binding.ViewBinder;
import it.subito.home.impl.widgets.tuttosubito.TuttoSubitoViewImpl;
import it.subito.search.impl.category.CategoryPickerView;
import it.subito.settings.deletion.impl.DeletionProcessingFragment;

final class CategoryPickerAndTuttoSubitoInjector implements ViewBinder, AndroidInjector {
    /**
     * Fixed at construction; a view of the wrong type for the chosen branch fails with
     * ClassCastException.
     */
    public final int kind;
    private final AppComponentImpl component;

    public CategoryPickerAndTuttoSubitoInjector(AppComponentImpl component, int kind) {
        this.kind = kind;
        this.component = component;
    }

    @Override
    public void bind(View view) {
        switch (kind){
            case 0:
                ((CategoryPickerView)view).categoriesUseCase = this.component.createCategoriesUseCase();
                break;

            default:
                ((TuttoSubitoViewImpl)view).urlLauncher = AppComponentImpl.getCmpConfig(this.component);
                break;
        }
    }

    @Override
    public void inject(Object target) {
        ((DeletionProcessingFragment)target).tracker = AppComponent.getPushTokenProvider(this.component).get();
    }
}
