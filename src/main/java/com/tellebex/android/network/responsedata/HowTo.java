/*
 * Describes a how-to item by name, image and URI, and builds its preview link from the configured
 * host.
 */
package com.tellebex.android.network.responsedata;

public class HowTo {
    private String image;
    private String name;
    private String uri;

    public String getImage() {
        return this.image;
    }

    public String getName() {
        return this.name;
    }

    public String getUri() {
        return this.uri;
    }

    public String getUri(AppConfig appConfig) {
        if (appConfig.getCloudfrontUrl() != null) {
            String cloudfrontUrl = appConfig.getCloudfrontUrl();
            String str = this.uri;
            return "https://" + cloudfrontUrl + "/preview/howto/" + str.substring(str.indexOf("#") + 1);
        }
        // No host configured means no link, signalled by the empty string.
        return "";
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }
}
