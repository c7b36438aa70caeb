/*
 * Holds a public listener for car results, set and read from outside.
 */
package ru.norlevex.AutoGRAPHDroid.MoqServices;

import ru.norlevex.AutoGRAPHDroid.Domain.CarBase;
import ru.norlevex.AutoGRAPHDroid.Domain.IAsyncTaskListener;

public class MoqCarService {

    public IAsyncTaskListener<CarBase> carListener;
}
