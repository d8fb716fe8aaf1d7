package feedback.input.model

/**
 * An answer of no known kind (neither a scale nor a multiselect one), as an answer that cannot be
 * read is kept.
 */
class TextItem : Answer()
