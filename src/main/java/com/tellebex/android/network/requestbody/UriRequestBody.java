/*
 * Wraps a single URI string in a public uri field.
 */
package com.tellebex.android.network.requestbody;

public class UriRequestBody {

    public String uri;

    public UriRequestBody(String uri){
        this.uri = uri;
    }
}
