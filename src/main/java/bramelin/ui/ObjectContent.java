/*
 * Keeps two untyped values, a Modifier and flags, and on invoke composes either a footer or a URI
 * selection item chosen by kind, casting the two values to that composable's parameter types. A
 * mismatched pair throws ClassCastException only at invoke time.
 */
package bramelin.ui;

import ads.labels.UriOptionFiltersRowItem;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import it.subito.selvora.impl.filtersactivity.composable.UriSelectionItemKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ObjectContent implements Function2 {
	public final int kind;

	public ObjectContent(Object first, Object second, Modifier modifier, int i, int kind) {
		this. kind = kind;
		this.first = first;
		this.second = second;
		this.modifier = modifier;
		flags = i;
	}

	@Override
	public final Object invoke(Object obj, Object obj1) {
		int kind = this. kind;
		int i = flags;
		Object first = this.first;
		Object second = this.second;
		Modifier modifier = this.modifier;
		Composer composer = (Composer)obj;
		((Integer)obj1).intValue();
		switch(kind) {
			case 0:
			// Kind 0 needs a String and an kotlinx.collections.immutable.ImmutableList. Any other kind needs a UriOptionFiltersRowItem
			// and a Function0.
			BrameLinFooter.Footer(RecomposeScopeImplKt.updateChangedFlags(i | 1), composer, modifier, (String)first, (kotlinx.collections.immutable.ImmutableList)second);
			return Unit.INSTANCE;
			default:
			// Both branches set bit 0 and remap the stored flags, but the Composer and flags sit
			// in different argument positions in the two calls.
			UriSelectionItemKt.UriSelectionItem((UriOptionFiltersRowItem)first, (Function0)second, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(i | 1));
			return Unit.INSTANCE;
		}
	}

	public final int flags;
	public final Object first;
	public final Object second;
	public final Modifier modifier;
}
