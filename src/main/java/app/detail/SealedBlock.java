/*
 * Abstract base for block values; its int constructor ignores the argument and delegates to the
 * private no-argument one.
 */
package app.detail;

public abstract class SealedBlock {
    public SealedBlock(int i) {
        this();
    }

    private SealedBlock() {
    }
}
