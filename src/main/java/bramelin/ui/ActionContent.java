/*
 * Stores two values, a Modifier and flags, and on invoke passes them with the Composer to one of
 * three composables chosen by kind. The two value slots hold different types for each kind and are
 * cast only at call time, so a mismatched pair throws ClassCastException when invoked, not when
 * constructed.
 */
package bramelin.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import it.subito.transactions.impl.actions.managemytransactions.detail.components.DigitalAssistantComponents;
import it.subito.userdata.impl.UserDataSettingsContentKt;
import it.subito.userdata.impl.UserDataSettingsViewState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ActionContent implements Function2 {
	public final int kind;

	public ActionContent(Object first, Object second, Modifier modifier, int i, int kind) {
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
			// Kinds 0 and 1 expect a String and an kotlinx.collections.immutable.ImmutableList. Any other kind expects a
			// UserDataSettingsViewState and a Function0. Only kind 0 sets bit 0 and remaps the
			// flags.
			BrameLinInformativeContent.Body(RecomposeScopeImplKt.updateChangedFlags(i | 1), composer, modifier, (String)first, (kotlinx.collections.immutable.ImmutableList)second);
			return Unit.INSTANCE;
			case 1:
			// Kind 1 hands over the stored flags unchanged and returns the callee's own result
			// rather than Unit.
			return DigitalAssistantComponents.DigitalAssistantCard(i, composer, modifier, (String)first, (kotlinx.collections.immutable.ImmutableList)second);
			default:
			return UserDataSettingsContentKt.recomposeBottomBar(i, composer, modifier, (UserDataSettingsViewState)first, (Function0)second);
		}
	}

	public final Object first;
	public final Object second;
	public final int flags;
	public final Modifier modifier;
}
