package ru.norlevex.AutoGRAPHDroid.Domain;

/**
 * Интерфейс слушателя покупки
 */
public interface IAsyncBuyTaskListener {

    /**
     * Метод - вызывается по завершении покупки
     * @param result
     */
    void onDoneBuy(boolean result);

}
