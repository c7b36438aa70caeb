package ru.norlevex.AutoGRAPHDroid.Domain;

public interface IAccountService {

    /**
     * Свойство - указывающее является ли пользователь зарегистрированным
     * @return
     */
    boolean userIsLogged();

    /**
     * Пользователь
     * @param user
     */
    void setCurrentUser(User user);

    /**
     * Свойство - текущий пользователь
     * @return
     */
    User getCurrentUser();

    /**
     * Метод - перегружает информацию о пользователи
     * @param listener
     */
    void reloadUser(IAsyncTaskListener<Account> listener);

    /**
     * Аккаунт пользователя
     * @return
     */
    Account getAccount();

    /**
     * Метод - регистрирует пользователя на сервере
     * @param domain - адрес сервера
     * @param login - имя пользователя
     * @param password - пароль
     * @param listener - слушатель результата
     */
    void register(String domain, final String login, final String password, final IAsyncTaskListener<Account> listener);
}
