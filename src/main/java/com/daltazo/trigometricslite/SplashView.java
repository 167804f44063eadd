/*
 * Draws one fixed polar curve (kTop 7, kBottom 1) directly onto the view's own canvas, over a
 * fully transparent background, and refits it when the view is measured.
 */
package com.daltazo.trigometricslite;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

public class SplashView extends View {

	int _screenWidth = 300;
	int _screenHeight = 300;
	private int _lineCount = 50;

	PolarLine polarLine;

	/**
	 * Runs before onMeasure, so the curve starts with the 300 x 300 defaults, centred at 150,150;
	 * onMeasure then fits it to the real view size.
	 */
	public SplashView(Context context) {
		super(context);
		int size;
		size = _screenHeight;
		if (_screenWidth < _screenHeight)
		{
			size = _screenWidth;
		}
		polarLine = new PolarLine(_screenWidth /2, _screenHeight /2, size, size);
		polarLine.polarProperties.set_kTop(7);
		polarLine.polarProperties.set_kBottom(1);

		setBackgroundColor(Color.argb(0, 255, 255, 255));
	}

	/**
	 * Runs 50 drawing steps straight onto the view canvas on each call, so nothing is kept between
	 * draws.
	 */
	@Override
	public void onDraw(Canvas canvas) {
		int x = 0;
		while (x < _lineCount){
			x++;
			polarLine.DrawShape(canvas);
		}
	}

	/**
	 * Recentres the curve and sizes it to the smaller side: a 1080 x 1920 view gives centre 540,
	 * 960, size 1080 and radius 540.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int parentWidth = MeasureSpec.getSize(widthMeasureSpec);
		int parentHeight = MeasureSpec.getSize(heightMeasureSpec);
		this.setMeasuredDimension(parentWidth, parentHeight);
		_screenWidth = parentWidth;
		_screenHeight = parentHeight;
		int size = Math.min(_screenWidth, _screenHeight);
		polarLine.centerX = _screenWidth / 2;
		polarLine.centerY = _screenHeight / 2;
		polarLine.polarProperties.maxScreenDimension = size;
		polarLine.polarProperties.r = size / 2;
	}

}
