package net.cytatia.RamyMohammed.SendXEvents;

import net.cytatia.RamyMohammed.model.Tasks;

/**
 * Bus payload that wraps tasks without copying them.
 */
public class SendTasksEvent {

    private Tasks serList;

    public SendTasksEvent(Tasks forecast) {
        this.serList = forecast;
    }

    public Tasks getTasks() {
        return serList;
    }
}
