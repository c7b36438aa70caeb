/*
 * Spinner adapter that shows one resource-string name per catalog entry and disables managed
 * entries whose sku is in the owned list. Positions follow the array order, which isEnabled uses
 * to find an entry. setOwnedItems replaces that list and refreshes the views.
 */
package ru.norlevex.AutoGRAPHDroid.auxiliary;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.ArrayList;
import java.util.List;

public class CatalogAdapter extends ArrayAdapter<String> {

    private CatalogEntry[] catalog;
    private List<String> ownedItems = new ArrayList<String>();

    public CatalogAdapter(Context context, CatalogEntry[] catalog) {
        super(context, android.R.layout.simple_spinner_item);
        this.catalog = catalog;
        for (CatalogEntry entry: catalog) {
            add(context.getString(entry.nameId));
        }
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }

    /**
     * Returning false makes the list ask isEnabled for each position.
     */
    public boolean areAllItemsEnabled(){
        return false;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View v = super.getDropDownView(position, convertView, parent);
        // Disables the row view itself so an owned entry also looks unselectable in the drop-down.
        v.setEnabled(isEnabled(position));
        return v;
    }

    @Override
    public boolean isEnabled(int position) {
        CatalogEntry entry = catalog[position];
        // Unmanaged entries stay enabled whether or not their sku is owned.
        if (entry.managed == CatalogEntry.Managed.MANAGED) {
            String sku = entry.sku;
            boolean itemExists = false;
            for (int i = 0; i < ownedItems.size(); i++) {
                if (sku.equals(ownedItems.get(i))) {
                    itemExists = true;
                    break;
                }
            }
            if (itemExists) return false;
        }
        return true;
    }

    public void setOwnedItems(List<String> owned) {
        // The list is kept by reference. A null list would make isEnabled throw for managed
        // entries.
        this.ownedItems = owned;
        notifyDataSetChanged();
    }


}
