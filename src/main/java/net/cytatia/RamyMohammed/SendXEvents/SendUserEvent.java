/*
 * Carries the User that UsersProvidersManager posts; the argument overwrites the default new
 * User().
 */
package net.cytatia.RamyMohammed.SendXEvents;

import net.cytatia.RamyMohammed.model.User;

public class SendUserEvent {

    private User user = new User();


    public SendUserEvent(User user) {
        this.user = user;
    }

    public User getUser() {
        return user;
    }

}
