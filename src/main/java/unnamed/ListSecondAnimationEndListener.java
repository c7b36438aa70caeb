/*
 * Chains list animations: when the watched animation ends, the detail fragment's list view starts
 * the fragment's backward animation; start and repeat events are ignored.
 */
package unnamed;

import android.view.animation.Animation;

import ru.norlevex.AutoGRAPHDroid.fragments.BaseDetailFragment;

public final class ListSecondAnimationEndListener implements Animation.AnimationListener {
    final BaseDetailFragment fragment;
	public ListSecondAnimationEndListener(BaseDetailFragment basedetailfragment) {
        fragment = basedetailfragment;
    }

    public final void onAnimationEnd(Animation animation) {
        fragment.getListView().startAnimation(BaseDetailFragment.getBackwardAnimation(fragment));
    }

    public final void onAnimationRepeat(Animation animation) {
    }

    public final void onAnimationStart(Animation animation) {
    }
}
