/*
 * Renders two polar curves step by step into an off-screen bitmap and draws a bottom toolbar of
 * icon buttons over it. The constructor lays out the toolbar slots, then calls Initialize to
 * create the bitmap and a PolarLine with random parameters. Each onDraw runs a few drawing steps
 * on the retained bitmap, so the figure builds up over successive draws, then scales it to the
 * view and paints the toolbar on top. Gesture handlers and reset/clearThis change the shared
 * PolarLine state and replace the bitmap, which restarts the picture.
 */
package com.daltazo.trigometricslite;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import java.util.Random;

public class PolarShapes extends View {

	Bitmap bmp;
	PolarLine polarLine;
	
	Paint paintZ = new Paint();
    Paint paintWhite= new Paint();
    Paint paintBlack = new Paint();
    
    /**
     * Number of PolarLine.DrawShape steps run per onDraw call.
     */
    private int _lineCount = 5;

	/**
	 * Selects which toolbar icon is drawn highlighted: 0 highlights location, 3 angle and 4 k.
	 */
	int CurrentChangeMode = 0;
    boolean isRainbow = true;
    /**
     * With isRainbow, picks the palette icon; only 100, 75, 50 and 25 have an icon, and any other
     * value draws none in that slot.
     */
    int prcnt = 100;
    /**
     * Height in pixels kept clear below the toolbar when DrawUI computes its top edge.
     */
    int adSize = 60;
    
    int _screenWidth;
    int _screenHeight;
    int _imageWidth;
    int _imageHeight;
    
    /**
     * Radius restored by reset and onFling; Initialize overwrites it with half of
     * minScreenDimension.
     */
    int initialR;
    float initialdR;
    
    Bitmap changeSize;
    Bitmap changeAngle;
    Bitmap changeK;
	Bitmap changeLocation;
	Bitmap changeSizeSelected;
    Bitmap changeAngleSelected;
    Bitmap changeKSelected;
	Bitmap changeLocationSelected;
	Bitmap changeEqSin;
	Bitmap changeEqSinx;
	Bitmap changeEqTan;
	Bitmap changepaletterainbow100;
	Bitmap changepaletterainbow75;
	Bitmap changepaletterainbow50;
	Bitmap changepaletterainbow25;
	Bitmap changepaletterandom100;
	Bitmap changepaletterandom75;
	Bitmap changepaletterandom50;
	Bitmap changepaletterandom25;
	Bitmap eraseall;
    
    int _left;
    int _right;
    int _bottom;
    int _size;
    
    int _quadrantSize;
    int _clLeft;
    int _clRight;
	int _csLeft;
	int _csRight;
    int _caLeft;
    int _caRight;
    int _ckLeft;
    int _ckRight;

	int _cqLeft;
	int _cqRight;
	int _cbLeft;
	int _cbRight;

