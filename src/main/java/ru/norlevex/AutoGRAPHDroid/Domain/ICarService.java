package ru.norlevex.AutoGRAPHDroid.Domain;

/**
 * Интерфейс, определяющий список функциональности для работы с машинами / подгруппами
 */
public interface ICarService {

    /**
     * Установка текущей группы
     * @param group
     */
    void setCurrentGroup(final CarGroup group);

    /**
     * Установка родительской группы
     * @param group
     */
    void setParentGroup(final CarGroup group);

    /**
     * Метод - получение списка групп / машин по группе
     * @param carGroup - иерархическая группа, в которой машины
     * @param carServiceRequest - слушатель результатов
     */
    void getCarInGroup(final CarGroup carGroup, IAsyncTaskListener<CarBase> carServiceRequest);

    /**
     * Метод - получение списка групп / машин по организации
     * @param organization - организация, в которой машины
     * @param carServiceRequest - слушатель результатов
     */
    void getCarInOrganization(final Organization organization, IAsyncTaskListener<CarBase> carServiceRequest);

    /**
     * Метод - поиск списка групп / машин
     * @param organization - организация, в которой машины
     * @param objectSearch - имя поиска
     * @param carServiceRequest - слушатель результатов
     */
    void searchCarInOrganization(final Organization organization, final String objectSearch, IAsyncTaskListener<CarBase> carServiceRequest);


    /**
     * Текущая машина
     * @return текущая машина
     */
    Car getCurrentCar();

    /**
     * Текущая группа
     * @return текущая группа
     */
    CarGroup getCurrentGroup();

    /**
     * Родительская группа
     * @return родительская группа
     */
    CarGroup getParentGroup();

    /**
     * Текущая машина
     * @param car
     */
    void setCurrentCar(Car car);
}
