/*
 * Checks two ad paths under Robolectric. AdFallbackManager's fallback search must count its static
 * fallbackIndex up once per call and back to zero on reset. A BannerAdNetwork must refuse to show
 * when it is not ready, has no activity or has no container.
 */
package com.mivorio.dev393814.app379707;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdNetworkTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void fallbackSearchAdvancesItsIndexAndChoosesNoNetwork() throws Exception {
        FrameLayout parent = new FrameLayout(activity);
        View slot = new View(activity);
        parent.addView(slot);
        // fallbackIndex is private and static, hence reflection and getInt(null).
        Field index = AdFallbackManager.class.getDeclaredField("fallbackIndex");
        index.setAccessible(true);
        ActivityViewHook hook = new AdFallbackManager();
        hook.resetFallbackIndex();
        hook.getNextFallbackNetwork(activity, slot);
        hook.getNextFallbackNetwork(activity, slot);
        // Two searches from zero leave 2, and the slot is still the parent's first child, so no
        // network view took its place.
        assertEquals(2, index.getInt(null));
        assertSame(slot, parent.getChildAt(0));
        // Without a view the search does not start and the index stays.
        hook.getNextFallbackNetwork(activity, null);
        assertEquals(2, index.getInt(null));
        hook.resetFallbackIndex();
        assertEquals(0, index.getInt(null));
    }

    @Test
    public void showAddsNoViewWhenNotReadyOrWithoutActivityOrContainer() {
        FrameLayout container = new FrameLayout(activity);
        AdNetwork network = new BannerAdNetwork();
        // A fresh network with both an activity and a container still returns false, since no ad
        // is ready.
        assertFalse(network.show(activity, container, AdConfig.UP));
        assertFalse(network.show(null, container, AdConfig.DOWN));
        assertFalse(network.show(activity, null, AdConfig.NONE));
        assertEquals(0, container.getChildCount());
    }
}
