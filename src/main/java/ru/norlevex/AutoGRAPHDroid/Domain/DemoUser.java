/*
 * Provides one shared demo account with a fixed server address and credentials, created the first
 * time getDemoUser is called.
 */
package ru.norlevex.AutoGRAPHDroid.Domain;

public class DemoUser extends User {

    public DemoUser(String url, String login, String password) {
        super(url, login, password);
    }

    static public DemoUser user;

    static public DemoUser getDemoUser(){
        // Created on the first call and reused afterwards; because the field is public and static,
        // other code can also replace it directly.
        if(user == null)
            user = new DemoUser("http://m.demo.example", "demo", "demo");
        return user;
    }

}
