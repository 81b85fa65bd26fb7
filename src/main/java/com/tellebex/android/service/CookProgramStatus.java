/*
 * Holds one cook program status snapshot as mutable public fields, each with a plain getter and
 * setter, plus fixed strings for state and event values. equals, hashCode and toString walk the
 * same fields in the same order, all except offerCookExtension. Two snapshots with matching
 * readings therefore compare equal and hash alike. List fields start as empty ArrayLists, but
 * setters store any list given, null included, and getters return that same list. Changes made
 * through a returned list therefore change the snapshot and its hash.
 */
package com.tellebex.android.service;

import java.util.ArrayList;
import java.util.List;

public class CookProgramStatus {

    /**
     * Fixed strings for program state; this class never checks that cookProgramState holds one of
     * them.
     */
    public static final String COOK_PROGRAM_STATE_IDLE = "idle";
    public static final String COOK_PROGRAM_STATE_ACTIVE = "active";
    public static final String COOK_PROGRAM_STATE_INACTIVE = "inactive";

    /**
     * Same text as COOK_PROGRAM_STATE_INACTIVE, so a string compared by value cannot show which of
     * the two constants it came from.
     */
    public static final String COOK_SEQUENCE_STATE_INACTIVE = "inactive";

    /**
     * Fixed strings for event type; nothing in this class reads them.
     */
    public static final String EVENT_TYPE_STATUS = "CookStatus";
    public static final String EVENT_TYPE_WEIGHT = "WeightEvent";

    /**
     * List fields start empty rather than null, so a fresh instance can be iterated without null
     * checks until a setter stores null.
     */
    public List<Double> cavityTemps = new ArrayList<>();
    /**
     * Boxed fields default to null, which equals treats as a value of its own, hashCode counts as
     * 0 and toString prints as "null".
     */
    public Double cavityTemp;
    public Integer doorState;
    public String type;
    public List<Integer> humidityValues = new ArrayList<>();
    public List<Double> probeTemps = new ArrayList<>();
    public Double targetCavityTemp;
    /**
     * ID fields are boxed Integers, so an unset ID reads as null, and unboxing it into an int
     * throws NullPointerException.
     */
    public Integer activeCookSequenceID;
    public List<Integer> startedSequenceIDs = new ArrayList<>();
    public String cookSequenceState;
    public List<Integer> completedSequenceIDs = new ArrayList<>();

    public List<Double> weightValues = new ArrayList<>();

    /**
     * These state and type strings are free-form here; nothing restricts them to the constants
     * above.
     */
    public String cookProgramState;
    public Double netWeightGrams;
    public Integer sequenceTimeRemaining;
    public Integer activeCookStepID;
    public String activeCookProgramID;
    public Integer stretchTimeRemaining;
    public Integer stretchTimeTotal;
    public Integer sequenceTimeTotal;

    // Whether to offer extending the cooking time
    public boolean offerCookExtension;

    public String cookType;
    public String eventType;

    public String activeRecipeID;
    public Integer cookSessionId;
    public Integer cookMode;

