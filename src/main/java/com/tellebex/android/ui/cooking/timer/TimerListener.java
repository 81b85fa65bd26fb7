/*
 * Declares four callbacks with no arguments: timer started, stopped, state changed and done.
 */
package com.tellebex.android.ui.cooking.timer;

public interface TimerListener {
    void timerStarted();
    void timerStopped();
    void stateChanged();
    void timerDone();
}
