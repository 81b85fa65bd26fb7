/*
 * Full track data holding images, ingredients, instructions, text fields and an extra time value
 * that starts at 0. getAllInstructions builds one text block from the instruction list, and the
 * extra time is set and cleared through setExtraTime and removeExtraTime, apart from the string
 * total_time. All other members are getters and setters that store the given references unchanged.
 */
package com.tellebex.android.network.responsedata;

import java.io.Serializable;
import java.util.List;

public class TrackFull implements Serializable {

    private String image;
    private List<Ingredient> ingredients;
    private List<Instruction> instructions;
    private String start_time_offset;
    private String subtitle;
    private String thumbnail_image;
    private String title;
    private String total_time;
    private String uri;
    private String video;
    /**
     * Extra time with no unit stated here; starts at 0, returns to 0 through removeExtraTime, and
     * is never combined with total_time in this class.
     */
    private long additionalTimerTime = 0;

    /**
     * Appends each instruction's getUserInstruction() followed by a blank line, so [A, B] gives
     * "A\n\nB\n\n" with a trailing separator; an empty list gives "", a null list throws
     * NullPointerException, and a null user instruction is appended as the text "null".
     */
    public String getAllInstructions() {
        StringBuilder allSteps = new StringBuilder("");
        for (Instruction step : instructions) {
            allSteps.append(step.getUserInstruction());
            allSteps.append("\n\n");
        }
        return allSteps.toString();
    }

    public long getExtraTime() {
        return additionalTimerTime;
    }

    public String getImage() {
        return image;
    }

    public List<Ingredient> getIngredients() {
        return ingredients;
    }

    public List<Instruction> getInstructions() {
        return instructions;
    }

    public String getStart_time_offset() {
        return start_time_offset;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getThumbnail_image() {
        return thumbnail_image;
    }

    public String getTitle() {
        return title;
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

    /**
     * Clears only the extra time; total_time and every other field stay as they are.
     */
    public void removeExtraTime() {
        this.additionalTimerTime = 0;
    }

    /**
     * Replaces any earlier value rather than adding to it.
     */
    public void setExtraTime(long additionalTimerTime) {
        this.additionalTimerTime = additionalTimerTime;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setIngredients(List<Ingredient> ingredients) {
        this.ingredients = ingredients;
    }

    public void setInstructions(List<Instruction> instructions) {
        this.instructions = instructions;
    }

    public void setStart_time_offset(String start_time_offset) {
        this.start_time_offset = start_time_offset;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setThumbnail_image(String thumbnail_image) {
        this.thumbnail_image = thumbnail_image;
    }

    public void setTitle(String title) {
        this.title = title;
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