    public PolarShapes(Activity activity, int w, int h, int thisAdSize)
    {
        super(activity);

        adSize = thisAdSize;

        _screenWidth = w;
        _screenHeight = h;
        _imageWidth = w;
        _imageHeight = h;
		initialR = 300;
		initialdR = -0.05f;
        
        paintWhite.setColor(Color.rgb(255,255,255));
        paintBlack.setColor(Color.BLACK);
        paintBlack.setStyle(Paint.Style.FILL);
        
        changeSize = BitmapFactory.decodeResource(getResources(), R.drawable.changesize);
        changeAngle = BitmapFactory.decodeResource(getResources(), R.drawable.changeangle);
        changeK = BitmapFactory.decodeResource(getResources(), R.drawable.changek);
        changeLocation = BitmapFactory.decodeResource(getResources(), R.drawable.changelocation);
        changeSizeSelected = BitmapFactory.decodeResource(getResources(), R.drawable.changesizeselected);
        changeAngleSelected = BitmapFactory.decodeResource(getResources(), R.drawable.changeangleselected);
        changeKSelected = BitmapFactory.decodeResource(getResources(), R.drawable.changekselected);
        changeLocationSelected = BitmapFactory.decodeResource(getResources(), R.drawable.changelocationselected);
		changeEqSin = BitmapFactory.decodeResource(getResources(), R.drawable.changeeqsin);
		changeEqSinx = BitmapFactory.decodeResource(getResources(), R.drawable.changeeqsinx);
		changeEqTan = BitmapFactory.decodeResource(getResources(), R.drawable.changeeqtan);
		changepaletterainbow100 = BitmapFactory.decodeResource(getResources(), R.drawable.changepaletterainbow100);
		changepaletterainbow75 = BitmapFactory.decodeResource(getResources(), R.drawable.changepaletterainbow75);
		changepaletterainbow50 = BitmapFactory.decodeResource(getResources(), R.drawable.changepaletterainbow50);
		changepaletterainbow25 = BitmapFactory.decodeResource(getResources(), R.drawable.changepaletterainbow25);
		changepaletterandom100 = BitmapFactory.decodeResource(getResources(), R.drawable.changepaletterandom100);
		changepaletterandom75 = BitmapFactory.decodeResource(getResources(), R.drawable.changepaletterandom75);
		changepaletterandom50 = BitmapFactory.decodeResource(getResources(), R.drawable.changepaletterandom50);
		changepaletterandom25 = BitmapFactory.decodeResource(getResources(), R.drawable.changepaletterandom25);
		eraseall = BitmapFactory.decodeResource(getResources(), R.drawable.eraseall);


        _left = 0;
        _right = _imageWidth;
        _bottom = _imageHeight;
        _size = changeSize.getWidth();
        
        // Splits the width into six equal slots, one per toolbar icon, each icon at its slot's
        // left edge; for a 720-pixel width the slots start at 0, 120, 240, 360, 480 and 600.
        _quadrantSize = (_right-_left)/6;
        _clLeft = 0;
        _clRight = _clLeft + _size;
		_csLeft = _clLeft + _quadrantSize;
		_csRight = _csLeft + _size;
        _caLeft = _clLeft + _quadrantSize * 2;
        _caRight = _caLeft + _size;
        _ckLeft = _clLeft + _quadrantSize * 3;
        _ckRight = _ckLeft + _size;
		_cqLeft = _clLeft + _quadrantSize * 4;
		_cqRight = _cqLeft + _size;
		_cbLeft = _clLeft + _quadrantSize * 5;
		_cbRight = _cbLeft + _size;


        // Runs last because it needs _imageWidth and _imageHeight set above.
        Initialize();
    }

    /**
     * Position of this view's top edge within its parent.
     */
    public int getGraphTop(){
    	return getTop();
    }
    
	/**
	 * Both curve property sets get a random kTop in [-128, 383] and a random dTheta in [5, 84],
	 * seeded from the current time, so each start gives a different figure; both start at radius
	 * minScreenDimension / 2 with dr -0.05.
	 */
	public void Initialize(){
		bmp = Bitmap.createBitmap(_imageWidth, _imageHeight, Bitmap.Config.ARGB_8888);
		polarLine = new PolarLine(_imageWidth / 2, _imageHeight /2, _imageWidth, _imageHeight);

		// Saved so reset and onFling can restore the same starting radius later.
		initialR = polarLine.polarProperties.minScreenDimension / 2;
		initialdR = -0.05f;

		int kTop;
		long tim = System.currentTimeMillis();
		Random rand = new Random(tim);

		kTop = rand.nextInt(512) - 128;
		polarLine.polarProperties.set_kTop(kTop);
		polarLine.polarProperties.set_dTheta((rand.nextInt(80) + 5));

		polarLine.polarProperties2.set_dTheta((rand.nextInt(80) + 5));
		kTop = rand.nextInt(512) - 128;
		polarLine.polarProperties2.set_kTop(kTop);
		

		polarLine.polarProperties.dr = -.05f;
		polarLine.polarProperties2.dr = -.05f;
		polarLine.polarProperties.r = polarLine.polarProperties.minScreenDimension / 2;
		polarLine.polarProperties2.r = polarLine.polarProperties.minScreenDimension / 2;
	}

    @Override
    public void onDraw(Canvas canvas) {
		// Drawing goes into the retained bitmap, not the view canvas, so earlier steps stay
		// visible and each call adds _lineCount more.
		Canvas _canvas = new Canvas(bmp);

		DrawSteps(_canvas);

		Matrix m = new Matrix();

		float sx;
		float sy;

		if (_screenWidth > _screenHeight) {
			sx = _screenHeight / _imageHeight;
			sy = _screenHeight / _imageHeight;
		}
		else
		{
			sx = _screenWidth / _imageWidth;
			sy = _screenWidth / _imageWidth;
		}

		m.setScale(sx, sy);

		RectF src = new RectF(0, 0, _imageWidth, _imageHeight);
		RectF dst = new RectF(0, 0, _screenWidth, _screenHeight);

		// setRectToRect sets the whole matrix from src and dst: the image keeps its aspect ratio
		// and, with END, lines up with the bottom-right of the view.
		m.setRectToRect(src, dst, Matrix.ScaleToFit.END);

		canvas.drawBitmap(bmp, m, paintZ);

		// Drawn after the bitmap and onto the view canvas, so the toolbar sits on top and is not
		// scaled with the image.
		DrawUI(canvas);

    }
    
