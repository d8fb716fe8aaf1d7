/*
 * Declares a class with no fields or methods, instantiated by KnockerStateProvider and
 * KnockerViewModelProvider.
 */
package it.subito.notifications.push.impl.knocker;

public final class KnockerEmptyState {
}
