package search

/**
 * Marks a model that can narrow a search (a place, for example).
 */
interface Searchable
