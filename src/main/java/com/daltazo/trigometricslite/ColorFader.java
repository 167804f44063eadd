/*
 * Generates a stream of colours, one per GetNextColor call, in one of two modes chosen by the
 * constructor. The saturation constructor gives rainbow mode, which walks the hue wheel at full
 * brightness. The seeded constructor gives drift mode: ResetColors picks random starting channels
 * and per-channel deltas, and each call moves the red, green and blue channels by their deltas. A
 * channel that passes 0 or 255 gets a new random delta pointing back inward.
 */
package com.daltazo.trigometricslite;

import android.graphics.Color;

import java.util.Random;

public class ColorFader {
    double r;
    double g;
    double b;
    double dr;
    double dg;
    double db;
    double alpha;
    double dalpha;
    double step;
    double min;
    int maxTint;
    int minTint;
    double hue;
    double dhue;
    float saturation;
    boolean isRainbow;
    int rainbowCount;
    int rainbowFade;

    Random random;

    /**
     * Sets up drift mode; maxColorValue must exceed minColorValue, because Random.nextInt throws
     * on a bound of zero or less.
     */
    public ColorFader(long seed, double speedMin, double speedMax, int minColorValue, int maxColorValue){
        random = new Random(seed);
        step = speedMax;
        min = speedMin;
        maxTint = maxColorValue;
        minTint = minColorValue;
        isRainbow = false;
        ResetColors();
    }

    public ColorFader(float _saturation){
        isRainbow = true;
        saturation = _saturation;

        hue = 0;
        dhue = .1;
    }

    public void ResetColors()
    {
        // Each starting channel lies in [minColorValue, maxColorValue - 1].
        r = random.nextInt(maxTint - minTint) + minTint;
        g = random.nextInt(maxTint - minTint) + minTint;
        b = random.nextInt(maxTint - minTint) + minTint;

        // Each delta starts in [-speedMax, speedMax). For example, with speedMax 2 and speedMin
        // 0.5 a draw of -0.3 fails the next check and becomes +0.5.
        dr = random.nextDouble() * (2 * step) - step;
        dg = random.nextDouble() * (2 * step) - step;
        db = random.nextDouble() * (2 * step) - step;
        if (Math.abs(dr) < min)
            dr = min;
        if (Math.abs(dg) < min)
            dg = min;
        if (Math.abs(db) < min)
            db = min;
    }

    public int GetNextColor(){
        int color;

        if (isRainbow) {
            // Each step moves the hue by 0.1 degrees, so a full cycle takes about 3600 calls
            // before the hue resets to 0.
            hue += dhue;
            if (hue > 360)
                hue = 0;
            float hsv[] = { (float)hue, saturation, 1.0f };
            color = Color.HSVToColor(hsv);
        }
        else {
            r += dr;
            g += dg;
            b += db;

            // A new delta is chosen before the channel is clamped, so a channel at 255 leaves on
            // the next call at a speed between speedMin and speedMin + speedMax.
            if (r > 255)
                dr = -(random.nextDouble() * step) - min;
            else if (r < 0)
                dr = (random.nextDouble() * step) + min;

            if (g > 255)
                dg = -(random.nextDouble() * step) - min;
            else if (g < 0)
                dg = (random.nextDouble() * step) + min;

            if (b > 255)
                db = -(random.nextDouble() * step) - min;
            else if (b < 0)
                db = (random.nextDouble() * step) + min;


            if (r > 255)
                r = 255;
            else if (r < 0)
                r = 0;

            if (g > 255)
                g = 255;
            else if (g < 0)
                g = 0;

            if (b > 255)
                b = 255;
            else if (b < 0)
                b = 0;

            color = Color.rgb((int) r, (int) g, (int) b);
        }

        return color;
    }
}
