/*
 * Wraps one or more InnitEventRequest objects in a list.
 */
package com.tellebex.android.network.requestbody;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class EventsListRequest {
    private List<InnitEventRequest> events;

    public EventsListRequest(InnitEventRequest event){
        events = new ArrayList<>();
        events.add(event);
    }

    /**
     * Copies the collection's elements into a new list in iteration order, so later changes to the
     * collection do not show here. setEvents, by contrast, keeps the caller's list itself.
     */
    public EventsListRequest(Collection<InnitEventRequest>  events){
        this.events = new ArrayList<>();
        for(InnitEventRequest innitEventRequest: events)
            this.events.add(innitEventRequest);
    }

    public List<InnitEventRequest> getEvents() {
        return events;
    }

    public void setEvents(List<InnitEventRequest> events) {
        this.events = events;
    }
}
