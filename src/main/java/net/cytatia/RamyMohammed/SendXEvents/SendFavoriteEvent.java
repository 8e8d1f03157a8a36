/*
 * Bus payload holding a list of Favorite items. The constructor replaces the initial empty list
 * with the caller's list, so a null argument stays null.
 */
package net.cytatia.RamyMohammed.SendXEvents;

import java.util.ArrayList;
import java.util.List;

import net.cytatia.RamyMohammed.model.Favorite;

public class SendFavoriteEvent {

    private List<Favorite> favList = new ArrayList<Favorite>();

    public SendFavoriteEvent(List<Favorite> favorites) {
        this.favList = favorites;
    }

    public List<Favorite> getFavorite() {
        return favList;
    }
}
