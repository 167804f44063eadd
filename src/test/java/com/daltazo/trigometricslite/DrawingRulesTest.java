/*
 * Checks the drawing rules of the curve classes directly, without starting the activity: the k
 * limits of PolarProperties and the k they give, the radius turning back, where the sin and tan
 * equations put a point, both ColorFader modes, how many segments PolarLine draws per call and how
 * it joins curves, and the SplashView curve. Each test builds its own objects and sets public
 * fields to put them at an edge. It then steps them once through ProcessNextPoint, GetNextColor or
 * DrawShape. Finally it reads back fields or the line history that Robolectric's shadow canvas
 * recorded.
 */
package com.daltazo.trigometricslite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCanvas;

@RunWith(RobolectricTestRunner.class)
public class DrawingRulesTest {

    @Test
    public void kLimitsAreHeldToTheirRangesAndGiveK() {
        // The expected values fit k = (kTop − 128) / kBottom; with 16 and 136 that is 8 / 16 =
        // 0.5.
        PolarProperties curve = new PolarProperties(400, 300);
        curve.set_kBottom(16);
        curve.set_kTop(136);
        assertEquals(0.5, curve.get_k(), 0);
        // 500 is held at 384, so k becomes (384 − 128) / 16 = 16.
        curve.set_kTop(500);
        assertEquals(384, curve.get_kTop());
        assertEquals(16, curve.get_k(), 0);
        // −300 is held at −128, so k becomes (−128 − 128) / 16 = −16.
        curve.set_kTop(-300);
        assertEquals(-128, curve.get_kTop());
        assertEquals(-16, curve.get_k(), 0);
        // 1000 is held at 256, so k becomes −256 / 256 = −1.
        curve.set_kBottom(1000);
        assertEquals(256, curve.get_kBottom());
        assertEquals(-1, curve.get_k(), 0);
        // With a zero bottom, k is expected to be 0 rather than an unbounded quotient.
        curve.set_kBottom(0);
        assertEquals(0, curve.get_k(), 0);
    }

    @Test
    public void radiusTurnsBackAtTheLargerScreenSide() {
        PolarProperties curve = new PolarProperties(400, 300);
        // The curve is 400 x 300, so the larger side is 400. An r just inside it plus a step of
        // 0.5 would pass 400, and dr is expected to flip sign; the same holds at −400.
        curve.r = 399.9;
        curve.dr = 0.5;
        curve.ProcessNextPoint();
        assertEquals(-0.5, curve.dr, 0);
        curve.r = -399.9;
        curve.ProcessNextPoint();
        assertEquals(0.5, curve.dr, 0);
    }

    /**
     * Steps a curve with theta 0.3 and r 100 once. It expects the point at angle 0.3 + π/4 and
     * distance radius, with x from the sine and y from the cosine, each cut to an int.
     */
    private static void assertPoint(int eq, double k, double radius) {
        PolarProperties curve = new PolarProperties(400, 300);
        curve.eq = eq;
        curve.set_k(k);
        curve.theta = 0.3;
        curve.r = 100;
        curve.ProcessNextPoint();
        assertEquals((int) (radius * Math.sin(0.3 + Math.PI / 4)), curve.x());
        assertEquals((int) (radius * Math.cos(0.3 + Math.PI / 4)), curve.y());
    }

    @Test
    public void sinAndTanEquationsForKAboveAndBelowZero() {
        // For k > 0, the radii fit r·sin(k·θ) for eq 0 and r·tan(k·θ) for eq 1, so 0.3 × 2 = 0.6.
        // For k < 0, θ is divided by −k instead: 0.3 / 2 = 0.15. With k 0, the tan equation leaves
        // r at 100.
        assertPoint(0, 2, 100 * Math.sin(0.6));
        assertPoint(1, 2, 100 * Math.tan(0.6));
        assertPoint(0, -2, 100 * Math.sin(0.15));
        assertPoint(1, -2, 100 * Math.tan(0.15));
        assertPoint(1, 0, 100);
    }

