package com.daltazo.trigometricslite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.LinearLayout;
import com.google.android.gms.ads.AdView;
import org.junit.Test;

public class GraphScreenTest extends ActivityHarness {

    @Test
    public void startShowsBannerAboveGraphAndFramesDrawCurveAndToolbar() {
        LinearLayout main = activity.findViewById(R.id.LinearLayoutMainGraph);
        assertSame(activity.polarShapes, main.getChildAt(2));
        assertTrue(main.getChildAt(1).getBottom() <= activity.polarShapes.getTop());
        assertEquals(480, activity.polarShapes.getWidth());
        assertEquals(800 - 225, activity.polarShapes.getHeight());

        double theta = line().polarProperties.theta;
        String drawn = shadowOf(frame()).getDescription();
        assertTrue(line().polarProperties.theta > theta);
        assertTrue(drawn.contains("changelocationselected"));
        assertTrue(drawn.contains("eraseall"));
    }

    @Test
    public void bannerIsBannerSizedAdViewWithTheUnitId() {
        LinearLayout main = activity.findViewById(R.id.LinearLayoutMainGraph);
        AdView banner = (AdView) main.getChildAt(1);
        assertEquals("ca-app-pub-0000000000000000/0000000000", banner.getAdUnitId());
        assertEquals(320, banner.getWidth());
        assertEquals(50, banner.getHeight());
    }
}
