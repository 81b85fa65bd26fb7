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

    /**
     * Keeps only the text after the first '#'; with uri "a#b" this yields ".../preview/howto/b".
     * Without a '#', indexOf gives -1, so the whole uri is kept. Returns "" when there is no
     * cloudfront URL.
     */
    public String getUri(AppConfig appConfig) {
        if (appConfig.getCloudfrontUrl() != null) {
            String cloudfrontUrl = appConfig.getCloudfrontUrl();
            String str = this.uri;
            return "https://" + cloudfrontUrl + "/preview/howto/" + str.substring(str.indexOf("#") + 1);
        }
        return "";
    }

    public void setImage(String str) {
        this.image = str;
    }

    public void setName(String str) {
        this.name = str;
    }

    public void setUri(String str) {
        this.uri = str;
    }
}
