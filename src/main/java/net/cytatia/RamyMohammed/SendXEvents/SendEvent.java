package net.cytatia.RamyMohammed.SendXEvents;

import java.util.ArrayList;
import java.util.List;

import net.cytatia.RamyMohammed.model.Rest;
import net.cytatia.RamyMohammed.model.Rests;

/**
 * Bus payload that keeps the list from the response; null rests throw.
 */
public class SendEvent {

    private List<Rest> resList = new ArrayList<Rest>();

    public SendEvent(Rests rests) {
        this.resList = rests.getRests();
    }

    public List<Rest> getRests() {
        return resList;
    }
}
