/*
 * Captures every argument of BrameLinTopBar so the top bar can be composed again with the same
 * values; only the Composer comes from invoke.
 */
package bramelin.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ButtonContent implements Function2 {
	public ButtonContent(String text, Function0 onClick, Modifier modifier, int flags, int otherFlags) {
		this.text = text;
		this.onClick = onClick;
		this.modifier = modifier;
		this.flags = flags;
		this.otherFlags = otherFlags;
	}

	@Override
	public final Object invoke(Object obj, Object obj1) {
		Composer composer = (Composer)obj;
		((Integer)obj1).intValue();
		// Bit 0 is set on the stored flags before updateChangedFlags, while otherFlags passes
		// through unchanged; for example, flags 4 become updateChangedFlags(5).
		BrameLinTopBarKt.BrameLinTopBar(text, onClick, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1), otherFlags);
		return Unit.INSTANCE;
	}

	public final String text;
	public final Modifier modifier;
	public final int flags;
	public final int otherFlags;
	public final Function0 onClick;
}
