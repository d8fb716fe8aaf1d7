/*
 * Focus-change callback for a CactusFieldLayout. When focus is lost and the counter is below the
 * layout's minimum mandatory length, it sets the error text and shows the error view.
 */
package it.subito.common.ui.widget.layout;


import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CactusFieldLayoutFocusListener implements Function1<Boolean, Unit> {
    public final CactusFieldLayout $fieldLayout;

    public CactusFieldLayoutFocusListener(CactusFieldLayout cactusFieldLayout) {
        this.$fieldLayout = cactusFieldLayout;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Unit invoke(Boolean bool) {
        boolean booleanValue = bool.booleanValue();
        CactusFieldLayout cactusFieldLayout = this.$fieldLayout;
        // A minimum of 0 turns the check off, and gaining focus never shows an error. Example:
        // with a minimum of 10, losing focus at count 7 shows the error, while count 10 does not.
        if (cactusFieldLayout.getMinMandatoryLength() != 0 && !booleanValue) {
            if (cactusFieldLayout.getCounterView().getCount() < cactusFieldLayout.getMinMandatoryLength()) {
                // error text shown when the field lost focus while shorter than the mandatory length
                cactusFieldLayout.getErrorView().setText(cactusFieldLayout.getContext().getString(2132018351));
                cactusFieldLayout.setErrorVisible(true);
            }
            return Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }
}
