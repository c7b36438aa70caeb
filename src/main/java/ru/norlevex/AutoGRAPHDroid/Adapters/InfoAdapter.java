/*
 * Generic list adapter for car parameters, where an IInfoCellBuilder supplies both the row layout
 * and the cell that binds it. Rows are recycled through the view tag. Each bind fills the cell
 * from the item and gives its map button the listener and the row position.
 */
package ru.norlevex.AutoGRAPHDroid.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

import ru.norlevex.AutoGRAPHDroid.Cells.Builders.IInfoCellBuilder;
import ru.norlevex.AutoGRAPHDroid.Cells.IMapClickListener;
import ru.norlevex.AutoGRAPHDroid.Cells.InfoCellBase;
import ru.norlevex.AutoGRAPHDroid.Domain.InfoBase;

/**
 * Список параметров автомобиля, ячейки создает построитель
 */
public class InfoAdapter<T extends InfoBase, H extends InfoCellBase> extends ArrayAdapter<T> {

    private final IMapClickListener listener;
    private final IInfoCellBuilder<H> cellBuilder;

    public InfoAdapter(Context context, ArrayList<T> parameters, IMapClickListener listener, IInfoCellBuilder<H> cellBuilder) {
        super(context, 0, parameters);
        this.listener = listener;
        this.cellBuilder = cellBuilder;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(cellBuilder.getLayout(), parent, false);
            // The builder's cell is stored in the tag, so later binds reuse it instead of
            // searching the view again.
            convertView.setTag(cellBuilder.create(convertView, getContext()));
        }
        InfoCellBase cell = (InfoCellBase) convertView.getTag();
        // The cell is used through its InfoCellBase type, so any item of type T is passed without
        // a cast.
        cell.populateFrom(getItem(position));
        cell.clickButton(listener, position);
        return convertView;
    }
}
