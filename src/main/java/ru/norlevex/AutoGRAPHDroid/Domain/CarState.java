/*
 * Maps the server's numeric vehicle state codes to four constants and back; a static table built
 * once from values() serves fromInt.
 */
package ru.norlevex.AutoGRAPHDroid.Domain;

import java.util.HashMap;

/**
 * Состояние машины \ трекера
 */
public enum CarState {

    OK(1),
    WARN(2),
    FAIL(3),
    NODATA(100);

    private final int value;
    private CarState(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }

    private static final HashMap<Integer, CarState> valueMap = new HashMap<Integer, CarState>();

    static
    {
        for (CarState carState : CarState.values())
        {
            valueMap.put(carState.getValue(), carState);
        }
    }

    public static CarState fromInt(int value)
    {
        // An unknown code, for example 4, returns null rather than throwing.
        return valueMap.get(value);
    }
}
