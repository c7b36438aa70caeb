/*
 * Adapts a mixed list of car groups and cars into two row kinds. getItemViewType picks the kind
 * from the item's class, and getView uses it to choose both the layout and the cell holder. Each
 * inflated row keeps its cell in the view tag, so a recycled row is refilled without new lookups.
 * Every bind also wires the cell's map button to the shared listener with the row position.
 */
package ru.norlevex.AutoGRAPHDroid.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

import ru.norlevex.AutoGRAPHDroid.R;
import ru.norlevex.AutoGRAPHDroid.Cells.CarCell;
import ru.norlevex.AutoGRAPHDroid.Cells.CarGroupCell;
import ru.norlevex.AutoGRAPHDroid.Cells.IMapClickListener;
import ru.norlevex.AutoGRAPHDroid.Cells.MapCell;
import ru.norlevex.AutoGRAPHDroid.Domain.Car;
import ru.norlevex.AutoGRAPHDroid.Domain.CarBase;
import ru.norlevex.AutoGRAPHDroid.Domain.CarGroup;

/**
 * Список автомобилей и групп: тип 0 - группа, тип 1 - автомобиль
 */
public class CarAdapter extends ArrayAdapter<CarBase> {

    private final IMapClickListener listener;

    public CarAdapter(Context context, ArrayList<CarBase> cars, IMapClickListener listener) {
        super(context, 0, cars);
        this.listener = listener;
    }

    @Override
    public int getViewTypeCount() {
        // Two kinds, so the list recycles group rows only into group rows and car rows only into
        // car rows; getItemViewType must stay within 0..1.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Any item that is not a CarGroup, not only a Car, gets kind 1, and getView then casts it
        // to Car.
        return getItem(position) instanceof CarGroup ? 0 : 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        boolean isGroup = getItemViewType(position) == 0;
        // Inflation happens only when there is no row to recycle; a recycled row already carries a
        // cell of the matching kind in its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext())
                    .inflate(isGroup ? R.layout.group_cell : R.layout.car_cell, parent, false);
            convertView.setTag(isGroup ? new CarGroupCell(convertView, getContext()) : new CarCell(convertView, getContext()));
        }
        MapCell cell = (MapCell) convertView.getTag();
        if (isGroup)
            ((CarGroupCell) cell).populateFrom((CarGroup) getItem(position));
        else
            ((CarCell) cell).populateFrom((Car) getItem(position));
        // Called on every bind because a recycled cell may still hold the position of the row it
        // showed before.
        cell.clickButton(listener, position);
        return convertView;
    }
}
