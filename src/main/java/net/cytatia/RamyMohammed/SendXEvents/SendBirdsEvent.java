package net.cytatia.RamyMohammed.SendXEvents;

import java.util.ArrayList;
import java.util.List;

import net.cytatia.RamyMohammed.model.Rest;
import net.cytatia.RamyMohammed.model.Rests;

/**
 * Bus payload that holds the list from the response, not a copy.
 */
public class SendBirdsEvent {

    private List<Rest> resList = new ArrayList<Rest>();

    public SendBirdsEvent(Rests rests) {
        // Throws if rests is null; the default empty list is replaced.
        this.resList = rests.getRests();
    }

    public List<Rest> getRests() {
        return resList;
    }
}
