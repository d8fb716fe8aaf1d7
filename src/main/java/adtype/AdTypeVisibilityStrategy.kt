package adtype

/**
 * Whether a saved search shows its ad type: the saved searches' presenter takes it, and the rule itself is
 * applied where their rows are built (ObserveSavedSearchesCombiner).
 */
class AdTypeVisibilityStrategy
