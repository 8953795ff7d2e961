/*
 * Read-only data holder for one server list row; ApiService.getServers fills a list of these
 * through Gson, which sets the fields by name.
 */
package app.model;

/**
 * One row of the backend's server list.
 */
public class ServerInfo {
    private int ping;
    private boolean premium;
    private String country;
    private String city;
    private String flagUrl;

    public int getPing() {
        return ping;
    }

    public boolean isPremium() {
        return premium;
    }

    public String getCountry() {
        return country;
    }

    public String getCity() {
        return city;
    }

    public String getFlagUrl() {
        return flagUrl;
    }
}
