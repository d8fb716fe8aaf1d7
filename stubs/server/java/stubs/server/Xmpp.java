package stubs.server;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManagerFactory;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

/**
 * Part of the stub server ({@link StubServer}): the XMPP chat server that the messaging SDK's Smack client
 * (XmppConnection) logs in to with the credentials the messaging REST hands out. Only what that client uses: TLS
 * from the first byte (the client's socket factory is SSL, its security mode "disabled": no STARTTLS), SASL PLAIN
 * as "{id}_stub" with the handed-out password, resource binding, session, ping, presence between the users who share
 * a conversation, and chat messages (chat states) routed between users. A message that the messaging REST stores
 * reaches the live sessions of both members of its conversation in the form the client's XmppMessageFactory reads:
 * the text as body, the conversation as thread, the message id as "messageUri", the direction as seen by each.
 * Its certificate is a self-signed one made once a process with the JDK's keytool, naming its address (the client
 * checks the host name); {@link #clientContext()} trusts it.
 */
public final class Xmpp {

    private static final String STREAMS = "http://etherx.jabber.org/streams";
    private static final String SASL = "urn:ietf:params:xml:ns:xmpp-sasl";
    private static final String STANZAS = "urn:ietf:params:xml:ns:xmpp-stanzas";
    private static final String SITE = "stub";
    private static final char[] PASSWORD = "stub-xmpp".toCharArray();

    private final Messaging messaging;
    private final ServerSocket listener;
    /** User id to the user's bound sessions. */
    private final Map<String, Set<Session>> sessions = new ConcurrentHashMap<>();

    Xmpp(Messaging messaging) throws IOException {
        this.messaging = messaging;
        listener = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
    }

    /** The domain (and host) to connect to, as the credentials name it. */
    public String domain() {
        return listener.getInetAddress().getHostAddress();
    }

    public int port() {
        return listener.getLocalPort();
    }

    void start() {
        Thread accept = new Thread(() -> {
            while (!listener.isClosed()) {
                try {
                    Socket plain = listener.accept();
                    SSLSocket socket = (SSLSocket) Keys.CONTEXT.getSocketFactory()
                        .createSocket(plain, plain.getInetAddress().getHostAddress(), plain.getPort(), true);
                    socket.setUseClientMode(false);
                    Thread reader = new Thread(() -> new Session(socket).run(), "stub-xmpp-session");
                    reader.setDaemon(true);
                    reader.start();
                } catch (IOException closed) {
                    return;
                }
            }
        }, "stub-xmpp");
        accept.setDaemon(true);
        accept.start();
    }

    void stop() {
        try {
            listener.close();
        } catch (IOException ignored) {
            // closed already
        }
        sessions.values().forEach(set -> set.forEach(Session::close));
    }

    /** Whether [userId] has a bound session that sent its presence. */
    public boolean online(String userId) {
        return sessions.getOrDefault(userId, Set.of()).stream().anyMatch(s -> s.available);
    }

    /** A TLS context that trusts this server's certificate, for a client such as the app's default socket factory. */
    public static SSLContext clientContext() throws GeneralSecurityException {
        TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trust.init(Keys.STORE);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(null, trust.getTrustManagers(), null);
        return context;
    }

    /** Delivers a message the messaging REST stored to the live sessions of both members of its conversation. */
    void deliver(Messaging.Conversation conversation, Messaging.Message message) {
        for (String member : List.of(conversation.starterId, conversation.partnerId)) {
            El stanza = new El("message", "jabber:client")
                .attr("from", jid(message.senderId)).attr("type", "chat").attr("id", message.id);
            String text = StubServer.string(message.request, "text");
            if (text != null) stanza.add(new El("body", null).text(text));
            stanza.add(new El("thread", null).text(conversation.id));
            stanza.add(new El("direction", "urn:mc:direction:2").text(member.equals(message.senderId) ? "out" : "in"));
            stanza.add(new El("messageUri", "urn:mc:messageURI:2").text(message.id));
            sessions.getOrDefault(member, Set.of()).forEach(s -> s.send(stanza.attr("to", s.jid)));
        }
    }

    /** The bare JID of [userId]'s XMPP account. */
    String jid(String userId) {
        return userId + "_" + SITE + "@" + domain();
    }

    /** The key pair and self-signed certificate, made once a process. */
    private static final class Keys {
        static final KeyStore STORE;
        static final SSLContext CONTEXT;

