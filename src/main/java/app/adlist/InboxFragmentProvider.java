package app.adlist;

import it.subito.messaging.impl.SubitoInboxFragmentImpl;

import org.jetbrains.annotations.NotNull;

/**
 * Supplies the inbox fragment; implementations must not return null.
 */
public interface InboxFragmentProvider {
    @NotNull
    SubitoInboxFragmentImpl getInboxFragment();
}
