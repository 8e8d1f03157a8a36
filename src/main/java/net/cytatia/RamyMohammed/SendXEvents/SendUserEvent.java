package net.cytatia.RamyMohammed.SendXEvents;

import net.cytatia.RamyMohammed.model.User;

/**
 * Bus payload for a user; the default object is always replaced, even by null.
 */
public class SendUserEvent {

    private User usersList = new User();


    public SendUserEvent(User caaaat) {
        this.usersList = caaaat;
    }

    public User getUSer() {
        return usersList;
    }

}
