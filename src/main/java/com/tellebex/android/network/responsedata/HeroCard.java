package com.tellebex.android.network.responsedata;

/**
 * A home screen marketing card. card_type is one of VIDEO, MEAL, CATEGORY or WEBLINK: MEAL and
 * CATEGORY cards open uri, WEBLINK cards open url, VIDEO cards play video.
 */
public class HeroCard {
    private String card_type;
    private String title;
    private String subtitle;
    private String image;
    private String video;
    private String uri;
    private String url;

    public String getCardType() {
        return card_type;
    }

    public String getImage() {
        return image;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public String getUri() {
        return uri;
    }

    public String getUrl() {
        return url;
    }

    public String getVideo() {
        return video;
    }
}
