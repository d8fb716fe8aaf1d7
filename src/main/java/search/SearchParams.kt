package search

/**
 * The parameters of a search that a screen keeps and hands on (the shop directory's request).
 */
interface SearchParams
