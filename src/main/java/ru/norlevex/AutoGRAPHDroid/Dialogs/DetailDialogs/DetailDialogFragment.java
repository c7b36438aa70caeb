/*
 * Base for retained dialog fragments that show one item of type T as a header plus a list of
 * key/value rows. onCreateDialog inflates the layout given to the constructor and passes it to
 * populateFrom. populateFrom binds the header views, calls the subclass hooks createHeader and
 * then buildData, and sets a KeyValueAdapter on the items_list view. The confirm and cancel
 * buttons get listeners built from this fragment, and the static getListener reads the stored map
 * listener.
 */
package ru.norlevex.AutoGRAPHDroid.Dialogs.DetailDialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockDialogFragment;

import java.util.ArrayList;

import ru.norlevex.AutoGRAPHDroid.R;
import ru.norlevex.AutoGRAPHDroid.Adapters.KeyValueAdapter;
import ru.norlevex.AutoGRAPHDroid.Cells.IMapClickListener;
import ru.norlevex.AutoGRAPHDroid.Utils.KeyValue;

import unnamed.DetailCancelClickListener;
import unnamed.DetailConfirmClickListener;

public abstract class DetailDialogFragment<T> extends SherlockDialogFragment {

    private T data;

    private int layoutResId;

    private IMapClickListener listener;

    protected ImageView icon;
    protected TextView name;

    /**
     * Static accessor that returns the private listener of any fragment passed in; df must be
     * non-null.
     */
    public static IMapClickListener getListener(DetailDialogFragment df){
        return df.listener;
    }

    public DetailDialogFragment(T data, int layoutResId, IMapClickListener listener){
        // Data, layout id and listener live only in fields, not in fragment arguments, so
        // retaining the instance keeps them across activity recreation.
        setRetainInstance(true);
        this.data = data;
        this.layoutResId = layoutResId;
        this.listener = listener;
    }

    protected void populateFrom(T item, View view)
    {
        ListView dataList = (ListView)view.findViewById(R.id.items_list);
        // name and icon must be assigned before createHeader runs, because each subclass writes to
        // them there.
        name = (TextView)view.findViewById(R.id.object_name);
        icon = (ImageView)view.findViewById(R.id.object_icon);

        createHeader(item, view.getContext());

        ArrayList<KeyValue> values = buildData(item, view.getContext());
        dataList.setAdapter(new KeyValueAdapter(view.getContext(), values));
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getSherlockActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        // Inflated with a null parent because the AlertDialog builder hosts the view through
        // setView.
        View inflatedView = inflater.inflate(layoutResId, null);

        builder.setInverseBackgroundForced(true);

        builder.setView(inflatedView);

        populateFrom(data, inflatedView);

        builder.setPositiveButton(R.string.dialog_target, new DetailConfirmClickListener(this))
                .setNegativeButton(R.string.cancel, new DetailCancelClickListener(this));

        return builder.create();
    }

    protected abstract void createHeader(T data, Context context);
    protected abstract ArrayList<KeyValue> buildData(T data, Context context);

    /**
     * Sets KeyValue.property to a color resource id; the two-argument overload below leaves
     * property at KeyValue's own default.
     */
    protected KeyValue putData(String key, String value, int property) {
        KeyValue kv = new KeyValue(key, value);
        kv.property = property;
        return kv;
    }

    protected KeyValue putData(String key, String value) {
        KeyValue kv = new KeyValue(key, value);
        return kv;
    }

}
