/*
 * Shows a SignInFragment full-screen with the action bar hidden, creating a new fragment instance
 * on every creation.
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

        fragment = new SignInFragment();
        // Using replace rather than add leaves only the new fragment in the content view after a
        // recreation.
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
    }
}
