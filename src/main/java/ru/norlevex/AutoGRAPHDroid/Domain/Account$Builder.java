package ru.norlevex.AutoGRAPHDroid.Domain;

import java.util.List;

public class Account$Builder {

    boolean ok;
    String message;
    String token;
    int defaultOrganizationId;
    String defaultOrganizationName;
    int userId;
    String userName;
    List<Organization> organizations;
    List<Map> maps;

    public Account$Builder(){}

    public Account build(){
        return new Account(this);
    }

    public Account$Builder withOk(boolean ok){
        this.ok = ok;
        return this;
    }

    public Account$Builder withMessage(String message){
        this.message = message;
        return this;
    }

    public Account$Builder withToken(String token){
        this.token = token;
        return this;
    }

    public Account$Builder withDefaultOrganizationId(int defaultOrganizationId){
        this.defaultOrganizationId = defaultOrganizationId;
        return this;
    }

    public Account$Builder withDefaultOrganizationName(String defaultOrganizationName){
        this.defaultOrganizationName = defaultOrganizationName;
        return this;
    }

    public Account$Builder withUserId(int userId){
        this.userId = userId;
        return this;
    }

    public Account$Builder withOrganizations(List<Organization> organizations){
        this.organizations = organizations;
        return this;
    }

    public Account$Builder withMaps(List<Map> maps){
        this.maps = maps;
        return this;
    }
}
