/*
 * Binds products to product_cell rows, keeping a ProductCell in each row's tag so recycled rows
 * are refilled without new lookups.
 */
package ru.norlevex.AutoGRAPHDroid.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

import ru.norlevex.AutoGRAPHDroid.R;
import ru.norlevex.AutoGRAPHDroid.Cells.ProductCell;
import ru.norlevex.AutoGRAPHDroid.Domain.Product;

public class ProductAdapter extends ArrayAdapter<Product> {

    public ProductAdapter(Context context, ArrayList<Product> products) {
        super(context, 0, products);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflation and cell creation happen only when the list passes no recycled row.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.product_cell, parent, false);
            convertView.setTag(new ProductCell(convertView, getContext()));
        }
        ((ProductCell) convertView.getTag()).populateFrom(getItem(position));
        return convertView;
    }
}
