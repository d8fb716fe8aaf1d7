package ads.labels;

/**
 * Base for filter rows; the subclasses shown override isApplied with their own field.
 */
public abstract class FilterRowItem {
    private final boolean applied;

    public FilterRowItem(boolean applied) {
        this.applied = applied;
    }

    public boolean isApplied() {
        return this.applied;
    }
}
