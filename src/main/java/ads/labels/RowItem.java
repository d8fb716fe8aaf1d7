/*
 * Abstract row item that reports a selected state and takes its label from its concrete subtype.
 */
package ads.labels;

public abstract class RowItem {
    public RowItem(int i) {
        this();
    }

    protected RowItem() {
    }

    /**
     * FilterSelectionItem gives its id, AnySelectionItem gives null, and any other subclass gives
     * an empty string, so callers must handle null.
     */
    public final String getLabel() {
        if (this instanceof FilterSelectionItem) {
            return ((FilterSelectionItem) this).getId();
        }
        if (this instanceof AnySelectionItem) {
            return null;
        }
        return "";
    }

    public abstract boolean isSelected();
}
