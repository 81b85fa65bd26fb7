/*
 * Wraps a TrackFull task together with its own start offset, forwarding nearly every getter and
 * setter to the task so callers can use the container as if it were the track. Only
 * start_time_offset is kept here as well: its setter writes both copies, while its getter reads
 * the container's copy. Every forwarded call dereferences task, so with no task each member except
 * getStart_time_offset and getTrack throws NullPointerException.
 */
package com.tellebex.android.network.responsedata;

import java.io.Serializable;
import java.util.List;

public class TrackContainer implements Serializable {

    /**
     * Container's copy of the offset; it can differ from the task's offset when the task is
     * changed directly or arrives with another value.
     */
    private String start_time_offset;
    private TrackFull task;

    /**
     * Returns the task's instructions joined into one text block; see
     * TrackFull.getAllInstructions.
     */
    public String getAllInstructions() {
        return task.getAllInstructions();
    }

    public long getExtraTime() {
        return task.getExtraTime();
    }

    public String getImage() {
        return task.getImage();
    }

    public List<Ingredient> getIngredients() {
        return task.getIngredients();
    }

    public List<Instruction> getInstructions() {
        return task.getInstructions();
    }

    public String getStart_time_offset() {
        return start_time_offset;
    }

    public String getSubtitle() {
        return task.getSubtitle();
    }

    public String getThumbnail_image() {
        return task.getThumbnail_image();
    }

    public String getTitle() {
        return task.getTitle();
    }

    public String getTotal_time() {
        return task.getTotal_time();
    }

    public TrackFull getTrack() {
        return task;
    }

    public String getUri() {
        return task.getUri();
    }

    public String getVideo() {
        return task.getVideo();
    }

    /**
     * Resets the task's extra time to 0.
     */
    public void removeExtraTime() {
        task.removeExtraTime();
    }

    /**
     * Extra time is held only on the task, not on the container.
     */
    public void setExtraTime(long additionalTimerTime) {
        task.setExtraTime(additionalTimerTime);
    }

    public void setImage(String image) {
        task.setImage(image);
    }

    public void setIngredients(List<Ingredient> ingredients) {
        task.setIngredients(ingredients);
    }

    public void setInstructions(List<Instruction> instructions) {
        task.setInstructions(instructions);
    }

    /**
     * The task is written first, so with a null task the call throws before the container's field
     * changes.
     */
    public void setStart_time_offset(String start_time_offset) {
        task.setStart_time_offset(start_time_offset);
        this.start_time_offset = start_time_offset;
    }

    public void setSubtitle(String subtitle) {
        task.setSubtitle(subtitle);
    }

    public void setThumbnail_image(String thumbnail_image) {
        task.setThumbnail_image(thumbnail_image);
    }

    public void setTitle(String title) {
        task.setTitle(title);
    }

    public void setTotal_time(String total_time) {
        task.setTotal_time(total_time);
    }

    public void setUri(String uri) {
        task.setUri(uri);
    }

    public void setVideo(String video) {
        task.setVideo(video);
    }
}
