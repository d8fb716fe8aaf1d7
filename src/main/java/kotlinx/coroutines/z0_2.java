/*
 * A D0_2 subtype implementing v_2. Its constructor calls Y(parent), then sets f by walking a chain
 * of r_2 handles starting from U(). R() returns f, S() always returns true, and complete() passes
 * Unit.INSTANCE to b0 and returns b0's result.
 */
package kotlinx.coroutines;

import kotlin.Unit;

public class z0_2 extends D0_2 implements v_2 {
    private final boolean f;

    public z0_2(x0_2 parent) {
        super(true);
        this.Y(parent);
        boolean result = true;
        q_2 parentHandle = this.U();
        C0_2 parentNode;
        // Only an r_2 handle lets the walk go on; any other handle, including null, leaves f
        // false.
        if (parentHandle instanceof r_2) {
            parentNode = (r_2)parentHandle;
        } else {
            parentNode = null;
        }

        if (parentNode != null) {
            D0_2 parentJob;
            // Each pass takes the D0_2 from o() on the current r_2 and stops with f true once that
            // object's R() returns true; otherwise it moves on to that object's own U() handle.
            // For example, if the first r_2's o() gives a D0_2 whose R() is true, the loop body
            // never runs and f stays true.
            for(parentJob = ((r_2)parentNode).o(); !parentJob.R(); parentJob = ((r_2)parentNode).o()) {
                parentHandle = parentJob.U();
                if (parentHandle instanceof r_2) {
                    parentNode = (r_2)parentHandle;
                } else {
                    parentNode = null;
                }

                // Reaching a D0_2 whose handle is not an r_2 ends the walk with f false.
                if (parentNode == null) {
                    result = false;
                    break;
                }
            }
        } else {
            result = false;
        }

        this.f = result;
    }

    @java.lang.Override
    public final boolean R() {
        return this.f;
    }

    @java.lang.Override
    public final boolean S() {
        return true;
    }

    @java.lang.Override
    public final boolean complete() {
        return this.b0(Unit.INSTANCE);
    }
}
