/*
 * Smack stanza filter with no state that returns whatever XmppConnection.acceptAllStanzas decides
 * for each stanza.
 */
package com.fenlelia.messaging.core.rtm.source;

import org.jivesoftware.smack.filter.StanzaFilter;
import org.jivesoftware.smack.packet.Stanza;

public final class XmppStanzaFilter implements StanzaFilter {
    @Override
    public final boolean accept(Stanza stanza) {
        return XmppConnection.acceptAllStanzas(stanza);
    }
}
