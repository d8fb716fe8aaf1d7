/*
 * Subclasses ConstraintSet without adding state or behavior, so it acts exactly like
 * ConstraintSet.
 */
package app.ui3;

import androidx.constraintlayout.widget.ConstraintSet;

public final class LayoutConstraints extends ConstraintSet {

    public LayoutConstraints() {
        super();
    }

}
