/*
 * Serializable track record with a list of prerequisite tracks, a start offset, subtitle, total
 * time, uri and video, all kept exactly as stored through plain getters and setters. No field is
 * parsed or checked, so every value stays null until its setter is called.
 */
package com.tellebex.android.network.responsedata;

import java.io.Serializable;
import java.util.List;

public class Track implements Serializable {

    /**
     * Other tracks referred to as plain strings; the list reference is stored and returned as
     * given.
     */
    private List<String> prerequisite_tracks;
    /**
     * Kept as text with no parsing here, so its format is whatever the caller stores.
     */
    private String start_time_offset;
    private String subtitle;
    /**
     * Also text, separate from start_time_offset; nothing here relates the two.
     */
    private String total_time;
    private String uri;
    private String video;

    public List<String> getPrerequisite_tracks() {
        return prerequisite_tracks;
    }

    public String getStart_time_offset() {
        return start_time_offset;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTotal_time() {
        return total_time;
    }

    public String getUri() {
        return uri;
    }

    public String getVideo() {
        return video;
    }

    public void setPrerequisite_tracks(List<String> prerequisite_tracks) {
        this.prerequisite_tracks = prerequisite_tracks;
    }

    public void setStart_time_offset(String start_time_offset) {
        this.start_time_offset = start_time_offset;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTotal_time(String total_time) {
        this.total_time = total_time;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public void setVideo(String video) {
        this.video = video;
    }
}
