/*
 * Pairs a support-library Fragment with a String tag in one mutable object. The constructor sets
 * both fields, and setters can replace either one later.
 */
package ru.norlevex.AutoGRAPHDroid.Utils;

import android.support.v4.app.Fragment;

public class FragmentHolder {
    private Fragment fragment;
    private String tag;

    public Fragment getFragment() {
        return this.fragment;
    }

    public FragmentHolder(Fragment fragment, String tag){
        this.fragment = fragment;
        this.tag = tag;
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
