/*
 * Gson fills data from the register response's JSON field of that name.
 */
package app.vpn.client.model;

/**
 * The backend's answer to a registration: the new user's id.
 */
public class RegisterResult {
    private String data;

    public String getData() {
        return data;
    }
}
