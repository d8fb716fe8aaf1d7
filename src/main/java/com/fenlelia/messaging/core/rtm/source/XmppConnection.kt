/*
 * Wraps a Smack TCP connection whose sockets open TLS at creation, logs in with stored credentials
 * and relays incoming stanzas. connect saves the credentials, releases any previous connection,
 * builds a new one with listeners, ping and parsing providers, then opens it and logs in.
 * reconnect reuses that connection object and the saved credentials, so connect must run first.
 * The class is itself Smack's connection, stanza and ping listener: stanzas without an error
 * become RtmMessage through XmppMessageFactory and go to the XmppConnectionListener, as do error
 * closes.
 */
package com.fenlelia.messaging.core.rtm.source

import timber.log.Timber
import com.fenlelia.messaging.core.common.data.utils.Mockable
import com.fenlelia.messaging.core.rtm.XmppMessageFactory
import java.io.IOException
import java.net.InetAddress
import java.net.Socket
import java.util.UUID
import javax.net.SocketFactory
import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.retry
import logging.Logger2
import org.jivesoftware.smack.ConnectionConfiguration
import org.jivesoftware.smack.ConnectionListener
import org.jivesoftware.smack.SmackException
import org.jivesoftware.smack.StanzaListener
import org.jivesoftware.smack.XMPPConnection
import org.jivesoftware.smack.XMPPException
import org.jivesoftware.smack.packet.Message
import org.jivesoftware.smack.packet.Stanza
import org.jivesoftware.smack.parsing.ExceptionLoggingCallback
import org.jivesoftware.smack.provider.ProviderManager
import org.jivesoftware.smack.roster.Roster
import org.jivesoftware.smack.tcp.XMPPTCPConnection
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration
import org.jivesoftware.smackx.chatstates.ChatState
import org.jivesoftware.smackx.chatstates.packet.ChatStateExtension
import org.jivesoftware.smackx.ping.PingFailedListener
import org.jivesoftware.smackx.ping.PingManager
import org.jivesoftware.smackx.receipts.DeliveryReceipt

/**
 * Extra attempts after a failed send in sendComposing: with 2, a chat-state message is tried at
 * most three times before the error is logged and rethrown.
 */
const val MAX_RETRY_XMPP_EVENT = 2L

