/*
 * Base of the intention items; it extends SealedBlock with argument 0 through its private
 * constructor.
 */
package app.detail;

public abstract class IntentionItemBase extends SealedBlock {
    private IntentionItemBase() {
        super(0);
    }

    public IntentionItemBase(int i) {
        this();
    }
}
