package net.cytatia.RamyMohammed.GetXEvents;

/**
 * Asks LogInManager to log a user in.
 */
public class GetLogInEvent {
    public String userName;
    public String password;

    /**
     * Both values reach POST /userLogin.php unchanged, in this order.
     */
    public GetLogInEvent(String userName, String password) {
        this.userName = userName;
        this.password = password;
    }

}
