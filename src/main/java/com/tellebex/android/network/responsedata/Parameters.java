package com.tellebex.android.network.responsedata;

import java.io.Serializable;

/**
 * Timer parameters. duration is an ISO-8601 period such as "PT5M" (see TextUtil.getTotalTimeSeconds).
 */
public class Parameters implements Serializable {
    private String duration;

    public String getDuration() {
        return duration;
    }
}
