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
        // Wrong type or null is rejected at this call.
        CategoryPickerView view2 = (CategoryPickerView)view;
        view2.getClass();
        this.pickerView = view2;
        return this;
    }

    @Override
    public final ViewBinder build() {
        dagger.internal.Preconditions.checkBuilderRequirement(this.pickerView, CategoryPickerView.class);
        // CategoryPickerAndTuttoSubitoInjector's CategoryPickerView case (kind 0), run in place.
        return view -> ((CategoryPickerView) view).categoriesUseCase = this.component.createCategoriesUseCase();
    }
}
