package ru.norlevex.AutoGRAPHDroid.Domain;

import java.util.List;

/**
 * Интерфейс слушателя асинхронных задач
 */
public interface IAsyncTaskListener<T> {

    /**
     * Метод - вызывается по завершении задачи
     * @param result
     */
    void onDoneTask(List<T> result);

    /**
     * Метод - вызывается при ошибке
     * @param message
     */
    void onFailureTask(String message);

}
