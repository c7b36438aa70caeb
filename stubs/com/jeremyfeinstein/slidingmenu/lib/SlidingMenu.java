/*
 * Stand-in for the SlidingMenu library (not served by any registry), written from this project's
 * callers. It holds the behind (menu) view in a frame laid over the activity's content; showing
 * the menu makes the frame visible and brings it to the front, showing the content hides it again.
 * There are no touch gestures here, so a disabled menu simply cannot be shown.
 */
package com.jeremyfeinstein.slidingmenu.lib;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {

    private boolean slidingEnabled = true;

    public SlidingMenu(Context context) {
        super(context);
        // opaque like the window, and swallowing touches meant for the content below
        TypedArray attributes = context.getTheme().obtainStyledAttributes(new int[] {android.R.attr.windowBackground});
        setBackground(attributes.getDrawable(0));
        attributes.recycle();
        setClickable(true);
        setVisibility(View.GONE);
    }

    public void setMenu(View menu) {
        removeAllViews();
        addView(menu, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setSlidingEnabled(boolean enabled) {
        slidingEnabled = enabled;
        if (!enabled) {
            showContent();
        }
    }

    public boolean isSlidingEnabled() {
        return slidingEnabled;
    }

    public boolean isMenuShowing() {
        return getVisibility() == View.VISIBLE;
    }

    public void showMenu() {
        if (slidingEnabled) {
            setVisibility(View.VISIBLE);
            bringToFront();
        }
    }

    public void showContent() {
        setVisibility(View.GONE);
    }

    public void toggle() {
        if (isMenuShowing()) {
            showContent();
        } else {
            showMenu();
        }
    }
}
