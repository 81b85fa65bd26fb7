package com.tellebex.android.network.responsedata;

import java.util.ArrayList;
import java.util.List;

public class EventsList {
    private List<InnitEvent> events = new ArrayList();

    /**
     * The list always starts holding this single event.
     */
    public EventsList(InnitEvent innitEvent) {
        this.events.add(innitEvent);
    }

    /**
     * Exact, case-sensitive match; every event needs non-null parameters and meal URI. Returns a
     * new list in original order, empty when nothing matches.
     */
    public List<InnitEvent> getByUri(String str) {
        List<InnitEvent> arrayList = new ArrayList<>();
        for (InnitEvent innitEvent : this.events) {
            if (innitEvent.getParameters().getMealUri().equals(str)) {
                arrayList.add(innitEvent);
            }
        }
        return arrayList;
    }

    public List<InnitEvent> getEvents() {
        return this.events;
    }

    public void setEvents(List<InnitEvent> list) {
        this.events = list;
    }
}
