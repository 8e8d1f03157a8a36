package net.cytatia.RamyMohammed.SendXEvents;

import java.util.ArrayList;
import java.util.List;

import net.cytatia.RamyMohammed.model.Rest;
import net.cytatia.RamyMohammed.model.Rests;

/**
 * Bus payload that keeps the list from the response, not a copy.
 */
public class SendVegetablesReadyEvent {

    private List<Rest> resList = new ArrayList<Rest>();

    public SendVegetablesReadyEvent(Rests rests) {
        // Throws if rests is null; the default list is discarded.
        this.resList = rests.getRests();
    }

    public List<Rest> getRests() {
        return resList;
    }
}
