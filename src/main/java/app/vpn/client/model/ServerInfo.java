/*
 * Read-only result of ApiService.getOvpn: the profile text, the credentials to use with it, and
 * where the server is; Gson sets each field from the JSON key of the same name.
 */
package app.vpn.client.model;

/**
 * A server's connection profile, as the backend answers it.
 */
public class ServerInfo {
    private String ovpnFile;
    private String username;
    private String password;
    private String flag;
    private String city;
    private String country;

    public String getOvpnFile() {
        return ovpnFile;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    public String getFlag() {
        return flag;
    }

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }
}
