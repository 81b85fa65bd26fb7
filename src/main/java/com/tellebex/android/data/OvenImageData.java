/*
 * Read-only view of an oven image: its URL, a hash and a creation date, exposed through getters.
 */
package com.tellebex.android.data;

import java.util.Date;

public class OvenImageData {

    private String imageURL;
    private String hash;
    private Date cDate;

    public Date getCreationDate() {
        return cDate;
    }

    public String getImageHash() {
        return hash;
    }

    public String getImageURL() {
        return imageURL;
    }

}
