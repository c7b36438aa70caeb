/*
 * Launches MainActivity under Robolectric and checks that the first activity it asks to start is
 * SignInActivity.
 */
package ru.norlevex.AutoGRAPHDroid;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ru.norlevex.AutoGRAPHDroid.Activities.MainActivity;
import ru.norlevex.AutoGRAPHDroid.Activities.SignInActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void launcherStartsAndHandsOnToSignIn() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Robolectric queues started intents rather than running them; if MainActivity started
        // none, next is null and the next line throws a NullPointerException.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SignInActivity.class.getName(), next.getComponent().getClassName());
    }
}
