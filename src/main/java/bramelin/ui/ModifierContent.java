/*
 * Holds a Modifier and flags and, on invoke, passes them with the Composer to a divider, a
 * carousel header or a name-description section, depending on kind.
 */
package bramelin.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import it.subito.adv.impl.widget.BranoTixCarouselKt;
import it.subito.userdata.impl.UserDataSettingsContentKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ModifierContent implements Function2 {
	public final int kind;

	public ModifierContent(Modifier modifier, int i, int kind) {
		this. kind = kind;
		this.modifier = modifier;
		flags = i;
	}

	@Override
	public final Object invoke(Object obj, Object obj1) {
		int kind = this. kind;
		int i = flags;
		Modifier modifier = this.modifier;
		Composer composer = (Composer)obj;
		((Integer)obj1).intValue();
		switch(kind) {
			case 0:
			// Only kind 0 sets bit 0 and remaps the flags, so flags 2 reach the divider as
			// updateChangedFlags(3); every other kind passes the stored flags unchanged and
			// returns the callee's result.
			BrameLinDividerKt.BrameLinDivider(modifier, composer, RecomposeScopeImplKt.updateChangedFlags(i | 1));
			return Unit.INSTANCE;
			case 1:
			return BranoTixCarouselKt.Header(modifier, composer, i);
			default:
			return UserDataSettingsContentKt.recomposeNameDescription(modifier, composer, i);
		}
	}

	public final Modifier modifier;
	public final int flags;
}
