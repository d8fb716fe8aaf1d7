package app.detail;

/**
 * Content that switches between expanded and collapsed and reports its current height.
 */
public interface ExpandableContent {

    /**
     * Whether the content is expanded or not.
     */
    boolean isExpanded();

    /**
     * Set if the content should be expanded or collapsed.
     */
    void setExpanded(boolean expand);

    /**
     * Returns the current height of the content.
     */
    int getContentHeight();
}
