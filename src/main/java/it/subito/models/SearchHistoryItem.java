package it.subito.models;

/**
 * Base Object for search history
 */
public class SearchHistoryItem {
}
