/*
 * Serializable wrapper whose single list, notifications, holds ClientState entries from the
 * request body package.
 */
package com.tellebex.android.network.responsedata;

import com.tellebex.android.network.requestbody.ClientState;

import java.io.Serializable;
import java.util.List;

public class ClientStates implements Serializable {
    public List<ClientState> notifications;
}
