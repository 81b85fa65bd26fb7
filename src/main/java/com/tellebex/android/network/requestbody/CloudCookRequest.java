/*
 * Starts a cook from a program id and version on a given device. It carries client state and a
 * growing list of inputs.
 */
package com.tellebex.android.network.requestbody;

import java.util.ArrayList;
import java.util.List;

public class CloudCookRequest {
    private String deviceId;
    private String cookProgramId;
    private Integer cookProgramVersion;
    private Integer cookSequenceId;
    private boolean overrideExistingCook;
    private List<CookInputs> cookInputs;
    private ClientStateList clientState;

    /**
     * The sequence id is fixed at 1 and overrideExistingCook at true, and the input list begins
     * empty.
     */
    public CloudCookRequest(String uri, int cookVersion, String deviceId, ClientStateList clientState) {
        cookInputs = new ArrayList<CookInputs>();
        cookSequenceId = 1;
        overrideExistingCook = true;
        this.deviceId = deviceId;
        this.cookProgramId = uri;
        this.cookProgramVersion = cookVersion;
        this.clientState = clientState;
    }

    /**
     * Appends in call order, so repeating a key adds a second entry.
     */
    public void addCookInput(String key, int value){
        cookInputs.add(new CookInputs(key, value));
    }
}
