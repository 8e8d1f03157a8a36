package net.cytatia.RamyMohammed.SendXEvents;

import java.util.ArrayList;
import java.util.List;

import net.cytatia.RamyMohammed.model.Search;
import net.cytatia.RamyMohammed.model.Searches;

/**
 * Bus payload for search results; it may hold one placeholder entry when nothing matched.
 */
public class SendSearchEvent {

    private List<Search> resList = new ArrayList<Search>();

    public SendSearchEvent(Searches searches) {
        // Throws if searches is null, so callers must pass a non-null object.
        this.resList = searches.getRests();
    }

    public List<Search> getRests() {
        return resList;
    }
}