    /**
     * Requires exactly this class, then compares each field null-aware and returns false at the
     * first mismatch. Lists must hold equal elements in the same order. Double.equals makes NaN
     * equal NaN but 0.0 unequal to -0.0. offerCookExtension is not compared, so snapshots
     * differing only there are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Using getClass() rather than instanceof means a subclass instance never equals a plain
        // CookProgramStatus.
        if (o == null || getClass() != o.getClass()) return false;
        CookProgramStatus that = (CookProgramStatus) o;
        // Each check follows one shape: a non-null side delegates to its equals, and a null side
        // matches only a null on the other object.
        if (cavityTemps != null ? !cavityTemps.equals(that.cavityTemps) : that.cavityTemps != null)
            return false;
        if (cavityTemp != null ? !cavityTemp.equals(that.cavityTemp) : that.cavityTemp != null)
            return false;
        if (doorState != null ? !doorState.equals(that.doorState) : that.doorState != null)
            return false;
        if (type != null ? !type.equals(that.type) : that.type != null) return false;

        if (humidityValues != null ? !humidityValues.equals(that.humidityValues) : that.humidityValues != null)
            return false;
        if (probeTemps != null ? !probeTemps.equals(that.probeTemps) : that.probeTemps != null)
            return false;
        if (targetCavityTemp != null ? !targetCavityTemp.equals(that.targetCavityTemp) : that.targetCavityTemp != null)
            return false;
        if (activeCookSequenceID != null ? !activeCookSequenceID.equals(that.activeCookSequenceID) : that.activeCookSequenceID != null)
            return false;
        if (startedSequenceIDs != null ? !startedSequenceIDs.equals(that.startedSequenceIDs) : that.startedSequenceIDs != null)
            return false;
        if (cookSequenceState != null ? !cookSequenceState.equals(that.cookSequenceState) : that.cookSequenceState != null)
            return false;
        if (completedSequenceIDs != null ? !completedSequenceIDs.equals(that.completedSequenceIDs) : that.completedSequenceIDs != null)
            return false;
        if (weightValues != null ? !weightValues.equals(that.weightValues) : that.weightValues != null)
            return false;
        if (cookProgramState != null ? !cookProgramState.equals(that.cookProgramState) : that.cookProgramState != null)
            return false;
        if (netWeightGrams != null ? !netWeightGrams.equals(that.netWeightGrams) : that.netWeightGrams != null)
            return false;
        if (sequenceTimeRemaining != null ? !sequenceTimeRemaining.equals(that.sequenceTimeRemaining) : that.sequenceTimeRemaining != null)
            return false;
        if (activeCookStepID != null ? !activeCookStepID.equals(that.activeCookStepID) : that.activeCookStepID != null)
            return false;
        if (activeCookProgramID != null ? !activeCookProgramID.equals(that.activeCookProgramID) : that.activeCookProgramID != null)
            return false;
        if (stretchTimeRemaining != null ? !stretchTimeRemaining.equals(that.stretchTimeRemaining) : that.stretchTimeRemaining != null)
            return false;
        if (stretchTimeTotal != null ? !stretchTimeTotal.equals(that.stretchTimeTotal) : that.stretchTimeTotal != null)
            return false;
        if (sequenceTimeTotal != null ? !sequenceTimeTotal.equals(that.sequenceTimeTotal) : that.sequenceTimeTotal != null)
            return false;
        if (cookType != null ? !cookType.equals(that.cookType) : that.cookType != null)
            return false;
        if (eventType != null ? !eventType.equals(that.eventType) : that.eventType != null)
            return false;
        if (activeRecipeID != null ? !activeRecipeID.equals(that.activeRecipeID) : that.activeRecipeID != null)
            return false;
        if (cookSessionId != null ? !cookSessionId.equals(that.cookSessionId) : that.cookSessionId != null)
            return false;
        // The last field's result is returned directly instead of falling through to a final true.
        return cookMode != null ? cookMode.equals(that.cookMode) : that.cookMode == null;
    }

    /**
     * Getters return the stored reference itself, so a list obtained here is the live list inside
     * this object.
     */
    public String getActiveCookProgramID() {
        return activeCookProgramID;
    }

    public Integer getActiveCookSequenceID() {
        return activeCookSequenceID;
    }

    public Integer getActiveCookStepID() {
        return activeCookStepID;
    }

    public String getActiveRecipeID() {
        return activeRecipeID;
    }

    public Double getCavityTemp() {
        return cavityTemp;
    }

    public List<Double> getCavityTemps() {
        return cavityTemps;
    }

    public List<Integer> getCompletedSequenceIDs() {
        return completedSequenceIDs;
    }

    public Integer getCookMode() {
        return cookMode;
    }

    public String getCookProgramState() {
        return cookProgramState;
    }

    public String getCookSequenceState() {
        return cookSequenceState;
    }

    public Integer getCookSessionId() {
        return cookSessionId;
    }

    public String getCookType() {
        return cookType;
    }

