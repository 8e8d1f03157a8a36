/*
 * Holds, as plain public strings, the eight values of a registration request, from name and mail
 * to device type, device name and token.
 */
package net.cytatia.RamyMohammed.GetXEvents;

/**
 * Asks UsersProvidersManager to register a user.
 */
public class GetUserEvent {
    public String name;
    public String mail;
    public String password;
    public String mobile;
    public String type;
    public String dev_type;
    public String dev_name;
    public String token;

    /**
     * Stores each argument unchecked, so any field may be null.
     */
    public GetUserEvent(String name, String mail, String password, String mobile, String type, String dev_type, String dev_name, String token) {
        this.name = name;
        this.mail = mail;
        this.password = password;
        this.mobile = mobile;
        this.type = type;
        this.dev_type = dev_type;
        this.dev_name = dev_name;
        this.token = token;
    }

}
