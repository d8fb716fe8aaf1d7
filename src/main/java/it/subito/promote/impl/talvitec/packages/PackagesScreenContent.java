/*
 * Redraws the whole packages screen by passing fifteen captured values to packagesWrapper: the
 * promo model, header and item lists, ad summary bar, back, help, package-selected, confirm and
 * cancel callbacks, four modal callbacks, modifier and scroll state. Two change-flag words travel
 * with them, and the call returns Unit.
 */
package it.subito.promote.impl.talvitec.packages;

import androidx.compose.foundation.ScrollState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.compose.widgets.SummaryBarModel;

import lists.StableList;

import it.subito.promote.impl.talvitec.promo.PromoModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PackagesScreenContent implements Function2 {
    public final PromoModel promo;
    public final StableList header;
    public final StableList items;
    public final SummaryBarModel adSummary;
    public final Function0 onBack;
    public final Function0 onHelp;
    public final Function1 onPackageSelected;
    public final Function0 onConfirm;
    public final Function0 onCancel;
    public final Function1 showModal;
    public final Function2 showModalPackage;
    public final Function1 showModalOption;
    public final Function1 showModalProduct;
    public final Modifier modifier;
    public final ScrollState scrollState;
    public final int changed;
    public final int changed1;

    /**
     * Parameters map to fields in the same order; the two trailing ints are the flag words,
     * changed first.
     */
    public PackagesScreenContent(PromoModel promoModel, StableList immutableList, StableList immutableList2, SummaryBarModel summaryBarModel, Function0 function0, Function0 function02, Function1 function1, Function0 function03, Function0 function04, Function1 function12, Function2 function2, Function1 function13, Function1 function14, Modifier modifier2, ScrollState scrollState2, int i, int i2) {
        this.promo = promoModel;
        this.header = immutableList;
        this.items = immutableList2;
        this.adSummary = summaryBarModel;
        this.onBack = function0;
        this.onHelp = function02;
        this.onPackageSelected = function1;
        this.onConfirm = function03;
        this.onCancel = function04;
        this.showModal = function12;
        this.showModalPackage = function2;
        this.showModalOption = function13;
        this.showModalProduct = function14;
        this.modifier = modifier2;
        this.scrollState = scrollState2;
        this.changed = i;
        this.changed1 = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Only the first flag word gets 1 ORed in, which forces packagesWrapper to recompose; the
        // second word carries the change bits for parameters beyond the first word's capacity and
        // goes through updateChangedFlags without that bit.
        PackagesWrapperKt.packagesWrapper(this.promo, this.header, this.items, this.adSummary, this.onBack, this.onHelp, this.onPackageSelected, this.onConfirm, this.onCancel, this.showModal, this.showModalPackage, this.showModalOption, this.showModalProduct, this.modifier, this.scrollState, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.changed1));
        return Unit.INSTANCE;
    }
}
