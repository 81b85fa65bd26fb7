/*
 * Serializable tutorial page made of an image, a title, instruction text and a list of links; the
 * nested link class pairs display text with a URL.
 */
package com.tellebex.android.network.responsedata;

import java.io.Serializable;
import java.util.List;

public class ApplianceTutorial implements Serializable{
    public String image;
    public String instruction;
    public List<ApplianceTutorialLink> links;
    public String title;

    public String getImage() {
        return image;
    }

    public String getInstruction() {
        return instruction;
    }

    public List<ApplianceTutorialLink> getLinks() {
        return links;
    }

    public String getTitle() {
        return title;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setInstruction(String instruction) {
        this.instruction = instruction;
    }

    public void setLinks(List<ApplianceTutorialLink> links) {
        this.links = links;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * This is an inner (non-static) class, so each link holds a reference to an enclosing
     * ApplianceTutorial and must be created through one. Serializing a link therefore also writes
     * out that tutorial.
     */
    public class ApplianceTutorialLink implements Serializable {
        public String text;
        public String url_android;

        public String getText() {
            return text;
        }

        /**
         * getUrl and setUrl read and write url_android, the only URL this link stores.
         */
        public String getUrl() {
            return url_android;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setUrl(String url) {
            this.url_android = url;
        }
    }
}
