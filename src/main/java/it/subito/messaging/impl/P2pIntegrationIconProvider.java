/*
 * Lists integration icons for three fixed identifiers under the it.subito.p2p prefix.
 */
package it.subito.messaging.impl;

import kotlin.collections.CollectionsKt;
import com.fenlelia.messaging.core.conversation.ui.model.IntegrationIcon;
import com.fenlelia.messaging.core.integration.ui.MessagingIntegrationIconProvider;

import java.util.List;


import org.jetbrains.annotations.NotNull;

public final class P2pIntegrationIconProvider implements MessagingIntegrationIconProvider {
    @Override
    @NotNull
    public final List<IntegrationIcon> getIntegrationIcons() {
        // A new mutable list is built on every call, so a caller that adds or removes entries does
        // not affect later calls; each icon receives 0 as its second argument.
        return CollectionsKt.mutableListOf(new IntegrationIcon[]{new IntegrationIcon("it.subito.p2p", 0), new IntegrationIcon("it.subito.p2p.buynow", 0), new IntegrationIcon("it.subito.p2p.seller_offer", 0)});
    }
}