    public Integer getDoorState() {
        return doorState;
    }

    public String getEventType() {
        return eventType;
    }

    public List<Integer> getHumidityValues() {
        return humidityValues;
    }

    public Double getNetWeightGrams() {
        return netWeightGrams;
    }

    public List<Double> getProbeTemps() {
        return probeTemps;
    }

    public Integer getSequenceTimeRemaining() {
        return sequenceTimeRemaining;
    }

    public Integer getSequenceTimeTotal() {
        return sequenceTimeTotal;
    }

    public List<Integer> getStartedSequenceIDs() {
        return startedSequenceIDs;
    }

    public Integer getStretchTimeRemaining() {
        return stretchTimeRemaining;
    }

    public Integer getStretchTimeTotal() {
        return stretchTimeTotal;
    }

    public Double getTargetCavityTemp() {
        return targetCavityTemp;
    }

    public String getType() {
        return type;
    }

    public List<Double> getWeightValues() {
        return weightValues;
    }

    /**
     * Folds each field in as result * 31 + fieldHash, over the same fields and in the same order
     * as equals, so equal objects hash alike. A null field adds 0 but an empty list adds 1, so
     * nulling a list changes the hash. Example: with every field null except cookMode = 5, result
     * stays 0 until the last step, giving 31 * 0 + 5 = 5.
     */
    @Override
    public int hashCode() {
        // The repeated multiply can exceed int range and simply wraps, which is harmless for a
        // hash.
        int result = cavityTemps != null ? cavityTemps.hashCode() : 0;
        result = 31 * result + (cavityTemp != null ? cavityTemp.hashCode() : 0);
        result = 31 * result + (doorState != null ? doorState.hashCode() : 0);
        result = 31 * result + (type != null ? type.hashCode() : 0);
        result = 31 * result + (humidityValues != null ? humidityValues.hashCode() : 0);
        result = 31 * result + (probeTemps != null ? probeTemps.hashCode() : 0);
        result = 31 * result + (targetCavityTemp != null ? targetCavityTemp.hashCode() : 0);
        result = 31 * result + (activeCookSequenceID != null ? activeCookSequenceID.hashCode() : 0);
        result = 31 * result + (startedSequenceIDs != null ? startedSequenceIDs.hashCode() : 0);
        result = 31 * result + (cookSequenceState != null ? cookSequenceState.hashCode() : 0);
        result = 31 * result + (completedSequenceIDs != null ? completedSequenceIDs.hashCode() : 0);
        result = 31 * result + (weightValues != null ? weightValues.hashCode() : 0);
        result = 31 * result + (cookProgramState != null ? cookProgramState.hashCode() : 0);
        result = 31 * result + (netWeightGrams != null ? netWeightGrams.hashCode() : 0);
        result = 31 * result + (sequenceTimeRemaining != null ? sequenceTimeRemaining.hashCode() : 0);
        result = 31 * result + (activeCookStepID != null ? activeCookStepID.hashCode() : 0);
        result = 31 * result + (activeCookProgramID != null ? activeCookProgramID.hashCode() : 0);
        result = 31 * result + (stretchTimeRemaining != null ? stretchTimeRemaining.hashCode() : 0);
        result = 31 * result + (stretchTimeTotal != null ? stretchTimeTotal.hashCode() : 0);
        result = 31 * result + (sequenceTimeTotal != null ? sequenceTimeTotal.hashCode() : 0);
        result = 31 * result + (cookType != null ? cookType.hashCode() : 0);
        result = 31 * result + (eventType != null ? eventType.hashCode() : 0);
        result = 31 * result + (activeRecipeID != null ? activeRecipeID.hashCode() : 0);
        result = 31 * result + (cookSessionId != null ? cookSessionId.hashCode() : 0);
        result = 31 * result + (cookMode != null ? cookMode.hashCode() : 0);
        return result;
    }

    /**
     * Setters store the given value as is, with no copy and no null check; after
     * setCavityTemps(null) the getter returns null, not an empty list.
     */
    public void setActiveCookProgramID(String v) {
        this.activeCookProgramID = v;
    }

