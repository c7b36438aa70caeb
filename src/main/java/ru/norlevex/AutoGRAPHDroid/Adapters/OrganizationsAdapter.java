/*
 * Binds organizations to rows built from the same group_cell layout as car groups. It keeps an
 * OrganizationCell in each row's tag and wires the row's map button to the listener.
 */
package ru.norlevex.AutoGRAPHDroid.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

import ru.norlevex.AutoGRAPHDroid.R;
import ru.norlevex.AutoGRAPHDroid.Cells.IMapClickListener;
import ru.norlevex.AutoGRAPHDroid.Cells.OrganizationCell;
import ru.norlevex.AutoGRAPHDroid.Domain.Organization;

public class OrganizationsAdapter extends ArrayAdapter<Organization> {

    private final IMapClickListener listener;

    public OrganizationsAdapter(Context context, ArrayList<Organization> organizations, IMapClickListener listener) {
        super(context, 0, organizations);
        this.listener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cell is built once per inflated row and then reused whenever the list recycles that
        // row.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.group_cell, parent, false);
            convertView.setTag(new OrganizationCell(convertView, getContext()));
        }
        OrganizationCell cell = (OrganizationCell) convertView.getTag();
        cell.populateFrom(getItem(position));
        // Rebound on every call, so a recycled row never reports the position of the item it
        // showed earlier.
        cell.clickButton(listener, position);
        return convertView;
    }
}
