/*
 * Serializable holder for a host, a path and handshake headers, so the whole set can travel as one
 * intent extra to the WebSocket service, which turns it into a wss URI.
 */
package com.tellebex.android.service;

import java.io.Serializable;
import java.util.Map;

public class WebSocketConnectionInfo implements Serializable {

    private String hostAddress = null;
    private String path = null;

    /**
     * The map is part of the serialized state, so its implementation must itself be Serializable
     * for this object to serialize.
     */
    private Map<String, String> headers;

    public WebSocketConnectionInfo( String hostAddress, String path, Map<String, String> headers ) {

        this.hostAddress = hostAddress;
        this.headers = headers;
        this.path = path;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public String getHostAddress() {
        return hostAddress;
    }

    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    public void setHostAddress(String hostAddress) {
        this.hostAddress = hostAddress;
    }

    public String toConnectionString() {
        return String.format( "wss://%s%s", hostAddress, path );
    }

    @Override
    public String toString() {
        return "WebSocketConnectionInfo{" +
                "hostAddress='" + hostAddress + '\'' +
                ", path='" + path + '\'' +
                ", headers=" + headers +
                '}';
    }
}