    public void setActiveCookSequenceID(Integer v) {
        this.activeCookSequenceID = v;
    }

    public void setActiveCookStepID(Integer v) {
        this.activeCookStepID = v;
    }

    public void setActiveRecipeID(String v) {
        this.activeRecipeID = v;
    }

    public void setCavityTemp(Double v) {
        this.cavityTemp = v;
    }

    /**
     * A list passed in stays shared with the caller, so adding to it later also changes this
     * object's equals and hashCode results.
     */
    public void setCavityTemps(List<Double> v) {
        this.cavityTemps = v;
    }

    public void setCompletedSequenceIDs(List<Integer> v) {
        this.completedSequenceIDs = v;
    }

    public void setCookMode(Integer v) {
        this.cookMode = v;
    }

    public void setCookProgramState(String v) {
        this.cookProgramState = v;
    }

    public void setCookSequenceState(String v) {
        this.cookSequenceState = v;
    }

    public void setCookSessionId(Integer v) {
        this.cookSessionId = v;
    }

    public void setCookType(String v) {
        this.cookType = v;
    }

    public void setDoorState(Integer v) {
        this.doorState = v;
    }

    public void setEventType(String v) {
        this.eventType = v;
    }

    public void setHumidityValues(List<Integer> v) {
        this.humidityValues = v;
    }

    public void setNetWeightGrams(Double v) {
        this.netWeightGrams = v;
    }

    public void setProbeTemps(List<Double> v) {
        this.probeTemps = v;
    }

    public void setSequenceTimeRemaining(Integer v) {
        this.sequenceTimeRemaining = v;
    }

    public void setSequenceTimeTotal(Integer v) {
        this.sequenceTimeTotal = v;
    }

    public void setStartedSequenceIDs(List<Integer> v) {
        this.startedSequenceIDs = v;
    }

    public void setStretchTimeRemaining(Integer v) {
        this.stretchTimeRemaining = v;
    }

    public void setStretchTimeTotal(Integer v) {
        this.stretchTimeTotal = v;
    }

    public void setTargetCavityTemp(Double v) {
        this.targetCavityTemp = v;
    }

    public void setType(String v) {
        this.type = v;
    }

    public void setWeightValues(List<Double> v) {
        this.weightValues = v;
    }

    /**
     * Prints every field except offerCookExtension in declaration order; String fields sit in
     * single quotes, so a null one prints as 'null', the same as the text "null".
     */
    @Override
    public String toString() {
        return "CookProgramStatus{" +
                "cavityTemps=" + cavityTemps +
                ", cavityTemp=" + cavityTemp +
                ", doorState=" + doorState +
                ", type='" + type + '\'' +
                ", humidityValues=" + humidityValues +
                ", probeTemps=" + probeTemps +
                ", targetCavityTemp=" + targetCavityTemp +
                ", activeCookSequenceID=" + activeCookSequenceID +
                ", startedSequenceIDs=" + startedSequenceIDs +
                ", cookSequenceState='" + cookSequenceState + '\'' +
                ", completedSequenceIDs=" + completedSequenceIDs +
                ", weightValues=" + weightValues +
                ", cookProgramState='" + cookProgramState + '\'' +
                ", netWeightGrams=" + netWeightGrams +
                ", sequenceTimeRemaining=" + sequenceTimeRemaining +
                ", activeCookStepID=" + activeCookStepID +
                ", activeCookProgramID='" + activeCookProgramID + '\'' +
                ", stretchTimeRemaining=" + stretchTimeRemaining +
                ", stretchTimeTotal=" + stretchTimeTotal +
                ", sequenceTimeTotal=" + sequenceTimeTotal +
                ", cookType='" + cookType + '\'' +
                ", eventType='" + eventType + '\'' +
                ", activeRecipeID='" + activeRecipeID + '\'' +
                ", cookSessionId=" + cookSessionId +
                ", cookMode=" + cookMode +
                '}';
    }
}
