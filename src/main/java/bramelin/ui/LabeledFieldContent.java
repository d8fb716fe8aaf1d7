/*
 * Lets a labeled field composable be composed again with its captured label, value, their two
 * style lists, the modifier and the flags.
 */
package bramelin.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Calls BrameLinContent again with the captured arguments. Only the Composer comes from
 * invoke, and the second argument must be an Integer.
 */
public final class LabeledFieldContent implements Function2 {
	public LabeledFieldContent(String label, kotlinx.collections.immutable.ImmutableList labelStyle, String value, kotlinx.collections.immutable.ImmutableList valueStyle, Modifier modifier, int flags) {
		this.label = label;
		this.labelStyle = labelStyle;
		this.value = value;
		this.valueStyle = valueStyle;
		this.modifier = modifier;
		this.flags = flags;
	}

	@Override
	public final Object invoke(Object obj, Object obj1) {
		Composer composer = (Composer)obj;
		((Integer)obj1).intValue();
		// Bit 0 is set on the captured flags and the result is remapped by updateChangedFlags
		// before the call; for example, captured flags 0 become updateChangedFlags(1), and flags 6
		// become updateChangedFlags(7).
		BrameLinContentKt.BrameLinContent(label, labelStyle, value, valueStyle, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
		return Unit.INSTANCE;
	}

	/**
	 * Reflects the state when the values were captured; invoke never reads the flags argument it
	 * receives.
	 */
	public final int flags;
	public final String label;
	public final kotlinx.collections.immutable.ImmutableList labelStyle;
	public final Modifier modifier;
	public final String value;
	public final kotlinx.collections.immutable.ImmutableList valueStyle;
}
