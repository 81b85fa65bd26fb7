/*
 * Serializable record of one cooking session. It holds the account, application, device, vendor
 * and model identifiers, the cook program id and version, the client states, an end time and the
 * last program state. Its one derived answer is hasCookTimedOut, which checks the last program
 * state against COOK_TIME_OUT.
 */
package com.tellebex.android.network.responsedata;

import java.io.Serializable;

public class CookSession implements Serializable {
    /**
     * This is public static but not final, so reassigning it changes what hasCookTimedOut matches
     * for every session.
     */
    public static String COOK_TIME_OUT = "TIMED_OUT";
    private String accoundId;
    private String applicationId;
    private ClientStates clientState;
    private String cookProgramId;
    private int cookProgramVersion;
    private String deviceId;
    /**
     * endTime is a Long and can be null, unlike the primitive id and version, which read 0 when
     * unset.
     */
    private Long endTime;
    private long id;
    private String lastProgramState;
    private String model;
    private String vendor;

    public String getAccoundId() {
        return accoundId;
    }

    public String getApplicationId() {
        return applicationId;
    }

    public ClientStates getClientState() {
        return clientState;
    }

    public String getCookProgramId() {
        return cookProgramId;
    }

    public int getCookProgramVersion() {
        return cookProgramVersion;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public Long getEndTime() {
        return endTime;
    }

    public long getId() {
        return id;
    }

    public String getLastProgramState() {
        return lastProgramState;
    }

    public String getModel() {
        return model;
    }

    public String getVendor() {
        return vendor;
    }

    /**
     * The null check comes first, so a session with no recorded state returns false. The
     * comparison ignores case, so "timed_out" and "TIMED_OUT" both count as timed out.
     */
    public boolean hasCookTimedOut() {
        return lastProgramState != null && lastProgramState.equalsIgnoreCase(COOK_TIME_OUT);
    }

    public void setAccoundId(String accoundId) {
        this.accoundId = accoundId;
    }

    public void setApplicationId(String applicationId) {
        this.applicationId = applicationId;
    }

    public void setClientState(ClientStates clientState) {
        this.clientState = clientState;
    }

    public void setCookProgramId(String cookProgramId) {
        this.cookProgramId = cookProgramId;
    }

    public void setCookProgramVersion(int cookProgramVersion) {
        this.cookProgramVersion = cookProgramVersion;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLastProgramState(String lastProgramState) {
        this.lastProgramState = lastProgramState;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setVendor(String vendor) {
        this.vendor = vendor;
    }
}
