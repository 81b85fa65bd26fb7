/*
 * Serializable state of one cooking session: the meal details, the active cook sequence and meal
 * task, a weight constraint, the default target cavity temperature, the session id, the start
 * time, the saved step for each track, the video position for each step, and a list of timers
 * identified by track URI. Setters return this for chaining, except setCookStartedTime. Every
 * timer query goes through getTimers, which recreates the list when it is null. getTimer and
 * getStartedTimer pick the timer with the least remaining time and skip any with -5000 or less,
 * and remainingTime builds on that choice.
 */
package com.tellebex.android.data;

import com.tellebex.android.network.responsedata.CookAction;
import com.tellebex.android.network.responsedata.DetailResponse;
import com.tellebex.android.network.responsedata.Timer;
import com.tellebex.android.network.responsedata.TrackContainer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CookingState implements Serializable {
    private DetailResponse details;
    private int activeCookSequenceID;
    private AcpWeight acpWeight;
    private double defaultTargetCavityTemp;
    private int connectedCookingSessionId;
    private List<TimerData> timers = new ArrayList<>();
    /**
     * Saved step for each track URI; a URI with no entry reads as step 0 in getStepFor.
     */
    private HashMap<String, Integer> stepMap = new HashMap<>();

    private Integer sequenceBeforeCallingNext;

    /**
     * Video playback position for each step number; a step with no stored position reads as 0.
     */
    private HashMap<Integer, Long> currentVideoPlaybackPositionForStep = new HashMap<>();


    private long cookStartedTime;

    public CookingState() {
        // The float literal is widened to double, so the stored value carries float rounding.
        this.defaultTargetCavityTemp = 287.778f;
        // Defaults to the construction time; setCookStartedTime can overwrite it.
        this.cookStartedTime = System.currentTimeMillis();
        this.activeMealTaskIndex = -1;
    }

    /**
     * Wraps the arguments in a TimerData and hands it to addTimer(TimerData), which first drops an
     * existing timer with the same track URI.
     */
    public CookingState addTimer(Timer timer, TrackContainer container, long connectedSessionId) {
        addTimer(new TimerData(timer, container, connectedSessionId));
        return this;
    }

    public AcpWeight getAcpWeight() {
        return acpWeight;
    }

    public int getActiveCookSequenceID() {
        return activeCookSequenceID;
    }

    public int getConnectedCookingSessionId() {
        return connectedCookingSessionId;
    }

    public long getCookStartedTime() {
        return cookStartedTime;
    }

    public long getCurrentVideoPlaybackPositionForStep(int step) {
        Long position = currentVideoPlaybackPositionForStep.get(step);
        return position != null ? position : 0;
    }

    public double getDefaultTargetCavityTemp() {
        return defaultTargetCavityTemp;
    }

    public DetailResponse getDetails() {
        return details;
    }

    /**
     * Same choice as getTimer, but only among timers whose start time is above 0. For example, an
     * unstarted timer with 3000 left and a started one with 8000 left gives the started one.
     * Returns null when no started timer qualifies.
     */
    public TimerData getStartedTimer() {
        TimerData timer = null;
        long shortestTime = Long.MAX_VALUE;
        for (TimerData timerData : getTimers()) {
            Long tInt = timerData.remainingTime();
            if (tInt > -5000 && tInt < shortestTime) {
                if (timerData.getTimerStartTime() > 0) {
                    shortestTime = tInt;
                    timer = timerData;
                }
            }
        }
        if (shortestTime < Long.MAX_VALUE) {
            return timer;
        }

        return null;
    }

    /**
     * A URI with no entry, or one mapped to null, gives step 0.
     */
    public int getStepFor(String trackUri) {
        return stepMap.get(trackUri) == null ? 0 : stepMap.get(trackUri);
    }

    /**
     * Returns the timer with the least remaining time, skipping any with -5000 or less. For
     * example, remaining times of -6000, -2000 and 4000 give the -2000 timer. Returns null for an
     * empty list or when every timer is past that limit.
     */
    public TimerData getTimer() {
        TimerData timer = null;
        long shortestTime = Long.MAX_VALUE;
        for (TimerData timerData : getTimers()) {
            Long tInt = timerData.remainingTime();
            if (tInt > -5000 && tInt < shortestTime) {
                shortestTime = tInt;
                timer = timerData;
            }
        }
        if (shortestTime < Long.MAX_VALUE) {
            return timer;
        }

        return null;
    }

    /**
     * Linear scan that returns the first timer with an equal track URI, or null.
     */
    public TimerData getTimer(String trackUri) {
        for (TimerData timer : getTimers()) {
            if (timer.getTrackUri().equals(trackUri)) {
                return timer;
            }
        }
        return null;
    }

    /**
     * Replaces a null list, for example after setTimers(null), so callers always get a list to
     * iterate or add to.
     */
    public List<TimerData> getTimers() {
        if (timers == null)
            timers = new ArrayList<>();
        return timers;
    }

    /**
     * Returns active + 1 only if some cook action belongs to that sequence (sequence number active,
     * as the drawer numbers them), otherwise -1. Needs details and its cook program to be set.
     */
    public int nextSequence() {
        for (CookAction cookAction : details.getCook_program().getCookActions()) {
            int seq = cookAction.getCookActionNotification().sequence_number;
            // Example: with the active sequence at 2 and actions numbered 1, 2 and 3, this returns
            // 3; with the active sequence at 4 and no action numbered 4, the loop ends and the
            // method returns -1.
            if (seq == activeCookSequenceID)
                return activeCookSequenceID + 1;
        }
        return -1;
    }

    /**
     * Remaining time of the timer getTimer picks, or 0 when no timer qualifies.
     */
    public long remainingTime() {
        TimerData timer = getTimer();
        if (timer != null)
            return timer.remainingTime();
        else
            return 0;
    }

    public void removeStepFor(String trackUri) {
        stepMap.remove(trackUri);
    }

    /**
     * When no timer matches, getTimer gives null and remove(null) leaves a list without null
     * entries unchanged.
     */
    public CookingState removeTimer(String trackUri) {
        TimerData timer = getTimer(trackUri);
        getTimers().remove(timer);
        return this;
    }

    public void saveStepFor(String trackUri, int step) {
        stepMap.put(trackUri, step);
    }

    public CookingState setAcpWeight(AcpWeight acpWeight) {
        this.acpWeight = acpWeight;
        return this;
    }

    public CookingState setActiveCookSequenceID(int activeCookSequenceID) {
        this.activeCookSequenceID = activeCookSequenceID;
        return this;
    }

    public CookingState setConnectedCookingSessionId(int connectedCookingSessionId) {
        this.connectedCookingSessionId = connectedCookingSessionId;
        return this;
    }

    public void setCookStartedTime(long cookStartedTime) {
        this.cookStartedTime = cookStartedTime;
    }

    public CookingState setCurrentVideoPlaybackPositionForStep(int step, long position) {
        this.currentVideoPlaybackPositionForStep.put(step, position);
        return this;
    }

    public CookingState setDefaultTargetCavityTemp(double defaultTargetCavityTemp) {
        this.defaultTargetCavityTemp = defaultTargetCavityTemp;
        return this;
    }

    public CookingState setDetails(DetailResponse details) {
        this.details = details;
        return this;
    }

    public CookingState setTimers(List<TimerData> timers) {
        this.timers = timers;
        return this;
    }

    /**
     * Stores the given offset as the timer's start time and ignores unknown URIs. getStartedTimer
     * only counts timers whose start time is above 0, so a 0 offset still leaves the timer
     * unstarted there.
     */
    public CookingState startTimer(long cookingSessionTimeDiffInMs, String trackUri) {
        TimerData timer = getTimer(trackUri);
        if (timer != null)
            timer.setTimerStartTime(cookingSessionTimeDiffInMs);
        return this;
    }

    /**
     * Removes only the first timer with this URI. The break right after remove ends the for-each
     * before it can throw ConcurrentModificationException.
     */
    public CookingState stopTimer(String trackUri) {
        for (TimerData timer : getTimers()) {
            if (timer.getTrackUri().equals(trackUri)) {
                getTimers().remove(timer);
                break;
            }
        }

        return this;
    }

    /**
     * Counts timers with time left; a timer at 0 or overdue is not counted.
     */
    public int workingTimers() {
        int sum = 0;
        for (TimerData timer : getTimers())
            if (timer.remainingTime() > 0)
                sum++;
        return sum;
    }

    /**
     * Replaces the first timer that has the same track URI, so the new timer always goes to the
     * end of the list. The break after remove keeps the for-each from throwing
     * ConcurrentModificationException.
     */
    public void addTimer(TimerData timer) {
        for (TimerData curTimer : getTimers()) {
            if (curTimer.getTrackUri().equals(timer.getTrackUri())) {
                getTimers().remove(curTimer);
                break;
            }
        }
        getTimers().add(timer);
    }

    public int getActiveMealTaskIndex() {
        return this.activeMealTaskIndex;
    }

    public CookingState setActiveMealTaskIndex(int index) {
        this.activeMealTaskIndex = index;
        return this;
    }

    /**
     * Declared last but set to -1 by the constructor, not left at the int default of 0.
     */
    private int activeMealTaskIndex;
}
