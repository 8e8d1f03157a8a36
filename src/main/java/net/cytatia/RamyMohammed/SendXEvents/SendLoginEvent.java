/*
 * Bus payload for a LogIn. The argument overwrites the default new LogIn(), even when it is null.
 */
package net.cytatia.RamyMohammed.SendXEvents;

import net.cytatia.RamyMohammed.model.LogIn;

public class SendLoginEvent {

    private LogIn logIn = new LogIn();


    public SendLoginEvent(LogIn logIn) {
        this.logIn = logIn;
    }

    public LogIn getUser() {
        return logIn;
    }

}
