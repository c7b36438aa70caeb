package ru.norlevex.AutoGRAPHDroid.fragments;

import com.actionbarsherlock.app.SherlockFragment;

public class AboutFragment extends SherlockFragment {

}
