/*
 * Maps each CarState ordinal to a fixed case number: 1 for OK, 2 for WARN, 3 for FAIL and 4 for
 * NODATA. Code can then switch on plain ints. The array has one slot per runtime state, and any
 * state not listed keeps 0.
 */
package unnamed;

import ru.norlevex.AutoGRAPHDroid.Domain.CarState;

public final class CarStateSwitchMap {
    public static final int[] $SwitchMap$ru$norlevex$AutoGRAPHDroid$Domain$CarState;

    static {
        $SwitchMap$ru$norlevex$AutoGRAPHDroid$Domain$CarState = new int[CarState.values().length];

        // Each assignment has its own catch for NoSuchFieldError, so a constant absent at runtime
        // leaves only its own slot at 0.
        try {
            $SwitchMap$ru$norlevex$AutoGRAPHDroid$Domain$CarState[CarState.OK.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$ru$norlevex$AutoGRAPHDroid$Domain$CarState[CarState.WARN.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$ru$norlevex$AutoGRAPHDroid$Domain$CarState[CarState.FAIL.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$ru$norlevex$AutoGRAPHDroid$Domain$CarState[CarState.NODATA.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
    }
}
