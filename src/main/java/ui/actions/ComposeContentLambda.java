/*
 * Dispatches one of three screen-level composable calls through a single Function2. Four
 * Object-typed slots are reused, and their meaning depends on kind. Construction fixes kind and
 * fills the slots, and invoke later casts them back for its branch, so a slot holding the wrong
 * type fails only at invocation. Every branch needs the second argument to be an Integer.
 */
package ui.actions;

import app.lazy.LazyBase;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import it.subito.categoryselection.impl.CategorySelectionComposables;
import it.subito.categoryselection.impl.CategorySelectionViewState;
import it.subito.transactions.impl.actions.sellershowpurchase.bankaccount.BankAccountFormScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposeContentLambda implements Function2 {
    public final int kind;
    /**
     * Holds a String title in kinds 0 and 2, but the view state in kind 1.
     */
    public final Object $title;
    /**
     * Declared as LazyBase, yet read as a Function0 in kind 0 and as a Function1 in kinds 1 and 2.
     */
    public final LazyBase $thankyouTextOnClick;
    public final Object $modifier;
    /**
     * Holds a Function0 in kinds 0 and 1, and a String in kind 2.
     */
    public final Object $selectedCategory;
    public final int $$changed;

    /**
     * Always sets kind 1. It casts the first Function1 to LazyBase, so a Function1 that is not a
     * LazyBase throws here rather than at invoke.
     */
    public ComposeContentLambda(CategorySelectionViewState categorySelectionViewState, Function1 function1, Function1 function12, Function0 function0, int i) {
        this.kind = 1;
        this.$title = categorySelectionViewState;
        this.$thankyouTextOnClick = (LazyBase) function1;
        this.$modifier = function12;
        this.$selectedCategory = function0;
        this.$$changed = i;
    }

    /**
     * Takes kind from i2. A value of 0 shows the thank-you content, and any value other than 0 or
     * 1 builds the IBAN field. Kind 1 must come from the other constructor, because invoke would
     * cast this String title to CategorySelectionViewState.
     */
    public ComposeContentLambda(String str, Object obj, LazyBase lazyBase, Modifier modifier, int i, int i2) {
        this.kind = i2;
        this.$title = str;
        this.$selectedCategory = obj;
        this.$thankyouTextOnClick = lazyBase;
        this.$modifier = modifier;
        this.$$changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // Kinds 0 and 1 OR bit 1 into the flags and normalise them, while the default
                // branch passes $$changed raw.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                Function0 function0 = (Function0) this.$thankyouTextOnClick;
                Modifier modifier = (Modifier) this.$modifier;
                // The slot named selectedCategory goes in as the first Function0 and
                // thankyouTextOnClick as the second. Swapping them at construction would swap the
                // two callbacks.
                FakeDoorThankYou.showThankYouContent((String) this.$title, (Function0) this.$selectedCategory, function0, modifier, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                CategorySelectionComposables.CategorySelectionScreen((CategorySelectionViewState) this.$title, (Function1) this.$thankyouTextOnClick, (Function1) this.$modifier, (Function0) this.$selectedCategory, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                Modifier modifier = (Modifier) this.$modifier;
                return BankAccountFormScreenKt.IbanField(this.$$changed, composer, modifier, (String) this.$title, (String) this.$selectedCategory, (Function1) this.$thankyouTextOnClick);
            }
        }
    }
}
