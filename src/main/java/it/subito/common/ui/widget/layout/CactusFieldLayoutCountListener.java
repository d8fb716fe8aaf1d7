/*
 * Callback for a CactusFieldLayout that takes a new count, writes it into the layout's counter
 * view and, in one case, hides the layout's error.
 */
package it.subito.common.ui.widget.layout;

import android.view.View;


import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CactusFieldLayoutCountListener implements Function1<Integer, Unit> {
    public final CactusFieldLayout $fieldLayout;
    public final View $view;

    public CactusFieldLayoutCountListener(CactusFieldLayout cactusFieldLayout, View view) {
        this.$fieldLayout = cactusFieldLayout;
        this.$view = view;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Unit invoke(Integer num) {
        int intValue = num.intValue();
        CactusFieldLayout cactusFieldLayout = this.$fieldLayout;
        cactusFieldLayout.getCounterView().setCount(intValue);
        // The error is hidden only while the watched view has focus; without focus the count still
        // updates but any visible error stays on screen.
        if (this.$view.hasFocus()) {
            cactusFieldLayout.setErrorVisible(false);
        }
        return Unit.INSTANCE;
    }
}
