/*
 * Starts an intent from an activity by clearing ActivityRouter, then passing it a new
 * LaunchRequest.
 */
package com.mivorio.dev393814.app379707;

import android.app.Activity;
import android.content.Intent;

public final class ActivityLauncher {

    public static void launch(Activity currentActivity, Intent intent) {
        ActivityRouter.clear();
        ActivityRouter.start(currentActivity, new LaunchRequest(currentActivity, intent));
    }
}
