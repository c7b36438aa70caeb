/*
 * Chains list animations: when the watched animation ends, the detail fragment's list view starts
 * the fragment's slide-in-left animation; start and repeat events are ignored.
 */
package unnamed;

import android.view.animation.Animation;

import ru.norlevex.AutoGRAPHDroid.fragments.BaseDetailFragment;

public final class ListFirstAnimationEndListener implements Animation.AnimationListener {
    final BaseDetailFragment fragment;
    public ListFirstAnimationEndListener(BaseDetailFragment basedetailfragment) {
    	fragment = basedetailfragment;
    }

    public final void onAnimationEnd(Animation animation) {
        fragment.getListView().startAnimation(BaseDetailFragment.getSlideInLeft(fragment));
    }

    public final void onAnimationRepeat(Animation animation) {
    }

    public final void onAnimationStart(Animation animation) {
    }
}
