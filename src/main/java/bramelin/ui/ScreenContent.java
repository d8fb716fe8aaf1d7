/*
 * Nine constructor values are stored as given and forwarded in the same order on every invoke,
 * together with the Composer and the adjusted flags.
 */
package bramelin.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Holds every argument of BrameLinScaffold.Layout so the scaffold can be recomposed with
 * the same values. Only the Composer comes from invoke.
 */
public final class ScreenContent implements Function2 {
	public ScreenContent(String title, String subtitle, kotlinx.collections.immutable.ImmutableList titleStyle, String text, kotlinx.collections.immutable.ImmutableList textStyle, boolean status, Function0 onPrimaryClick, Function0 onSecondaryClick, int i) {
		this.title = title;
		this.subtitle = subtitle;
		this.titleStyle = titleStyle;
		this.text = text;
		this.textStyle = textStyle;
		this.status = status;
		this.onPrimaryClick = onPrimaryClick;
		this.onSecondaryClick = onSecondaryClick;
		flags = i;
	}

	@Override
	public final Object invoke(Object obj, Object obj1) {
		Composer composer = (Composer)obj;
		((Integer)obj1).intValue();
		// Bit 0 is set on the captured flags before updateChangedFlags, so captured flags 8 become
		// updateChangedFlags(9) and the scaffold never receives the raw value.
		BrameLinScaffold.Layout(title, subtitle, titleStyle, text, textStyle, status, onPrimaryClick, onSecondaryClick, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
		return Unit.INSTANCE;
	}

	public final String text;
	public final int flags;
	public final Function0 onPrimaryClick;
	public final boolean status;
	public final String title;
	public final kotlinx.collections.immutable.ImmutableList titleStyle;
	public final Function0 onSecondaryClick;
	public final kotlinx.collections.immutable.ImmutableList textStyle;
	public final String subtitle;
}
