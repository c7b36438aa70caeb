/*
 * Shows the application's label, then its version name if the package lookup succeeds, as centered
 * text in one TextView that is the fragment's whole view.
 */
package ru.norlevex.AutoGRAPHDroid.fragments;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragment;

public class AboutFragment extends SherlockFragment {

    /**
     * Название приложения и его версия
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PackageManager packageManager = getActivity().getPackageManager();
        String text = packageManager.getApplicationLabel(getActivity().getApplicationInfo()).toString();
        try {
            // The version name goes on a second line. If the package manager cannot find this
            // package, the exception is only printed and the text stays the bare label.
            text += "\n" + packageManager.getPackageInfo(getActivity().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        TextView view = new TextView(getActivity());
        view.setGravity(Gravity.CENTER);
        view.setText(text);
        return view;
    }

}