        static {
            try {
                Path file = Files.createTempDirectory("stub-xmpp").resolve("keys.p12");
                Process keytool = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "keytool").toString(),
                    "-genkeypair", "-alias", "xmpp", "-keyalg", "EC", "-dname", "CN=127.0.0.1", "-ext", "SAN=ip:127.0.0.1",
                    "-validity", "3650", "-storetype", "PKCS12", "-keystore", file.toString(), "-storepass", new String(PASSWORD))
                    .redirectErrorStream(true).start();
                keytool.getInputStream().readAllBytes();
                if (keytool.waitFor() != 0) throw new IOException("keytool failed");
                STORE = KeyStore.getInstance("PKCS12");
                try (InputStream in = Files.newInputStream(file)) {
                    STORE.load(in, PASSWORD);
                }
                KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
                keys.init(STORE, PASSWORD);
                CONTEXT = SSLContext.getInstance("TLS");
                CONTEXT.init(keys.getKeyManagers(), null, null);
            } catch (IOException | GeneralSecurityException | InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** One client connection: its stream, its login and its bound resource. */
    private final class Session {
        private final Socket socket;
        private OutputStream out;
        private String userId;
        String jid;
        volatile boolean available;

        Session(Socket socket) {
            this.socket = socket;
        }

        void run() {
            try (socket) {
                out = socket.getOutputStream();
                XMLInputFactory factory = XMLInputFactory.newInstance();
                factory.setProperty(XMLInputFactory.IS_COALESCING, true);
                XMLStreamReader xml = factory.createXMLStreamReader(socket.getInputStream(), "UTF-8");
                int depth = 0;
                int streamDepth = -1;
                while (xml.hasNext()) {
                    int event = xml.next();
                    if (event == XMLStreamConstants.START_ELEMENT) {
                        depth++;
                        if ("stream".equals(xml.getLocalName()) && STREAMS.equals(xml.getNamespaceURI())) {
                            // the stream's start, or its restart after the login (nested in the first)
                            streamDepth = depth;
                            open();
                        } else if (depth == streamDepth + 1) {
                            handle(El.read(xml));
                            depth--;
                        }
                    } else if (event == XMLStreamConstants.END_ELEMENT && depth-- == streamDepth) {
                        break;
                    }
                }
                write("</stream:stream>");
            } catch (IOException | XMLStreamException | RuntimeException closed) {
                // the client went away
            } finally {
                end();
            }
        }

        private void open() {
            write("<?xml version='1.0'?><stream:stream xmlns='jabber:client' xmlns:stream='" + STREAMS + "' id='"
                + UUID.randomUUID() + "' from='" + domain() + "' version='1.0'>");
            write(userId == null
                ? "<stream:features><mechanisms xmlns='" + SASL + "'><mechanism>PLAIN</mechanism></mechanisms></stream:features>"
                : "<stream:features><bind xmlns='urn:ietf:params:xml:ns:xmpp-bind'/>"
                    + "<session xmlns='urn:ietf:params:xml:ns:xmpp-session'/></stream:features>");
        }

        private void handle(El stanza) {
            if ("auth".equals(stanza.name) && SASL.equals(stanza.ns)) {
                login(stanza);
            } else if (jid == null && !"iq".equals(stanza.name)) {
                // nothing but the binding before a resource is bound
            } else if ("iq".equals(stanza.name)) {
                iq(stanza);
            } else if ("presence".equals(stanza.name)) {
                presence(stanza);
            } else if ("message".equals(stanza.name) && stanza.attrs.get("to") != null) {
                String to = stanza.attrs.get("to");
                String recipient = to.contains("_" + SITE + "@") ? to.substring(0, to.indexOf("_" + SITE + "@")) : "";
                stanza.attr("from", jid);
                sessions.getOrDefault(recipient, Set.of()).forEach(s -> s.send(stanza.attr("to", s.jid)));
            }
        }

        /** SASL PLAIN: "[authzid] NUL {id}_stub NUL password", the password as the messaging REST handed it out. */
        private void login(El auth) {
            String[] plain = "PLAIN".equals(auth.attrs.get("mechanism")) && userId == null
                ? new String(Base64.getDecoder().decode(auth.text.trim()), StandardCharsets.UTF_8).split("\0", -1)
                : new String[0];
            String account = plain.length == 3 ? plain[1] : "";
            String id = account.endsWith("_" + SITE) ? account.substring(0, account.length() - SITE.length() - 1) : "";
            if (messaging.xmppPasswordMatches(id, plain.length == 3 ? plain[2] : null)) {
                userId = id;
                write("<success xmlns='" + SASL + "'/>");
            } else {
                write("<failure xmlns='" + SASL + "'><not-authorized/></failure>");
            }
        }

        private void iq(El iq) {
            String type = iq.attrs.get("type");
            if (!"get".equals(type) && !"set".equals(type)) return;
            El query = iq.children.isEmpty() ? new El("", "") : iq.children.get(0);
            El answer = new El("iq", "jabber:client").attr("type", "result").attr("id", iq.attrs.get("id"))
                .attr("from", iq.attrs.get("to"));
            if ("bind".equals(query.name) && userId != null && jid == null) {
                El resource = query.child("resource");
                jid = jid(userId) + "/" + (resource == null ? UUID.randomUUID() : resource.text);
                sessions.computeIfAbsent(userId, key -> ConcurrentHashMap.newKeySet()).add(this);
                answer.add(new El("bind", query.ns).add(new El("jid", null).text(jid)));
            } else if (jid != null && ("session".equals(query.name) || "ping".equals(query.name))) {
                answer.attr("to", jid);
            } else {
                answer = iq.attr("type", "error").attr("from", domain()).attr("to", jid)
                    .add(new El("error", null).attr("type", "cancel").add(new El("service-unavailable", STANZAS)));
            }
            send(answer);
        }

        /** Available or unavailable presence goes to the partners' sessions; a first one brings back theirs. */
        private void presence(El presence) {
            if (presence.attrs.get("to") != null) return;
            boolean first = !available;
            available = !"unavailable".equals(presence.attrs.get("type"));
            presence.attr("from", jid);
            for (String partner : messaging.partners(userId)) {
                for (Session other : sessions.getOrDefault(partner, Set.of())) {
                    if (!other.available) continue;
                    other.send(presence.attr("to", other.jid));
                    if (first && available) send(new El("presence", "jabber:client").attr("from", other.jid).attr("to", jid));
                }
            }
        }

        private void end() {
            if (userId != null && sessions.getOrDefault(userId, Set.of()).remove(this) && available) {
                presence(new El("presence", "jabber:client").attr("type", "unavailable"));
            }
        }

        void send(El stanza) {
            write(stanza.toXml(new StringBuilder(), "jabber:client").toString());
        }

        private synchronized void write(String xml) {
            try {
                out.write(xml.getBytes(StandardCharsets.UTF_8));
                out.flush();
            } catch (IOException e) {
                close();
            }
        }

        void close() {
            try {
                socket.close();
            } catch (IOException ignored) {
                // closed already
            }
        }
    }

    /** An XML element as read from the stream or written to it. */
    static final class El {
        final String name;
        final String ns;
        final Map<String, String> attrs = new LinkedHashMap<>();
        final List<El> children = new ArrayList<>();
        String text = "";

        El(String name, String ns) {
            this.name = name;
            this.ns = ns;
        }

        /** Reads the element the reader stands on, up to its end. */
        static El read(XMLStreamReader xml) throws XMLStreamException {
            El element = new El(xml.getLocalName(), xml.getNamespaceURI());
            for (int i = 0; i < xml.getAttributeCount(); i++) {
                if (xml.getAttributePrefix(i) == null || xml.getAttributePrefix(i).isEmpty()) {
                    element.attrs.put(xml.getAttributeLocalName(i), xml.getAttributeValue(i));
                }
            }
            while (true) {
                int event = xml.next();
                if (event == XMLStreamConstants.START_ELEMENT) element.children.add(read(xml));
                else if (event == XMLStreamConstants.CHARACTERS) element.text += xml.getText();
                else if (event == XMLStreamConstants.END_ELEMENT) return element;
            }
        }

        El attr(String key, String value) {
            if (value == null) attrs.remove(key);
            else attrs.put(key, value);
            return this;
        }

        El add(El child) {
            children.add(child);
            return this;
        }

        El text(String text) {
            this.text = text;
            return this;
        }

        El child(String name) {
            return children.stream().filter(c -> c.name.equals(name)).findFirst().orElse(null);
        }

        /** The element in XML; [parentNs] is the namespace in force around it (a null [ns] keeps it). */
        StringBuilder toXml(StringBuilder xml, String parentNs) {
            String namespace = ns == null || ns.isEmpty() ? parentNs : ns;
            xml.append('<').append(name);
            if (!namespace.equals(parentNs)) xml.append(" xmlns='").append(escape(namespace)).append('\'');
            attrs.forEach((key, value) -> xml.append(' ').append(key).append("='").append(escape(value)).append('\''));
            if (children.isEmpty() && text.isEmpty()) return xml.append("/>");
            xml.append('>').append(escape(text));
            children.forEach(child -> child.toXml(xml, namespace));
            return xml.append("</").append(name).append('>');
        }

        private static String escape(String text) {
            return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("'", "&apos;")
                .replace("\"", "&quot;");
        }
    }
}
