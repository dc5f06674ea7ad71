/*
 * Checks ImageViewTouch's gestures under Robolectric by dispatching built touch events to a 400 by
 * 400 view showing an 800 by 800 bitmap, then reading its image matrix. touch builds one event
 * with a pointer per x,y pair, idle advances the main looper's clock so delayed work such as
 * animations and long-press timeouts runs, and matrix returns the nine values for scale and
 * translation checks.
 */
package com.mivorio.dev393814.app379707;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Looper;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.ViewGroup;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImageViewTouchTest {

    private ImageViewTouch view;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        view = new ImageViewTouch(activity);
        // The picture is larger than the view, so an unchecked pan would move it.
        view.setImageBitmap(Bitmap.createBitmap(800, 800, Bitmap.Config.ARGB_8888));
        activity.setContentView(view, new ViewGroup.LayoutParams(400, 400));
        // Runs pending layout so the view has its size before any gesture.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Each event's downTime is the current uptime and its eventTime is that plus dt. The clock
     * only moves under idle, so within one gesture the dt values space its events.
     */
    private void touch(int action, long dt, float... xy) {
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            props[i] = new MotionEvent.PointerProperties();
            // Pointer ids are the pair indices, so the pair at index 1 is the second finger.
            props[i].id = i;
            props[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
            coords[i].pressure = 1;
        }
        long now = SystemClock.uptimeMillis();
        // Meta state, buttons, device, edge flags and flags are 0, precision is 1, and the source
        // is the touchscreen.
        MotionEvent e = MotionEvent.obtain(now, now + dt, action, n, props, coords, 0, 0, 1, 1, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0);
        view.dispatchTouchEvent(e);
        e.recycle();
    }

    private void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private float[] matrix() {
        float[] v = new float[9];
        view.getImageMatrix().getValues(v);
        return v;
    }

    @Test
    public void doubleTapZoomsInByStepsThenBackToOne() {
        // Each round is two taps 150 ms apart at the centre; idle(1000) lets the zoom finish
        // before the scale is read, stepping 1 to 2 to 4 and then back to 1.
        for (float expected : new float[] {2, 4, 1}) {
            touch(MotionEvent.ACTION_DOWN, 0, 200, 200);
            touch(MotionEvent.ACTION_UP, 50, 200, 200);
            touch(MotionEvent.ACTION_DOWN, 150, 200, 200);
            touch(MotionEvent.ACTION_UP, 200, 200, 200);
            idle(1000);
            assertEquals(expected, matrix()[Matrix.MSCALE_X], 0.01f);
        }
    }

    @Test
    public void pinchZoomsAboutItsFocus() {
        touch(MotionEvent.ACTION_DOWN, 0, 100, 150);
        // The pointer index 1 is shifted into the action so the second finger goes down.
        touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 10, 100, 150, 300, 150);
        touch(MotionEvent.ACTION_MOVE, 20, 80, 150, 320, 150);
        touch(MotionEvent.ACTION_MOVE, 30, 20, 150, 380, 150);
        // The first move passes the span slop; spans 240 -> 360 scale by 1.5; the picture point under (200, 150) stays there.
        float[] p = {200, 150};
        view.getImageMatrix().mapPoints(p);
        assertEquals(1.5f, matrix()[Matrix.MSCALE_X], 0.001f);
        assertEquals(200, p[0], 0.01f);
        assertEquals(150, p[1], 0.01f);
    }

    @Test
    public void scrollPansOnlyAZoomedPicture() {
        touch(MotionEvent.ACTION_DOWN, 0, 200, 200);
        touch(MotionEvent.ACTION_MOVE, 20, 150, 180);
        // At scale 1 the 50 by 20 drag leaves the matrix untouched.
        assertTrue(view.getImageMatrix().isIdentity());
        // Zooming to 2 about (200, 200) gives a translation of 200 minus 2 times 200, which is
        // -200 on each axis.
        view.zoomTo(2, 200, 200);
        touch(MotionEvent.ACTION_DOWN, 0, 200, 200);
        touch(MotionEvent.ACTION_MOVE, 20, 150, 180);
        // The drag of -50 and -20 moves the picture with the finger: -200 minus 50 is -250, and
        // -200 minus 20 is -220.
        assertEquals(-250, matrix()[Matrix.MTRANS_X], 0.01f);
        assertEquals(-220, matrix()[Matrix.MTRANS_Y], 0.01f);
    }

    @Test
    public void tapClicksAndHoldLongClicks() {
        // clicks[0] counts clicks and clicks[1] long clicks; the long-click listener returns true,
        // marking the event handled.
        int[] clicks = new int[2];
        view.setOnClickListener(v -> clicks[0]++);
        view.setOnLongClickListener(v -> ++clicks[1] > 0);
        touch(MotionEvent.ACTION_DOWN, 0, 200, 200);
        touch(MotionEvent.ACTION_UP, 50, 200, 200);
        // The click count is read only after the looper has run 500 ms past the tap.
        idle(500);
        assertEquals(1, clicks[0]);
        touch(MotionEvent.ACTION_DOWN, 0, 200, 200);
        // Holding without ACTION_UP for 1000 ms fires exactly one long click.
        idle(1000);
        assertEquals(1, clicks[1]);
    }
}
