/*
 * Creates a new SubitoInboxFragment on every request, so no fragment instance is reused between
 * callers.
 */
package it.subito.messaging.impl;

import app.adlist.InboxFragmentProvider;

import org.jetbrains.annotations.NotNull;

public final class SubitoInboxFragmentFactory implements InboxFragmentProvider {
    @Override
    @NotNull
    public final SubitoInboxFragment getInboxFragment() {
        return new SubitoInboxFragment();
    }
}
