/*
 * Keeps one TLS WebSocket open to the address in its start intent and rebroadcasts each text
 * message it receives as a broadcast intent. Callers build the start intent with getLaunchIntent,
 * and onStartCommand reads the connection info back and calls connect only while no client exists.
 * Messages arrive on the client's own thread and are posted to the Handler made in onCreate, so
 * broadcasts go out from the service's main thread. The localDisconnect flag separates a close
 * this service started from one the server started, and only the server-side case sends an extra
 * "remote_socket_disconnect" broadcast. Every close ends in destroyService, which stops the
 * service.
 */
package com.tellebex.android.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import com.tellebex.android.R;
import com.tellebex.android.utils.InnitLogger;

import java.net.URI;
import java.net.URISyntaxException;
import java.security.NoSuchAlgorithmException;
import java.util.Map;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

import org.java_websocket.WebSocketImpl;
import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft_6455;
import org.java_websocket.handshake.ServerHandshake;

import org.slf4j.Logger;

public class StatusWebSocketService extends Service {

    /**
     * Extra key under which getLaunchIntent stores the WebSocketConnectionInfo and onStartCommand
     * reads it back.
     */
    private static final String EXTRA_CONNECTION_INFO = "EXTRA_CONNECTION_INFO";

    private final int port = 443;
    private final String prefix = "wss";

    /**
     * The only action onStartCommand acts on, compared case-insensitively.
     */
    private static final String ACTION_CONNECT = "ACTION_CONNECT";

    /**
     * Null until connect runs; onStartCommand uses the null check so a later ACTION_CONNECT does
     * not open a second socket.
     */
    private CookingWebSocketClient client;
    private Logger logger;
    private Handler handler;
    private Context context;
    /**
     * Set true just before this service closes the socket; onClose reads it to skip the
     * remote-disconnect broadcast, and onOpen reads it to close a socket whose handshake finished
     * after a stop was requested.
     */
    private boolean localDisconnect;

    /**
     * Closes the socket unless it is already closed, then stops the service. onClose, onDestroy and
     * stopService all call this, so it can run more than once. The isClosed check keeps a repeat
     * call from closing twice.
     */
    private void destroyService() {

        if ( client != null && !client.isClosed() ) {
            logger.debug("Ending websocket service");
            // Set before close() so that onClose sees a local close and does not report it as a
            // far-end disconnect.
            localDisconnect = true;
            client.close();
        }

        stopSelf();
    }

    /**
     * Callers pass this to startService; onStartCommand ignores intents with any other action.
     */
    public static Intent getLaunchIntent( Context context, WebSocketConnectionInfo connectionInfo ) {

        Intent intent = new Intent( context, StatusWebSocketService.class );

        intent.setAction( ACTION_CONNECT );

        intent.putExtra( EXTRA_CONNECTION_INFO, connectionInfo );

        return intent;
    }

    /**
     * Receivers must register for the action named by the string resource and read the text from
     * the "message" extra.
     */
    private void handleIncomingMessage( String message ) {

        Intent intent = new Intent( getString( R.string.intent_action_cooking_status_update ));

        intent.putExtra( "message", message );

        sendBroadcast( intent );
    }

    /**
     * An inner, non-static class, so its callbacks use the service's logger, handler,
     * localDisconnect flag and sendBroadcast.
     */
    class CookingWebSocketClient extends WebSocketClient {

        public CookingWebSocketClient(URI serverURI, Map<String, String> headers, Context context ) {
            // Draft_6455 is the standard RFC 6455 protocol, and 5000 is the connect timeout in
            // milliseconds.
            super(serverURI, new Draft_6455(), headers, 5000);
        }

        private void relayMessage( String message ) {
            handleIncomingMessage( message );
        }

        @Override
        public void onOpen(ServerHandshake handshakedata) {
            logger.debug( "WebSocket onOpen event " + handshakedata.toString() );
            // A stop requested during the handshake closes the socket as soon as it opens; onClose
            // then sees the local flag and skips the remote broadcast.
            if ( localDisconnect ) {
                close();
            }
        }

        @Override
        public void onMessage(String message) {
            // onMessage runs on the client's read thread, so the broadcast is posted to the
            // main-thread handler, which keeps messages in arrival order.
            Handler handler = StatusWebSocketService.this.handler;

            handler.post(() -> {
                relayMessage( message );
            });
        }

        @Override
        public void onClose(int code, String reason, boolean remote) {
            logger.debug( "WebSocket onClose event code: " + code + " reason: " + reason );

            if ( !localDisconnect ) {
                // remote disconnect (initiated by far end)
                logger.debug("socket was closed on the far end");

                Intent remoteSocketDisconnectIntent = new Intent("remote_socket_disconnect");
                sendBroadcast(remoteSocketDisconnectIntent);
            }

            // Runs after every close, local or remote, so the service never outlives its socket.
            destroyService();
        }

        @Override
        public void onError(Exception e) {
            // Errors are only logged; this callback does not stop the service.
            e.printStackTrace();
            logger.debug( "WebSocket onError event " + e.getMessage() );
        }
    }

    /**
     * Builds the URI, creates the client, gives it an unconnected socket from a default TLS
     * context and starts connecting. Each failure is printed and swallowed. A bad URI leaves
     * client null, so a later ACTION_CONNECT tries again. A later failure leaves client set, so
     * further connect intents are ignored.
     */
    public void connect(WebSocketConnectionInfo connectionInfo) {

        logger.debug( "WebSocket attempt to connect with params: " + connectionInfo.toString() );

        // This flag is static, so the library's debug output is turned on for every socket in the
        // process.
        WebSocketImpl.DEBUG = true;

        try {

            Map<String, String> headers = connectionInfo.getHeaders();

            client = new CookingWebSocketClient( new URI(connectionInfo.toConnectionString()), headers, this.context );
            try {
                SSLContext sslContext = SSLContext.getInstance("TLS");

                try {
                    // Null arguments select the platform's default key managers, trust managers
                    // and random source.
                    sslContext.init(null, null, null);
                    SSLSocketFactory factory = sslContext.getSocketFactory();
                    client.setSocket(factory.createSocket());
                    // Connects on the client's own thread, so onStartCommand returns at once.
                    client.connect();

                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            } catch (NoSuchAlgorithmException ex) {
                ex.printStackTrace();
            }

        } catch (URISyntaxException ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // The no-argument Handler binds to the current thread's looper, which is the main thread
        // in onCreate.
        handler = new Handler();

        InnitLogger innitLogger = new InnitLogger( getApplicationContext() );

        logger = innitLogger.getLogger();

        context = getApplicationContext();

        localDisconnect = false;
    }

    @Override
    public void onDestroy() {
        // Closes a still-open socket when the system or a caller destroys the service, marking the
        // close as local.
        destroyService();

        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        logger.debug( "StatusWebSocketService onStartCommand" );

        // A null intent does nothing.
        if ( intent != null ) {
            String action = intent.getAction();

            if (ACTION_CONNECT.equalsIgnoreCase(action)) {

                if ( client == null ) {
                    // The cast relies on the intent having been built by getLaunchIntent.
                    WebSocketConnectionInfo connectionInfo = (WebSocketConnectionInfo) intent.getSerializableExtra(EXTRA_CONNECTION_INFO);

                    connect(connectionInfo);
                }
            }
        }

        // After a restart the system redelivers the last start intent, so the connection info
        // is available again.
        return Service.START_REDELIVER_INTENT;
    }

    /**
     * Runs destroyService before delegating, whatever service the intent names.
     */
    @Override
    public boolean stopService( Intent intent ) {

        destroyService();

        return super.stopService( intent );
    }
}
