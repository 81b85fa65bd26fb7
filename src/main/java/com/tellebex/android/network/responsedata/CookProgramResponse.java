/*
 * Serializable cook program record with data, id, name, vendor, model and status fields; the two
 * timestamp Longs are private and have no accessors here.
 */
package com.tellebex.android.network.responsedata;

import java.io.Serializable;

public class CookProgramResponse implements Serializable {
    public CookProgramData data;
    public String id;
    public String name;
    public String vendor;
    public String model;
    public String status;
    private Long createDate;
    private Long updateDate;

}
