package com.mivorio.dev393814.app379707;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActivityLauncherTest {
    @Test
    public void launchStartsTheLatestRequestOnly() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityLauncher.launch(activity, new Intent("first"));
        ActivityLauncher.launch(activity, new Intent("second"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("second", shadowOf(activity).getNextStartedActivity().getAction());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