	public void DrawSteps(Canvas canvas){
		int x = 0;
		while (x < _lineCount){
			x++;
			polarLine.DrawShape(canvas);
		}
	}
    
	/**
	 * A horizontal swipe longer than a quarter of minScreenDimension steps k by +1 when moving
	 * right and -1 when moving left. Any fling then restarts the drawing with the saved radius and
	 * dr on a fresh blank bitmap.
	 */
	public void onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY){
		try {
			if (Math.abs(e1.getX() - e2.getX()) > polarLine.polarProperties.minScreenDimension / 4) {
				if (e2.getX() > e1.getX()) {
					polarLine.polarProperties.set_k(polarLine.polarProperties.get_k() + 1);
				} else {
					polarLine.polarProperties.set_k(polarLine.polarProperties.get_k() - 1);
				}
			}

			polarLine.reset = true;
			polarLine.polarProperties.r = initialR;
			polarLine.polarProperties.dr = initialdR;
			polarLine.polarProperties2.r = initialR;
			polarLine.polarProperties2.dr = initialdR;

			// The old bitmap is released before it is replaced; the next onDraw wraps the new one
			// in its Canvas.
			bmp.recycle();
			bmp = Bitmap.createBitmap(_imageWidth, _imageHeight, Bitmap.Config.ARGB_8888);
			this.setBackgroundColor(Color.BLACK);
		}
		catch (Exception ex)
		{
		}
	}

	/**
	 * Steps polarLine.eq forward: a value of 2 is turned into 4 and anything above 4 wraps to 0,
	 * so starting from 0 the cycle is 0, 1, 4, 0.
	 */
	public void onLongPress(MotionEvent event){
		try {
			polarLine.eq = polarLine.eq + 1;
			if (polarLine.eq > 4) polarLine.eq = 0;

			if (polarLine.eq == 2) {
				// On entering 4 the second property set copies kTop, kBottom, dTheta and screen
				// dimensions from the first, so both curves start from the same parameters.
				polarLine.eq = 4;
				polarLine.polarProperties2.set_kTop(polarLine.polarProperties.get_kTop());
				polarLine.polarProperties2.set_kBottom(polarLine.polarProperties.get_kBottom());
				polarLine.polarProperties2.set_dTheta(polarLine.polarProperties.get_dTheta());
				polarLine.polarProperties2.maxScreenDimension = polarLine.polarProperties.maxScreenDimension;
				polarLine.polarProperties2.minScreenDimension = polarLine.polarProperties.minScreenDimension;
			}

			switch (polarLine.eq) {
				case 0:
					polarLine.polarProperties.eq = 1;
					break;
				case 1:
					polarLine.polarProperties.eq = 0;
					break;
				case 2:
					polarLine.polarProperties.eq = 1;
					break;
				case 3:
					polarLine.polarProperties.eq = 1;
					break;
				case 4:
					polarLine.polarProperties.eq = 0;
					polarLine.polarProperties2.eq = 0;
					break;
				case 5:
					polarLine.polarProperties.eq = 0;
					polarLine.polarProperties2.eq = 0;
					break;
				case 6:
					polarLine.polarProperties.eq = 0;
					polarLine.polarProperties2.eq = 0;
					break;
				case 7:
					polarLine.polarProperties.eq = 0;
					polarLine.polarProperties2.eq = 0;
					break;
				case 8:
					polarLine.polarProperties.eq = 0;
					polarLine.polarProperties2.eq = 0;
					break;
			}
		}
		catch (Exception e) {
		}
	}

	/**
	 * Wipes the picture and sets the reset flag but keeps the current r and dr, unlike reset(),
	 * which also restores them.
	 */
	public void clearThis(){
		try {
			bmp.recycle();
			bmp = Bitmap.createBitmap(_imageWidth, _imageHeight, Bitmap.Config.ARGB_8888);
			this.setBackgroundColor(Color.BLACK);
			polarLine.reset = true;
		}
		catch (Exception e) {
		}
	}

	/**
	 * Same restart as the end of onFling but without changing k.
	 */
	public void reset(){
        polarLine.reset = true;
		polarLine.polarProperties.r = initialR;
		polarLine.polarProperties.dr = initialdR;
		polarLine.polarProperties2.r = initialR;
		polarLine.polarProperties2.dr = initialdR;

		bmp.recycle();
		bmp = Bitmap.createBitmap(_imageWidth, _imageHeight, Bitmap.Config.ARGB_8888);
		this.setBackgroundColor(Color.BLACK);
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int parentWidth = MeasureSpec.getSize(widthMeasureSpec);
		int parentHeight = MeasureSpec.getSize(heightMeasureSpec);
		this.setMeasuredDimension(parentWidth, parentHeight);
		_screenWidth = parentWidth;
		_screenHeight = parentHeight;
	}
	 
	private int getMeasurement(int measureSpec, int preferred) {
	    int specSize = MeasureSpec.getSize(measureSpec);
	    int measurement = 0;
	 
	    switch(MeasureSpec.getMode(measureSpec)) {
	        case MeasureSpec.EXACTLY:
	            // This means the width of this view has been given.
	            measurement = specSize;
	            break;
	        case MeasureSpec.AT_MOST:
	            // Take the minimum of the preferred size and what
	            // we were told to be.
	            measurement = Math.min(preferred, specSize);
	            break;
	        default:
	            measurement = preferred;
	            break;
	    }
	 
	    return measurement;
	}

	/**
	 * The toolbar bar's position uses image dimensions while being drawn on the view canvas.
	 */
	private void DrawUI(Canvas canvas){
		int tmpSize = changeSize.getWidth();

		int _top;
		// Wider images leave an extra half icon of space: height 1280, icon 100, adSize 60 gives a
		// top of 1280 - 100 - 50 - 60 = 1070, or 1120 when the width is 500 or less.
		if (_imageWidth > 500) {
			_top = _imageHeight - tmpSize - tmpSize / 2 - adSize;
		}
		else
		{
			_top = _imageHeight - tmpSize - adSize;
		}

		_bottom = _imageHeight;


		// An opaque black bar with a white line along its top hides the curve behind the icons.
		canvas.drawRect(_left, _top, _right, _bottom, paintBlack);
		canvas.drawLine(_left, _top, _right, _top, paintWhite);


		if (CurrentChangeMode == 0) {
			canvas.drawBitmap(changeLocationSelected, _clLeft, _top, paintZ);
		} else {
			canvas.drawBitmap(changeLocation, _clLeft, _top, paintZ);
		}

		if (isRainbow && prcnt == 100)
		{
			canvas.drawBitmap(changepaletterainbow100, _csLeft, _top, paintZ);
		}
		else if (isRainbow && prcnt == 75)
		{
			canvas.drawBitmap(changepaletterainbow75, _csLeft, _top, paintZ);
		}
		else if (isRainbow && prcnt == 50)
		{
			canvas.drawBitmap(changepaletterainbow50, _csLeft, _top, paintZ);
		}
		else if (isRainbow && prcnt == 25)
		{
			canvas.drawBitmap(changepaletterainbow25, _csLeft, _top, paintZ);
		}
		else if (   !isRainbow && prcnt == 100){
			canvas.drawBitmap(changepaletterandom100, _csLeft, _top, paintZ);
		}
		else if (!isRainbow && prcnt == 75)
		{
			canvas.drawBitmap(changepaletterandom75, _csLeft, _top, paintZ);
		}
		else if (!isRainbow && prcnt == 50)
		{
			canvas.drawBitmap(changepaletterandom50, _csLeft, _top, paintZ);
		}
		else if (!isRainbow && prcnt == 25)
		{
			canvas.drawBitmap(changepaletterandom25, _csLeft, _top, paintZ);
		}

		if (CurrentChangeMode == 3) {
			canvas.drawBitmap(changeAngleSelected, _caLeft, _top, paintZ);
		} else {
			canvas.drawBitmap(changeAngle, _caLeft, _top, paintZ);
		}
		if (CurrentChangeMode == 4) {
			canvas.drawBitmap(changeKSelected, _ckLeft, _top, paintZ);
		} else {
			canvas.drawBitmap(changeK, _ckLeft, _top, paintZ);
		}

		// Equation icon follows polarLine.eq: 1 and 4 each have their own icon, and every other
		// value shows the third.
		if (polarLine.eq == 1) {
			canvas.drawBitmap(changeEqSin, _cqLeft, _top, paintZ);
		}
		else if (polarLine.eq == 4) {
			canvas.drawBitmap(changeEqSinx, _cqLeft, _top, paintZ);
		}
		else {
			canvas.drawBitmap(changeEqTan, _cqLeft, _top, paintZ);
		}


		// The erase icon has no selected state and is drawn in the last slot every time.
		canvas.drawBitmap(eraseall, _cbLeft, _top, paintZ);
	}

}
