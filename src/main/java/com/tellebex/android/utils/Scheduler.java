package com.tellebex.android.utils;

import java.util.LinkedList;

/**
 * Runs queued tasks one at a time: the listener gets a task, and the next task is handed out only
 * when nextTask() says the current one is done. While paused, tasks are queued but not handed out.
 */
public class Scheduler<T> {

    private final LinkedList<T> queue = new LinkedList<>();
    private Function<T> listener;
    private T currentTask;
    private boolean paused;

    public void setListener(Function<T> listener) {
        this.listener = listener;
    }

    /**
     * Queues the task; it starts at once when no task is running and the scheduler is not paused.
     */
    public void add(T task) {
        queue.add(task);
        if (currentTask == null) {
            start();
        }
    }

    public T getCurrentTask() {
        return currentTask;
    }

    /**
     * Marks the current task done and starts the next queued one, if any.
     */
    public void nextTask() {
        currentTask = null;
        start();
    }

    public void pause() {
        paused = true;
    }

    /**
     * Ends a pause and starts the next queued task when none is running.
     */
    public void continueTasks() {
        paused = false;
        if (currentTask == null) {
            start();
        }
    }

    /**
     * Drops every queued task that has not started yet.
     */
    public void clearTask() {
        queue.clear();
    }

    private void start() {
        if (paused || listener == null || queue.isEmpty()) {
            return;
        }
        currentTask = queue.poll();
        listener.response(currentTask);
    }
}
