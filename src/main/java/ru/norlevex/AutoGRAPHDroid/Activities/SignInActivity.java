/*
 * Shows a SignInFragment full-screen with the action bar hidden, creating it on the first creation;
 * after a recreation the fragment manager restores the one shown before.
 */
package ru.norlevex.AutoGRAPHDroid.Activities;

import android.os.Bundle;

import com.actionbarsherlock.app.SherlockFragmentActivity;

import ru.norlevex.AutoGRAPHDroid.fragments.SignInFragment;

/**
 *   Sign In Activity.
 */
public class SignInActivity extends SherlockFragmentActivity {
    private SignInFragment fragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();

        if (savedInstanceState == null) {
            fragment = new SignInFragment();
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
        }
    }
}
