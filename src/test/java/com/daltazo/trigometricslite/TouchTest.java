/*
 * Sends touches through ActivityHarness to the graph and its toolbar and checks each change mode.
 * It covers location drag, tap and pinch; angle and k taps and pinch; the toolbar icons; a
 * sideways drag above the graph; and the Color and Size buttons. Coordinates are relative to the
 * graph view, so a negative y lands above it and BAR with an icon x hits the toolbar. Results are
 * read straight from the activity's PolarShapes, PolarLine and PolarProperties fields.
 */
package com.daltazo.trigometricslite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import org.junit.Test;

public class TouchTest extends ActivityHarness {

    @Test
    public void locationDragMovesCentreAndTapPutsItUnderTheFinger() {
        int x = line().centerX;
        int y = line().centerY;
        // In the starting location mode, a drag moves the centre by the finger's offset, 60 and 80
        // here, and a tap puts the centre at the tap point.
        touch(DOWN, 100, 100);
        touch(MOVE, 160, 180);
        touch(UP, 160, 180);
        assertEquals(x + 60, line().centerX);
        assertEquals(y + 80, line().centerY);

        tap(300, 150);
        assertEquals(300, line().centerX);
        assertEquals(150, line().centerY);
    }

    @Test
    public void pinchCentresBetweenFingersAndReleaseKeepsItsSpeed() {
        PolarProperties curve = line().polarProperties;
        touch(DOWN, 100, 100);
        touch(SECOND_DOWN, 100, 100, 300, 100);
        // With fingers at 100 and 340, the centre is expected midway at 220. r is expected at 120,
        // half of their 240 px spread, and dr is held at 0 while pinching.
        touch(MOVE, 100, 100, 340, 100);
        assertEquals(220, line().centerX);
        assertEquals(100, line().centerY);
        assertEquals(120, curve.r, 0);
        assertEquals(0, curve.dr, 0);

        // The second finger last moves from 340 to 350 before release. That is expected to leave
        // dr near 0.2, so the next frame grows r while the centre stays at 220.
        touch(SECOND_UP, 100, 100, 350, 100);
        touch(UP, 100, 100);
        assertEquals(0.2, curve.dr, 0.01);
        frame();
        assertTrue(curve.r > 120);
        assertEquals(220, line().centerX);
    }

    @Test
    public void angleAndKModeTouchesOnTheGraphChangeDThetaAndKTop() {
        PolarProperties curve = line().polarProperties;
        // Skip selects angle mode. The expected dTheta holds the old value to 30..390 and then
        // adds 0.1, and kBottom is expected to be 16.
        click("Skip");
        float dTheta = Math.max(30f, Math.min(390f, (float) curve.get_dTheta()));
        tap(300, 150);
        assertEquals(dTheta + .1f, curve.get_dTheta(), 1e-4);
        assertEquals(16, curve.get_kBottom());

        // Pattern selects k mode, where a tap adds 1 to kTop. A pinch that doubles the finger
        // spread from 100 to 200 px is expected to double kTop.
        click("Pattern");
        int kTop = curve.get_kTop();
        tap(300, 150);
        assertEquals(kTop + 1, curve.get_kTop());

        touch(DOWN, 100, 100);
        touch(SECOND_DOWN, 100, 100, 200, 100);
        touch(MOVE, 100, 100, 300, 100);
        touch(SECOND_UP, 100, 100, 300, 100);
        touch(UP, 100, 100);
        assertEquals(2 * (kTop + 1), curve.get_kTop());
    }

    @Test
    public void toolbarIconsChooseModesCyclePaletteAndEquationAndErase() {
        PolarShapes graph = activity.polarShapes;
        // Icon taps set CurrentChangeMode to 3 for angle, 4 for k and 0 for location.
        tap(ANGLE, BAR);
        assertEquals(3, graph.CurrentChangeMode);
        tap(K, BAR);
        assertEquals(4, graph.CurrentChangeMode);
        tap(LOCATION, BAR);
        assertEquals(0, graph.CurrentChangeMode);

        // Eight palette taps alternate between plain and rainbow. prcnt drops by 25 on each tap
        // that turns rainbow on, and goes back to 100 after 25.
        int[] percents = {100, 75, 75, 50, 50, 25, 25, 100};
        for (int i = 0; i < 8; i++) {
            tap(PALETTE, BAR);
            assertEquals(i % 2 == 1, graph.isRainbow);
            assertEquals(i % 2 == 1, line().colorFader.isRainbow);
            assertEquals(percents[i], graph.prcnt);
        }

        int eq = line().eq;
        String seen = "";
        // Three equation taps must return to the starting eq. Each pass records the line's eq
        // followed by the first curve's eq.
        for (int i = 0; i < 3; i++) {
            tap(EQUATION, BAR);
            seen += " " + line().eq + line().polarProperties.eq;
        }
        assertEquals(eq, line().eq);
        // Each mode with the first curve's equation: 0 with tan (1), 1 and 4 with sin (0).
        assertTrue(seen.contains(" 01") && seen.contains(" 10") && seen.contains(" 40"));

        Bitmap picture = graph.bmp;
        // Erase replaces the bitmap and recycles the old one.
        tap(ERASE, BAR);
        assertNotSame(picture, graph.bmp);
        assertTrue(picture.isRecycled());
    }

    @Test
    public void sidewaysFlingAboveTheGraphChangesKByOneOnABlankPicture() {
        PolarProperties curve = line().polarProperties;
        double k = curve.get_k();
        Bitmap picture = activity.polarShapes.bmp;
        // At y −25, above the graph, a drag from x 100 to 300 raises k by exactly one, resets r to
        // initialR and makes a new bitmap. The opposite drag lowers k back.
        touch(DOWN, 100, -25);
        touch(MOVE, 200, -25);
        touch(MOVE, 300, -25);
        touch(UP, 300, -25);
        assertEquals(k + 1, curve.get_k(), 1e-9);
        assertEquals(activity.polarShapes.initialR, curve.r, 0);
        assertNotSame(picture, activity.polarShapes.bmp);

        touch(DOWN, 300, -25);
        touch(MOVE, 200, -25);
        touch(MOVE, 100, -25);
        touch(UP, 100, -25);
        assertEquals(k, curve.get_k(), 1e-9);
    }

    @Test
    public void colorModeIgnoresTouchesAndSizeModeTakesThemAgain() {
        PolarProperties curve = line().polarProperties;
        int x = line().centerX;
        double dTheta = curve.get_dTheta();
        int kTop = curve.get_kTop();
        // After Color, taps and drags change neither the centre, dTheta nor kTop. Size restores
        // location touches, so a tap moves the centre again.
        click("Color");
        tap(300, 150);
        touch(DOWN, 100, 100);
        touch(MOVE, 200, 200);
        touch(UP, 200, 200);
        assertEquals(x, line().centerX);
        assertEquals(dTheta, curve.get_dTheta(), 0);
        assertEquals(kTop, curve.get_kTop());

        click("Size");
        tap(300, 150);
        assertEquals(300, line().centerX);
    }
}
