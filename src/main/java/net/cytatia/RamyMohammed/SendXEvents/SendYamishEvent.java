/*
 * Holds a list of Rest items taken from a Rests object when it is built, and hands that same list
 * back through getRests.
 */
package net.cytatia.RamyMohammed.SendXEvents;

import java.util.ArrayList;
import java.util.List;

import net.cytatia.RamyMohammed.model.Rest;
import net.cytatia.RamyMohammed.model.Rests;

public class SendYamishEvent {
    private List<Rest> resList = new ArrayList<Rest>();

    public SendYamishEvent(Rests rests) {
        this.resList = rests.getRests();
    }


    public List<Rest> getRests() {
        return resList;
    }

}
