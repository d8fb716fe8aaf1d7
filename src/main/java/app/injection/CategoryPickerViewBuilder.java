/*
 * Holds a CategoryPickerView until build, which checks that it was set and returns the two-way
 * injector with kind 0, the branch of bind that fills a CategoryPickerView rather than a
 * TuttoSubitoViewImpl.
 */
package app.injection;

import android.view.View;

import binding.ViewBinder;
import it.subito.search.impl.category.CategoryPickerView;

final class CategoryPickerViewBuilder implements ViewBinder.ViewBuilder {
    private final AppComponentImpl component;
    private CategoryPickerView pickerView;

    CategoryPickerViewBuilder(AppComponentImpl component) {
        this.component = component;
    }

    @Override
    public final ViewBinder.ViewBuilder view(View view) {
        CategoryPickerView view2 = (CategoryPickerView)view;
        // A null view throws NullPointerException here.
        view2.getClass();
        this.pickerView = view2;
        return this;
    }

    @Override
    public final ViewBinder build() {
        dagger.internal.Preconditions.checkBuilderRequirement(this.pickerView, CategoryPickerView.class);
        return new CategoryPickerAndTuttoSubitoInjector(this.component, 0);
    }
}
