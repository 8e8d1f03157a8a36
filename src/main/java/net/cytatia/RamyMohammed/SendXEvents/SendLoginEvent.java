package net.cytatia.RamyMohammed.SendXEvents;

import net.cytatia.RamyMohammed.model.LogIn;

/**
 * Bus payload for a login result; the default object is always replaced.
 */
public class SendLoginEvent {

    private LogIn usersList = new LogIn();


    public SendLoginEvent(LogIn caaaat) {
        this.usersList = caaaat;
    }

    public LogIn getUser() {
        return usersList;
    }

}
