/*
 * Collects InnitEvent records, starting with the one passed to the constructor, and filters them
 * by meal URI.
 */
package com.tellebex.android.network.responsedata;

import java.util.ArrayList;
import java.util.List;

public class EventsList {
    /**
     * Mutable list that setEvents replaces wholesale.
     */
    private List<InnitEvent> events = new ArrayList();

    public EventsList(InnitEvent innitEvent) {
        this.events.add(innitEvent);
    }

    /**
     * Builds a new list of events whose parameters carry exactly this meal URI, compared with
     * equals, so the match is case-sensitive; the result keeps the original order and is empty
     * when nothing matches.
     */
    public List<InnitEvent> getByUri(String uri) {
        List<InnitEvent> matches = new ArrayList<>();
        for (InnitEvent innitEvent : this.events) {
            if (innitEvent.getParameters().getMealUri().equals(uri)) {
                matches.add(innitEvent);
            }
        }
        return matches;
    }

    public List<InnitEvent> getEvents() {
        return this.events;
    }

    public void setEvents(List<InnitEvent> events) {
        this.events = events;
    }
}
