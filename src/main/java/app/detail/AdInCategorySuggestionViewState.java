package app.detail;

/**
 * Marks the blocks of the ad detail screen (the DetailItemBase kinds) that the block view factory
 * builds a view for.
 */
public interface AdInCategorySuggestionViewState {
}