    @Test
    public void randomFaderColoursStayInRangeAndTurnBackAtTheBounds() {
        // Red starts one step below 255 and green one step above 0. Each is expected to end at its
        // bound with its step turned around.
        ColorFader fader = new ColorFader(1L, 0.5, 5, 0, 255);
        fader.r = 254;
        fader.dr = 5;
        fader.g = 1;
        fader.dg = -5;
        int color = fader.GetNextColor();
        assertEquals(255, Color.red(color));
        assertTrue(fader.dr < 0);
        assertEquals(0, Color.green(color));
        assertTrue(fader.dg > 0);
    }

    @Test
    public void rainbowFaderHueWrapsAt360() {
        ColorFader fader = new ColorFader(1f);
        // A hue just under 360 is expected to wrap to exactly 0 after one step.
        fader.hue = 359.95;
        fader.GetNextColor();
        assertEquals(0, fader.hue, 0);
    }

    /**
     * Sets k to 3 on the first curve, draws once and returns the last segment the shadow canvas
     * recorded, which is the one from the final step of that call.
     */
    private static ShadowCanvas.LinePaintHistoryEvent lastLine(PolarLine line) {
        Canvas canvas = new Canvas();
        line.polarProperties.set_k(3);
        line.DrawShape(canvas);
        ShadowCanvas drawn = shadowOf(canvas);
        return drawn.getDrawnLine(drawn.getLinePaintHistoryCount() - 1);
    }

    @Test
    public void firstPointAfterAResetDrawsNothing() {
        Canvas canvas = new Canvas();
        PolarLine line = new PolarLine(150, 150, 300, 300);
        line.DrawShape(canvas);
        // A fresh line records 4 segments on its first call and 5 more on its second, for 9. This
        // fits five steps per call, where the first step after a reset draws nothing.
        assertEquals(4, shadowOf(canvas).getLinePaintHistoryCount());
        line.DrawShape(canvas);
        assertEquals(9, shadowOf(canvas).getLinePaintHistoryCount());
    }

    @Test
    public void eqAboveThreeJoinsTheTwoCurvesAndEqZeroDrawsTheTanCurve() {
        PolarLine line = new PolarLine(150, 150, 300, 300);
        line.eq = 4;
        // With eq 4, the last segment runs from the first curve's point to the second curve's
        // point, each shifted by the centre at 150.
        ShadowCanvas.LinePaintHistoryEvent joined = lastLine(line);
        assertEquals(line.polarProperties.x() + 150, (int) joined.startX);
        assertEquals(line.polarProperties2.x() + 150, (int) joined.stopX);
        assertEquals(line.polarProperties2.y() + 150, (int) joined.stopY);

        line = new PolarLine(150, 150, 300, 300);
        line.eq = 0;
        // With eq 0, the drawn point follows a separate tan curve. This one is rebuilt with the
        // same k, dTheta and r and stepped five times, the steps in one DrawShape call. The last
        // segment must start at its point.
        PolarProperties tan = new PolarProperties(300, 300);
        tan.eq = 1;
        tan.set_k(3);
        tan.set_dTheta(line.polarProperties.get_dTheta());
        tan.r = line.polarProperties.r;
        for (int i = 0; i < 5; i++) {
            tan.ProcessNextPoint();
        }
        ShadowCanvas.LinePaintHistoryEvent drawn = lastLine(line);
        assertEquals(tan.x() + 150, (int) drawn.startX);
        assertEquals(tan.y() + 150, (int) drawn.startY);
    }

    @Test
    public void splashViewDrawsFiftyStepsOfItsCurveAroundItsCentre() {
        Canvas canvas = new Canvas();
        // Measured at 480 x 800, the splash centres its curve at 240, 400. 50 × 5 − 1 segments fit
        // fifty five-step draws with one silent first step. Each end stays within 240, half the
        // narrower side, of the centre.
        SplashView splash = new SplashView(RuntimeEnvironment.getApplication());
        splash.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        splash.draw(canvas);
        ShadowCanvas drawn = shadowOf(canvas);
        assertEquals(50 * 5 - 1, drawn.getLinePaintHistoryCount());
        assertEquals(240, splash.polarLine.centerX);
        assertEquals(400, splash.polarLine.centerY);
        for (int i = 0; i < drawn.getLinePaintHistoryCount(); i++) {
            assertTrue(Math.abs(drawn.getDrawnLine(i).startX - 240) <= 240);
            assertTrue(Math.abs(drawn.getDrawnLine(i).stopY - 400) <= 240);
        }
    }
}
