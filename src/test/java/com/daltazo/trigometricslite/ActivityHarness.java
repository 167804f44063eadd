package com.daltazo.trigometricslite;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import java.time.Duration;
import java.util.ArrayList;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** Starts the activity on a 480 x 800 px screen and drives it as a user would. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp")
public abstract class ActivityHarness {
    static final int DOWN = MotionEvent.ACTION_DOWN;
    static final int MOVE = MotionEvent.ACTION_MOVE;
    static final int UP = MotionEvent.ACTION_UP;
    static final int SECOND_DOWN = MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
    static final int SECOND_UP = MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
    /** A y in the toolbar band (graph coordinates), and the x of each toolbar icon. */
    static final int BAR = 490, LOCATION = 24, PALETTE = 104, ANGLE = 184, K = 264, EQUATION = 344, ERASE = 424;

    ActivityController<TrigonometricsActivity> controller;
    TrigonometricsActivity activity;
    private long downTime;
    private long time = SystemClock.uptimeMillis();

    @Before
    public void startActivity() {
        controller = Robolectric.buildActivity(TrigonometricsActivity.class).setup();
        activity = controller.get();
        idle();
    }

    void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
    }

    /** Runs the redraw loop for a frame and draws the window, as the screen would. */
    Canvas frame() {
        idle();
        Canvas canvas = new Canvas();
        activity.getWindow().getDecorView().draw(canvas);
        return canvas;
    }

    PolarLine line() {
        return activity.polarShapes.polarLine;
    }

    /** Sends one touch event to the window; each pointer is an x, y pair relative to the graph. */
    void touch(int action, float... xy) {
        int[] graph = new int[2];
        activity.polarShapes.getLocationInWindow(graph);
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i] + graph[0];
            coords[i].y = xy[2 * i + 1] + graph[1];
            coords[i].pressure = 1;
            coords[i].size = 1;
        }
        time += 10;
        if (action == DOWN) {
            downTime = time;
        }
        activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(downTime, time, action, count,
                properties, coords, 0, 0, 1, 1, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0));
    }

    void tap(float x, float y) {
        touch(DOWN, x, y);
        touch(UP, x, y);
    }

    /** Clicks the button with this label on the screen shown. */
    void click(String label) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        idle();
    }
}
