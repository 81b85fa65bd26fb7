/*
 * Pairs a Timer with a track and the wall-clock time it started, and works out the time left from
 * that start. Most accessors pass straight through to the Timer or the track, so they need those
 * set; only remainingTime checks for a null timer. Serializing an instance also needs the Timer
 * and TrackContainer to be serializable.
 */
package com.tellebex.android.data;

import com.tellebex.android.network.responsedata.Parameters;
import com.tellebex.android.network.responsedata.Timer;
import com.tellebex.android.network.responsedata.TrackContainer;

import java.io.Serializable;

public class TimerData implements Serializable {

    private Timer timer;
    private TrackContainer track;
    /**
     * Milliseconds since the epoch, as from System.currentTimeMillis; remainingTime treats zero or
     * less as not started.
     */
    private long timerStartTime;

    public TimerData(Timer timer, TrackContainer track, long timerStartTime) {
        this.timer = timer;
        this.track = track;
        this.timerStartTime = timerStartTime;
    }

    public Parameters getParameters() {
        return timer.getParameters();
    }

    public String getText() {
        return timer.getText();
    }

    public Timer getTimer() {
        return timer;
    }

    public long getTimerStartTime() {
        return timerStartTime;
    }

    public long getTotalTime() {
        return timer.getTotalTime();
    }

    public TrackContainer getTrack() {
        return track;
    }

    public String getTrackUri() {
        return track.getUri();
    }

    public String getType() {
        return timer.getType();
    }

    public long remainingTime() {
        // Gives zero when there is no timer or it has not started; otherwise it is total minus
        // elapsed milliseconds, so getTotalTime must also be in milliseconds. Started at 1,000,000
        // with 60,000 total, at 1,030,000 this gives 30,000, and it goes negative once the time
        // runs out.
        if (timer == null || timerStartTime <= 0) {
            return 0;
        }
        long elapsedTime = System.currentTimeMillis() - timerStartTime;
        return getTotalTime() - elapsedTime;
    }

    public void setParameters(Parameters parameters) {
        this.timer.setParameters(parameters);
    }

    public void setText(String text) {
        this.timer.setText(text);
    }

    public void setTimer(Timer timer) {
        this.timer = timer;
    }

    public void setTimerStartTime(long timerStartTime) {
        this.timerStartTime = timerStartTime;
    }

    public void setTrack(TrackContainer track) {
        this.track = track;
    }

    public void setType(String type) {
        this.timer.setType(type);
    }
}
