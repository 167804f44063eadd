/*
 * Draws a continuous polar-curve trace onto a canvas, advancing five points per DrawShape call and
 * colouring each segment from a rainbow ColorFader. The main PolarProperties supplies the curve, a
 * second one supplies a partner curve, and a third runs the tangent formula. Each call copies the
 * main curve's shape into the tangent curve. The eq field selects the mode: 0 plots the tangent
 * curve, 1 to 3 join consecutive points of the main curve, and above 3 draws chords from the main
 * curve to the partner curve. Positions stay in fields between calls, so each call's first segment
 * starts where the last call ended.
 */
package com.daltazo.trigometricslite;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Random;

public class PolarLine {
    Paint paint = new Paint();
    Paint paint2 = new Paint();

    int x, y, x2, y2;
    int eq = 1;

    ColorFader colorFader;
    PolarProperties polarProperties;
    PolarProperties polarProperties2;
    PolarProperties polarPropertiesTan;


    Random random;

    public int ddl = 1;

    int _screenWidth;
    int _screenHeight;

    int centerX, centerY, ox, oy;

    boolean reset;


    public PolarLine(int x, int y, int Width, int Height){
        centerX = x;
        centerY = y;

        _screenWidth = Width;
        _screenHeight = Height;



        long tim = System.currentTimeMillis();
        random = new Random(tim);

        polarPropertiesTan = new PolarProperties(Width, Height);

        polarProperties = new PolarProperties(Width, Height);
        polarProperties2 = new PolarProperties(Width, Height);

        colorFader = new ColorFader(1f);
        reset = true;


        // A kTop in [-128, 383] over a kBottom of 256 gives k = (kTop - 128) / 256, roughly -1 to
        // 1. For example, kTop 0 gives k = -0.5.
        polarProperties.set_kTop(random.nextInt(512) - 128);

        polarProperties.set_kBottom(256);

        // Here kTop is drawn from [128, 639] and calculateK clamps it to 384, so k falls in [0,
        // 1].
        polarProperties2.set_kTop(random.nextInt(512) + 128);

        polarProperties2.set_kBottom(256);


        polarPropertiesTan.eq = 1;

        // The angle step is 0.91 to 44.90 degrees per point.
        polarProperties.set_dTheta((random.nextInt(4400) + 91) / 100.0);

        polarProperties2.set_dTheta((random.nextInt(4400) + 91) / 100.0);


        paint2.setColor(Color.WHITE);
        paint2.setTextSize(20f);
    }

    public void DrawShape(Canvas canvas){


                // The tangent curve takes k, angle step, radius and radius step from the main
                // curve on every call, but it keeps its own theta and phase.
                polarPropertiesTan.set_k(polarProperties.get_k());
                polarPropertiesTan.set_dTheta(polarProperties.get_dTheta());
                polarPropertiesTan.r = polarProperties.r;
                polarPropertiesTan.dr = polarProperties.dr;


        for (int j = 0; j < 5; j++)
        {
                paint.setColor(colorFader.GetNextColor());

                // The previous point is kept as the start of the segment drawn in eq modes 1 to 3.
                ox = x;
                oy = y;


                    // The main curve advances on every iteration, even when eq is 0 and its point
                    // is not drawn.
                    polarProperties.ProcessNextPoint();


                if (eq == 0)
                {
                    polarPropertiesTan.ProcessNextPoint();
                    x = polarPropertiesTan.x() + centerX;
                    y = polarPropertiesTan.y() + centerY;
                }
                else {
                    x = polarProperties.x() + centerX;
                    y = polarProperties.y() + centerY;
                }

                if (eq > 3)
                {
                    // The partner curve's point is updated only in chord mode.
                    polarProperties2.ProcessNextPoint();
                    x2 = polarProperties2.x() + centerX;
                    y2 = polarProperties2.y() + centerY;
                }


                // the first point after a reset has no predecessor, so nothing is drawn
                if (!reset) {
                    if (eq <= 3) {
                        canvas.drawLine(x, y, ox, oy, paint);

                    } else
                        canvas.drawLine(x, y, x2, y2, paint);
                }
                else
                    reset = false;

        }
    }

}
