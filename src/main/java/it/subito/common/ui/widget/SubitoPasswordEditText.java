/*
 * An edit text for passwords that switches between masked and plain text when the user lifts a
 * finger over the right-hand compound drawable, and swaps that icon to match. The passwordVisible
 * flag tracks the current mode. The flag is saved in a Bundle next to the parent state and
 * reapplied on restore. Drawing, enabling and disabling are forwarded to a PasswordToggleDelegate
 * that each constructor builds through setup.
 */
package it.subito.common.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import it.subito.common.ui.R;

public class SubitoPasswordEditText extends AppCompatEditText implements Toggleable {
	/**
	 * True while the text is shown unmasked; it starts false, so the first icon tap unmasks.
	 */
	boolean passwordVisible = false;
	private PasswordToggleDelegate delegate;

	public SubitoPasswordEditText(Context context) {
		super(context);
		setup();
	}

	public SubitoPasswordEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		setup();
	}

	public SubitoPasswordEditText(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		setup();
	}

	/**
	 * Called from every constructor so the delegate exists before onDraw, enable or disable use
	 * it.
	 */
	private void setup() {
		delegate = PasswordToggleDelegate.create(this);
		delegate.init();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// The delegate draws after the text, so its output lies on top of it.
		delegate.draw(canvas);
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			// Index 2 of getCompoundDrawables is the right-hand drawable. The tap counts as an
			// icon tap when its raw x is at least getRight minus that icon's width.
			if (event.getRawX() >= (getRight() - getCompoundDrawables()[2].getBounds().width())) {
				// The user clicked on the relevant icon...

				// Invert the state...
				if (!passwordVisible) {
					showPassword();
				} else {
					hidePassword();
				}
				// toggle the variable value
				passwordVisible = !passwordVisible;
			}
		}
		// The event is always passed on, so a tap over the icon still moves the cursor and focus.
		return super.onTouchEvent(event);
	}

	/**
	 * Passing 0 for the other three sides leaves only the right-hand icon set.
	 */
	private void hidePassword() {
		// Instruct the widget to replace the text with asterisks.
		setTransformationMethod(new PasswordTransformationMethod());
		// Change the icon.
		setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.hide_psw, 0);
	}

	private void showPassword() {
		// Removing the transformation method shows the  password.
		setTransformationMethod(null);
		// Change the icon.
		setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.show_psw, 0);
	}

	@Override
	public Parcelable onSaveInstanceState() {
		Bundle state = new Bundle();
		// The flag and the parent state go under separate keys so onRestoreInstanceState can split
		// them again.
		state.putBoolean("password_visibility", passwordVisible);
		state.putParcelable("super_state", super.onSaveInstanceState());
		return state;
	}

	@Override
	public void onRestoreInstanceState(Parcelable state) {
		if (state instanceof Bundle) {
			Bundle bundleState = (Bundle) state;
			passwordVisible = bundleState.getBoolean("password_visibility", false);
			// The parent's own saved state replaces the Bundle, so the super call below gets what
			// it produced. A non-Bundle state is passed on unchanged and the mode stays as it is.
			state = bundleState.getParcelable("super_state");

			if (passwordVisible) {
				showPassword();
			} else {
				hidePassword();
			}
		}
		super.onRestoreInstanceState(state);
	}

	@Override
	public View focusSearch(int direction) {
		// When the view found is disabled, the search goes on from that view in the same
		// direction; null means no view was found.
		final View searchTarget = super.focusSearch(direction);

		if (searchTarget != null) {
			if (searchTarget.isEnabled()) {
				return searchTarget;
			}
			return searchTarget.focusSearch(direction);
		}

		return null;
	}

	@Override
	public void enable() {
		delegate.enable();
	}

	@Override
	public void disable() {
		delegate.disable();
	}
}
