/*
 * Stand-in for the SlidingMenu library's SlidingFragmentActivity (not served by any registry),
 * written from this project's callers: a SherlockFragmentActivity whose behind view is kept in a
 * SlidingMenu laid over the android.R.id.content frame, where the content fragments go.
 */
package com.jeremyfeinstein.slidingmenu.lib.app;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

public class SlidingFragmentActivity extends SherlockFragmentActivity {

    private SlidingMenu slidingMenu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        slidingMenu = new SlidingMenu(this);
    }

    /**
     * Puts the menu view behind the content; call after onCreate and window features.
     */
    public void setBehindContentView(View view) {
        slidingMenu.setMenu(view);
        if (slidingMenu.getParent() == null) {
            ViewGroup content = (ViewGroup) findViewById(android.R.id.content);
            content.addView(slidingMenu, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public SlidingMenu getSlidingMenu() {
        return slidingMenu;
    }

    public void toggle() {
        slidingMenu.toggle();
    }
}
