/*
 * Account and session data: name, login, password, token, domain and a UTC offset as an int, each
 * with a getter and a setter.
 */
package ru.norlevex.AutoGRAPHDroid.Domain;

public class User {
    private String name;
    private String login;
    private String password;
    private String token;
    private String domain;
    private int utcoffset;

    /**
     * Stores every value as given, including the domain, which gets no prefix here.
     */
    public User(String name, String login, String password, String token, String domain, int utcoffset) {
        this.name = name;
        this.login = login;
        this.password = password;
        this.token = token;
        this.domain = domain;
        this.utcoffset = utcoffset;
    }

    public User(String domain, String login, String password) {
        if (!domain.contains("http"))
        {
            this.domain = String.format("http://%s", domain);
        }
        else {
            this.domain = domain;
        }
        this.login = login;
        this.password = password;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogin() {
        return login;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public int getUtcoffset() {
        return utcoffset;
    }

    public void setUtcoffset(int utcoffset) {
        this.utcoffset = utcoffset;
    }
}
