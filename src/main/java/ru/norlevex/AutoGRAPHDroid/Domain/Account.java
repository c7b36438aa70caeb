/*
 * Holds the server's login reply: a success flag, error message, session token, default
 * organization, user, and the lists of organizations and map layers, mapped from JSON keys through
 * SerializedName. Instances also come from three constructors or from the fluent Builder returned
 * by createAccount. The server version arrives as a raw string in version, while serverVersion
 * holds an object set by code. getVersion prefers that object and otherwise builds a new
 * ServerVersion from the string on every call.
 */
package ru.norlevex.AutoGRAPHDroid.Domain;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Класс Account содержит информацию об текущем аккаунте
 */
public class Account {

    /**
     * Конструктор который использует паттерн builder для создания аккаунта
     * @param builder
     */
    public Account(Builder builder){

        // Copies the builder's fields but leaves serverVersion null and version at its initial
        // empty string, so getVersion falls back to building from the string unless setVersion is
        // called later.
        ok = builder.ok;
        message = builder.message;
        token = builder.token;
        defaultOrganizationId = builder.defaultOrganizationId;
        defaultOrganizationName = builder.defaultOrganizationName;
        userId = builder.userId;
        this.userName = builder.userName;
        this.organizations = builder.organizations;
        this.maps = builder.maps;
    }


    /**
     * Конструктор класса
     * @param ok - результат выполнения операции на сервере
     * @param message - строка - причина выполнения (если error)
     */
    public Account(boolean ok, String message){
        // Error-reply constructor: only ok and message are set, and token, ids, names and lists
        // keep Java defaults of null or 0.
        this.ok = ok;
        this.message = message;
    }

    /**
     * Конструктор класса
     * @param ok - результат выполнения операции на сервере
     * @param message - причина выполнения, если ошибка
     * @param token - токен для работы с сервером
     * @param defaultOrganizationId - идентификатор организации по умолчанию
     * @param defaultOrganizationName - наименование организации по умолчанию
     * @param userId - идентификатор пользователя
     * @param userName - имя пользователя
     * @param serverVersion - версия сервера
     */
    public Account(boolean ok, String message, String token, int defaultOrganizationId,
                   String defaultOrganizationName, int userId, String userName, ServerVersion serverVersion){
        // Stores serverVersion directly, so getVersion returns it without looking at the version
        // string.
        this.ok = ok;
        this.message = message;
        this.token = token;
        this.defaultOrganizationId = defaultOrganizationId;
        this.defaultOrganizationName = defaultOrganizationName;
        this.userId = userId;
        this.userName = userName;
        this.serverVersion = serverVersion;
    }


    /**
     * Результат работы на сервере
     */
    @SerializedName("ok")
    private boolean ok;

    public boolean isOk() {
        return ok;
    }

    public void setOk(boolean ok) {
        this.ok = ok;
    }

    /**
     * Сообщение, если есть ошибка
     */
    @SerializedName("message")
    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Токен соединения
     */
    @SerializedName("token")
    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Идентификатор организации пользователя по умолчанию
     */
    @SerializedName("DefaultOrgID")
    private int defaultOrganizationId;

    public int getDefaultOrganizationId() {
        return defaultOrganizationId;
    }

    public void setDefaultOrganizationId(int defaultOrganizationId) {
        this.defaultOrganizationId = defaultOrganizationId;
    }

    /**
     * Имя организации пользователя по умолчанию
     */
    @SerializedName("DefaultOrgName")
    private String defaultOrganizationName;

    public String getDefaultOrganizationName() {
        return defaultOrganizationName;
    }

    public void setDefaultOrganizationName(String defaultOrganizationName) {
        this.defaultOrganizationName = defaultOrganizationName;
    }

    /**
     * Идентификатор пользователя
     */
    @SerializedName("UserID")
    private int userId;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * Имя пользователя
     */
    @SerializedName("UserName")
    private String userName;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Информация об организациях пользователя
     */
    @SerializedName("Orgs")
    private List<Organization> organizations;

    public List<Organization> getOrganizations() {
        return organizations;
    }

    public void setOrganizations(List<Organization> organizations) {
        this.organizations = organizations;
    }

    /**
     * Информация об слоях карты
     */
    @SerializedName("MapNames")
    private List<Map> maps;

    public List<Map> getMaps() {
        return maps;
    }

    public void setMaps(List<Map> maps) {
        this.maps = maps;
    }

    /**
     * Raw version text from the reply; getVersion guards against it being null.
     */
    @SerializedName("Version")
    private String version = "";

    /**
     * Set through the eight-argument constructor or setVersion, and it takes priority over the
     * version string in getVersion.
     */
    private ServerVersion serverVersion;

    /**
     * Trace: with serverVersion null and version null, version is reset to the empty string and a
     * new ServerVersion is returned. The result is not cached, so each call without serverVersion
     * creates a fresh object.
     */
    public ServerVersion getVersion() {
        if(serverVersion != null)
            return serverVersion;
        if(version == null)
            version = "";
        return new ServerVersion(version);
    }

    public void setVersion(ServerVersion version) {
        this.serverVersion = version;
    }

    /**
     * Метод создания Builder'а
     * @return
     */
    public static Builder createAccount(){
        return new Builder();
    }

    /**
     * Fields are package-private and read directly by the Account builder constructor; any field
     * not set keeps false, null or 0. Lists are passed by reference, so accounts built from one
     * builder share the same list objects.
     */
    public static class Builder {

        boolean ok;
        String message;
        String token;
        int defaultOrganizationId;
        String defaultOrganizationName;
        int userId;
        String userName;
        List<Organization> organizations;
        List<Map> maps;

        public Builder(){}

        public Account build(){
            return new Account(this);
        }

        /**
         * Each with method stores one value and returns the same builder so calls can be chained
         * before build.
         */
        public Builder withOk(boolean ok){
            this.ok = ok;
            return this;
        }

        public Builder withMessage(String message){
            this.message = message;
            return this;
        }

        public Builder withToken(String token){
            this.token = token;
            return this;
        }

        public Builder withDefaultOrganizationId(int defaultOrganizationId){
            this.defaultOrganizationId = defaultOrganizationId;
            return this;
        }

        public Builder withDefaultOrganizationName(String defaultOrganizationName){
            this.defaultOrganizationName = defaultOrganizationName;
            return this;
        }

        public Builder withUserId(int userId){
            this.userId = userId;
            return this;
        }

        public Builder withOrganizations(List<Organization> organizations){
            this.organizations = organizations;
            return this;
        }

        public Builder withMaps(List<Map> maps){
            this.maps = maps;
            return this;
        }
    }
}