@Mockable
open class XmppConnection(
    private val listener: XmppConnectionListener,
    private val initialConnection: XMPPTCPConnection? = null,
    private val connectionBuilder: XMPPTCPConnectionConfiguration.Builder = XMPPTCPConnectionConfiguration.builder()
) : ConnectionListener,
    StanzaListener,
    PingFailedListener {
    /**
     * Starts as the injected connection. release disconnects it but keeps the reference, which
     * reconnect relies on.
     */
    private var connection: XMPPTCPConnection? = initialConnection
    /**
     * Set by connect and read at login, so a reconnect before any connect throws
     * UninitializedPropertyAccessException once it reaches login.
     */
    private lateinit var credentialsDTO: XmppCredentialsDTO
    /**
     * Set on the first authentication and cleared by neither connect nor release, so every later
     * authentication counts as a reconnection.
     */
    private var wasAuthenticated = false

    //The resource is a random string generated per instance.
    private val randomResource = "android_${UUID.randomUUID()}"

    /**
     * Stores the credentials before anything can fail so later reconnects can log in with them.
     * IOException, XMPPException and SmackException are logged and rethrown; other exceptions pass
     * through unlogged.
     */
    fun connect(credentialsDTOLocal: XmppCredentialsDTO) {
        credentialsDTO = credentialsDTOLocal
        try {
            release()
            setupConnection(credentialsDTOLocal)
            internalConnect()
        }catch (exception: IOException) {
            // Timber.tag applies only to the next log call on this thread, which is why it is set
            // again before each message.
            Timber.tag("MESSAGING_TAG")
            Timber.e(exception, "connect (...) IOException")
            throw exception
        } catch (exception: XMPPException) {
            Timber.tag("MESSAGING_TAG")
            Timber.e(exception, "connect (...) XMPPException")
            throw exception
        } catch (exception: SmackException) {
            Timber.tag("MESSAGING_TAG")
            Timber.e(exception, "connect (...) SmackException")
            throw exception
        }
    }

    private fun setupConnection(
        dto: XmppCredentialsDTO
    ) {
        val tls = SSLSocketFactory.getDefault()
        // The server speaks TLS from the first byte, with no STARTTLS (the only path where Smack checks the host
        // name), so each socket checks in its handshake that the server's certificate names the host.
        val socketFactory = object : SocketFactory() {
            // The default SSLSocketFactory returns SSLSocket instances, hence the cast;
            // sslParameters hands back a copy, so the changed copy must be assigned back for the
            // check to apply.
            fun checked(socket: Socket) = (socket as SSLSocket).apply {
                sslParameters = sslParameters.apply { endpointIdentificationAlgorithm = "HTTPS" }
            }
            override fun createSocket() = checked(tls.createSocket())
            override fun createSocket(host: String, port: Int) = checked(tls.createSocket(host, port))
            override fun createSocket(host: String, port: Int, localHost: InetAddress, localPort: Int) =
                checked(tls.createSocket(host, port, localHost, localPort))
            override fun createSocket(host: InetAddress, port: Int) = checked(tls.createSocket(host, port))
            override fun createSocket(address: InetAddress, port: Int, localAddress: InetAddress, localPort: Int) =
                checked(tls.createSocket(address, port, localAddress, localPort))
        }
        // The same builder is reused on every connect and overwritten each time. Security mode is
        // off because the socket factory already provides TLS; host and service name both come
        // from the domain.
        val config = connectionBuilder
            .setServiceName(dto.domain)
            .setDebuggerEnabled(false)
            .setCompressionEnabled(true)
            .setSendPresence(true)
            .setHost(dto.domain)
            .setPort(dto.xmppPort)
            .setResource(randomResource)
            .setSecurityMode(ConnectionConfiguration.SecurityMode.disabled)
            .setSocketFactory(socketFactory)
            .build()

        // An injected connection is used as it is: the config just built is not applied and no
        // listeners or parsing callback are added here.
        connection = initialConnection ?: XMPPTCPConnection(config).apply {
            addConnectionListener(this@XmppConnection)
            addAsyncStanzaListener(this@XmppConnection, XmppStanzaFilter())
            setParsingExceptionCallback(ExceptionLoggingCallback())
        }
        // Static Smack default that turns off loading the roster at login.
        Roster.setRosterLoadedAtLoginDefault(false)
        //Set ping interval
        PingManager.getInstanceFor(connection).pingInterval = 40 // In seconds

        PingManager.getInstanceFor(connection).registerPingFailedListener(this)

        //Add chat state provider
        ProviderManager.addExtensionProvider(
            "active",
            "http://jabber.org/protocol/chatstates",
            ChatStateExtension.Provider()
        )

        //Add backend extension provider
        ProviderManager.addExtensionProvider(
            "direction",
            "urn:mc:direction:2",
            DirectionExtension.Provider()
        )

        //Add custom message Uri provider
        ProviderManager.addExtensionProvider(
            MessageUriExtension.ELEMENT,
            MessageUriExtension.NAMESPACE,
            MessageUriExtensionProvider()
        )

        ProviderManager.addExtensionProvider(
            DeliveryReceipt.ELEMENT,
            DeliveryReceipt.NAMESPACE,
            DeliveryReceipt.Provider()
        )

        //Add custom handler for delete event provider
        ProviderManager.addIQProvider(
            "data",
            "urn:mc:delete",
            IQDeleteProvider()
        )

        ProviderManager.addIQProvider(
            "query",
            "jabber:x:data",
            IQQueryProvider()
        )

        ProviderManager.addIQProvider(
            "block",
            "urn:xmpp:blocking",
            IQBlockUserProvider()
        )

        ProviderManager.addIQProvider(
            "unblock",
            "urn:xmpp:blocking",
            IQUnblockUserProvider()
        )
    }

    /**
     * Reopens the existing connection with the saved credentials instead of building a new one.
     * Listeners are re-added because release removes them; an injected connection never gets them
     * from this class. On an XMPP, IO or Smack error the connection is released and disconnected;
     * every exception is rethrown.
     */
    fun reconnect() {
        try {
            Timber.tag("MESSAGING_TAG")
            Timber.d("Reconnecting")
            if (initialConnection == null) {
                connection?.apply {
                    addConnectionListener(this@XmppConnection)
                    addAsyncStanzaListener(this@XmppConnection, XmppStanzaFilter())
                }
            }
            internalConnect()
        } catch (e: Exception) {
            when (e) {
                is XMPPException, is IOException, is SmackException -> {
                    release()
                    Timber.tag("MESSAGING_TAG")
                    Timber.e(e, "Reconnecting error: ")
                    connection?.disconnect()
                }
            }
            throw e
        }
    }

    @Throws(XMPPException::class, SmackException::class, IOException::class)
    internal fun internalConnect() {
        connection?.connect()
        if (connection?.isAuthenticated == false) {
            connection?.login(
                "${credentialsDTO.id}_${credentialsDTO.site}",
                credentialsDTO.password
            )
        }
    }

    /**
     * Unlike release, this leaves the instance registered as a listener.
     */
    fun disconnect() {
        connection?.disconnect()
    }

    /**
     * Does nothing while no connection exists.
     */
    fun release() {
        connection?.run {
            removeConnectionListener(this@XmppConnection)
            removeAsyncStanzaListener(this@XmppConnection)
            removePacketSendingListener(this@XmppConnection)
            disconnect()
        }
    }

    /**
     * Both report false before any connection exists.
     */
    val isAuthenticated get() = connection?.isAuthenticated ?: false
    val isConnected get() = connection?.isConnected ?: false

    /**
     * The first authentication only sets the flag; each later one calls reconnectionSuccessful,
     * which just logs.
     */
    override fun authenticated(connectionLocal: XMPPConnection, resumed: Boolean) {
        Timber.tag("MESSAGING_TAG")
        Timber.d("authenticated")
        if (wasAuthenticated) {
            reconnectionSuccessful()
        }
        wasAuthenticated = true
    }

    override fun connected(connectionLocal: XMPPConnection) {
        Timber.tag("MESSAGING_TAG")
        Timber.d("connected")
    }

    override fun connectionClosed() {
        Timber.tag("MESSAGING_TAG")
        Timber.d("connectionClosed")
    }

    /**
     * This is the only lifecycle callback passed on to the outside listener; the others just log.
     */
    override fun connectionClosedOnError(e: Exception) {
        Timber.tag("MESSAGING_TAG")
        Timber.d("connectionClosedOnError")
        listener.connectionClosedOnError(e)
    }

    override fun pingFailed() {
        Timber.tag("MESSAGING_TAG")
        Timber.d("pingFailed")
    }

    /**
     * Stanzas carrying an error are dropped without notice; the rest are converted and handed to
     * the listener.
     */
    @Throws(SmackException.NotConnectedException::class)
    override fun processPacket(packet: Stanza) {
        //If is an error return, we should think how we improve this to support different errors.
        if (packet.error != null) return
        val message = XmppMessageFactory.create(packet)
        listener.processPacket(message)
    }

    override fun reconnectingIn(seconds: Int) {
        Timber.tag("MESSAGING_TAG")
        Timber.d("reconnectingIn")
    }

    override fun reconnectionFailed(e: Exception) {
        Timber.tag("MESSAGING_TAG")
        Timber.d("reconnectionFailed")
    }

    override fun reconnectionSuccessful() {
        Timber.tag("MESSAGING_TAG")
        Timber.d("reconnectionSuccessful")
    }

    /**
     * Sends a composing or active chat state with the given stanza id, and does nothing when
     * disconnected or when the recipient is empty.
     */
    suspend fun sendComposing(to: String, stanzaId: String, isComposing: Boolean) {
        if (isConnected && to.isNotEmpty()) {
            val message = Message(to, Message.Type.chat).apply {
                addExtension(
                    ChatStateExtension(
                        if (isComposing) ChatState.composing else ChatState.active
                    )
                )
                this.stanzaId = stanzaId
            }
            // The send sits inside a flow so that retry can resend on any exception; after the
            // retries run out, catch logs the last error and rethrows it to the caller, and
            // collect is what runs the flow.
            flow {
                connection!!.sendStanza(message)
                emit(Unit)
            }
                .retry(MAX_RETRY_XMPP_EVENT)
                .catch {
                    Timber.tag("MESSAGING_TAG")
                    Timber.e(it, "Error sending composing, isComposing: %s", isComposing)
                    throw it
                }.collect()
        }
    }

    companion object {
        // Accept every incoming stanza
        @JvmStatic
        fun acceptAllStanzas(stanza: Stanza): Boolean = true
    }
}
