/*
 * Checks PlaneApplication's background flag against the number of this app's activities between
 * start and stop. It is true while none is started, as the steps below trace through two
 * activities.
 */
package com.talnero.single;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PlaneApplicationTest {

    @Test
    public void isInTheBackgroundWhileNoActivityIsStarted() {
        // Activities of other tests in this process are not this app's.
        PlaneApplication.ACTIVITY_COUNT = 0;
        PlaneApplication.activityList.clear();
        assertTrue(PlaneApplication.isBackground());

        // Plain Activity classes are counted too, so the tracking does not depend on the app's own
        // activity types.
        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        ActivityController<Activity> second = Robolectric.buildActivity(Activity.class).setup();
        assertFalse(PlaneApplication.isBackground());
        // Two started and one stopped leaves a count of 1, still foreground; stopping the second
        // brings it to 0.
        first.pause().stop();
        assertFalse(PlaneApplication.isBackground());
        second.pause().stop();
        assertTrue(PlaneApplication.isBackground());
        second.start();
        assertFalse(PlaneApplication.isBackground());
        // Destroying activities that are already stopped keeps the count at 0.
        second.stop().destroy();
        first.destroy();
        assertTrue(PlaneApplication.isBackground());
    }
}
