/*
 * Starts the activity through ActivityHarness and checks the graph screen. It covers the order of
 * banner and graph in the main layout and shows that a frame advances the curve and draws the
 * toolbar images. It also checks that a rigged random start gets k 8, that pause and resume stop
 * and restart the scheduled redraw, and the banner's size and unit id.
 */
package com.daltazo.trigometricslite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.LinearLayout;
import com.google.android.gms.ads.AdView;
import java.time.Duration;
import java.util.Random;
import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

public class GraphScreenTest extends ActivityHarness {

    @Test
    public void startShowsBannerAboveGraphAndFramesDrawCurveAndToolbar() {
        LinearLayout main = activity.findViewById(R.id.LinearLayoutMainGraph);
        // The graph is the third child of the main layout and sits wholly below the banner. On the
        // 800 px screen it gets 575 px, 225 less.
        assertSame(activity.polarShapes, main.getChildAt(2));
        assertTrue(main.getChildAt(1).getBottom() <= activity.polarShapes.getTop());
        assertEquals(480, activity.polarShapes.getWidth());
        assertEquals(800 - 225, activity.polarShapes.getHeight());

        // theta is read before frame(), so a larger value afterward shows that the redraw loop
        // ran. The shadow canvas description names the toolbar images that were drawn.
        double theta = line().polarProperties.theta;
        String drawn = shadowOf(frame()).getDescription();
        assertTrue(line().polarProperties.theta > theta);
        assertTrue(drawn.contains("changelocationselected"));
        assertTrue(drawn.contains("eraseall"));
    }

    @Test
    public void randomStartWithAZeroDenominatorDrawsWithKEight() {
        // getNextInt(-64, 64) gives 0 for both parts of the random k.
        activity.rndm = new Random() {
            @Override
            public int nextInt(int bound) {
                // Halving the bound makes every nextInt call return the middle of its range.
                return bound / 2;
            }
        };
        // Clearing _appStarted and idling lets the activity start the curve again with this
        // random. k is then expected to be 8 in place of a zero denominator.
        activity._appStarted = false;
        idle();
        assertEquals(8, line().polarProperties.get_k(), 0);
    }

    @Test
    public void pauseStopsTheRedrawLoopAndResumeStartsItAgain() {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // After pause, a second of idling leaves no task queued on the main looper, so the loop
        // did not reschedule itself; resume queues a task again.
        controller.pause();
        looper.idleFor(Duration.ofSeconds(1));
        assertEquals(Duration.ZERO, looper.getNextScheduledTaskTime());
        controller.resume();
        assertTrue(looper.getNextScheduledTaskTime().compareTo(Duration.ZERO) > 0);
    }

    @Test
    public void bannerIsBannerSizedAdViewWithTheUnitId() {
        LinearLayout main = activity.findViewById(R.id.LinearLayoutMainGraph);
        AdView banner = (AdView) main.getChildAt(1);
        assertEquals("ca-app-pub-0000000000000000/0000000000", banner.getAdUnitId());
        // The 320 x 50 dp banner size maps to the same pixels at this screen's density.
        assertEquals(320, banner.getWidth());
        assertEquals(50, banner.getHeight());
    }
}
