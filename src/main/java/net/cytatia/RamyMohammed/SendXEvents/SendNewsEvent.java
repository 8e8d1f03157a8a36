/*
 * Bus payload for a list of New items. The argument replaces the default empty list, so getNews
 * can return null.
 */
package net.cytatia.RamyMohammed.SendXEvents;

import java.util.ArrayList;
import java.util.List;

import net.cytatia.RamyMohammed.model.New;

public class SendNewsEvent {

    private List<New> newsList = new ArrayList<New>();

    public SendNewsEvent(List<New> news) {
        this.newsList = news;
    }

    public List<New> getNews() {
        return newsList;
    }
}
