/*
 * Binds KeyValue pairs to detail dialog rows, keeping a KeyValueCell in each row's tag so recycled
 * rows reuse their cell.
 */
package ru.norlevex.AutoGRAPHDroid.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

import ru.norlevex.AutoGRAPHDroid.R;
import ru.norlevex.AutoGRAPHDroid.Cells.Dialogs.KeyValueCell;
import ru.norlevex.AutoGRAPHDroid.Utils.KeyValue;

public class KeyValueAdapter extends ArrayAdapter<KeyValue> {

    public KeyValueAdapter(Context context, ArrayList<KeyValue> values) {
        super(context, 0, values);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated only when the list has none to recycle; it reuses the
        // detail_dialog_cell layout.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.detail_dialog_cell, parent, false);
            convertView.setTag(new KeyValueCell(convertView, getContext()));
        }
        ((KeyValueCell) convertView.getTag()).populateFrom(getItem(position));
        return convertView;
    }
}
