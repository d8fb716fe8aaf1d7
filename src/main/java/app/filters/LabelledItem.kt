package app.filters

/**
 * A field of a category's search schema: a list, a range or a flag. The label is fixed at
 * construction; subclasses cannot change it.
 */
sealed class LabelledItem(val label: String)
