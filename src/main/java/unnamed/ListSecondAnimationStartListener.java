/*
 * Reloads the detail fragment's parameters as soon as the watched animation starts, so the reload
 * runs while the animation plays; end and repeat events are ignored.
 */
package unnamed;

import android.view.animation.Animation;

import ru.norlevex.AutoGRAPHDroid.fragments.BaseDetailFragment;

public final class ListSecondAnimationStartListener implements Animation.AnimationListener {
	final BaseDetailFragment fragment;
    public ListSecondAnimationStartListener(BaseDetailFragment basedetailfragment) {
    	fragment = basedetailfragment;
    }

    public final void onAnimationEnd(Animation animation) {
    }

    public final void onAnimationRepeat(Animation animation) {
    }

    public final void onAnimationStart(Animation animation) {
    	BaseDetailFragment.reloadParameters(fragment);
    }
}
