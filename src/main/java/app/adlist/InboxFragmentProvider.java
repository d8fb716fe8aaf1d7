/*
 * Supplies the inbox fragment through one method that returns a non-null fragment.
 */
package app.adlist;

import it.subito.messaging.impl.SubitoInboxFragment;

import org.jetbrains.annotations.NotNull;

public interface InboxFragmentProvider {
    @NotNull
    SubitoInboxFragment getInboxFragment();
}
