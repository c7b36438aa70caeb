/*
 * Multiplies each pixel by the color, so white parts take the color, black stays black and
 * transparent stays transparent.
 */
package ru.norlevex.AutoGRAPHDroid.Utils;

import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

public class ColorFilterGenerator {

    /**
     * Фильтр, окрашивающий иконку автомобиля в заданный цвет
     */
    public static ColorFilter adjustColor(int color){
        return new PorterDuffColorFilter(color, PorterDuff.Mode.MULTIPLY);
    }
}
