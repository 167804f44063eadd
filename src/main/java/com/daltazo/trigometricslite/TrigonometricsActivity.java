/*
 * Shows an interactive polar-curve drawing through PolarShapes and lets the user reshape it by
 * touch. It sizes the graph from the display and fills two property sets with random or restored
 * values. A Handler loop then redraws the graph every 5 ms while the activity is resumed. Touches
 * on the graph layout go to onTouch, where drags, taps, pinches and taps on the bottom button
 * strip change the center, radius, dTheta, kTop or colour according to changemode; edits go to
 * polarProperties2 whenever polarProperties.eq is 2. Menu or back opens a save screen, and manual
 * and advanced forms edit values by hand; their set, save and cancel buttons return by calling
 * RestartPolarGraphing(true), which rebuilds the layout, the graph and the ad banner and copies
 * the old values across.
 */
package com.daltazo.trigometricslite;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore.Images;
import android.view.Display;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.OutputStream;
import java.util.Random;

@SuppressLint("FloatMath")
public class TrigonometricsActivity extends Activity implements OnTouchListener {
	 /**
	  * Set from the graph's bitmap when the save screen opens in onKeyDown, then written out by
	  * btnSaveImage_onClick.
	  */
	 Bitmap bm;
	 Random rndm;
     GestureDetector gestureDetector;
	 PolarShapes polarShapes;
	 /**
	  * Guards init so that the layout, the graph and the redraw loop are built only once, whether
	  * onCreate, the redraw runnable or onTouchEvent gets there first.
	  */
	 boolean _appStarted = false;
	 private Handler _grHandler = new Handler();
	 /**
	  * While false, the first activity-level touch runs init instead of reaching the gesture
	  * detector.
	  */
	 private Boolean splashDone=false;
	 /**
	  * Selects what gestures edit: 0 moves and resizes the curve, 3 changes dTheta, 4 changes
	  * kTop; 1 is set by the colour button and matches none of the gesture branches in onTouch.
	  */
	 private int changemode=0;
	 /**
	  * Gesture state: 0 idle, 1 one finger down, 2 pinch between two fingers more than 10 px
	  * apart.
	  */
	 private int mode = 0; 
	 /**
	  * Tested in ACTION_UP and reset to 0 there.
	  */
	 private int isDrag =0;
	 private float StartY=0;
	 private float StartX=0;
	 private float oldDist = 1f; 
	 private float initCenterX=0;
	 private float initCenterY=0;
	 private double initdTheta=1;
	 private float initTopK=1f;
	 private double lastDist=0f;
	 /**
	  * Becomes 1 once a drag or pinch passes MinMoveDist, so the following ACTION_UP is not
	  * treated as a tap.
	  */
	 private int downHasMoved=0;
	 /**
	  * Position 0 to 7 in the colour cycle that taps on the colour button step through.
	  */
	 private int lastColorFade=0;
	 /**
	  * Ad height allowance, subtracted when ScreenBottomLine is worked out: 60 on displays at
	  * least 468 px wide, else 50.
	  */
	 private int advertSize=60;
	 /**
	  * Graph-relative y above which a tap counts as a press on the bottom button strip rather than
	  * on the curve.
	  */
	 private int ScreenBottomLine=0;
	 /**
	  * Largest and smallest one-finger drag distances seen so far, used to map a kTop drag onto
	  * the range 16 to 64; they are kept across gestures.
	  */
	 public double maxDist=-99999;
	 public double minDist=99999;
	 private boolean mainGraphIsLoaded=false;
	 private int Maxx;
	 private int Maxy;
	 private int polarShapesHeight;
	 private LinearLayout mainGraphLayout;
	 private static final String MY_APP_ID="ca-app-pub-0000000000000000/0000000000";
	 AdView adView;
	 /**
	  * Redraw loop; it also runs init if onCreate did not get that far.
	  */
	 private Runnable MethodToDrawStuff = new Runnable(){
	         public void run(){
	         try{
	     	    			if(_appStarted==false){
	     	    				init();
	     	    				_appStarted=true;
	     	    			}                		
	     	    			polarShapes.invalidate();
	         				// Reposts itself every 5 ms until onPause removes it. If invalidate
	         				// throws, the repost is skipped and redrawing stops.
	         				_grHandler.postDelayed(MethodToDrawStuff,5);
	                 }
	                 catch(Exception ex){}
	             }
	     };
    /** Called when the activity is first created. */
	@Override
    public void onCreate(Bundle savedInstanceState) {
		
        // The window flags and requestWindowFeature below must run before any content view is set,
        // and init sets one through RestartPolarGraphing, so init comes last.
        super.onCreate(savedInstanceState);
	         try{
	        	 
		          long tim=System.currentTimeMillis();
			      rndm = new Random(tim);
			      // Flings and long presses that the views leave to the activity go on to the graph.
			      gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener(){
			    	  public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY){
			    		  polarShapes.onFling(e1, e2, velocityX, velocityY);
			    		  return true;
			    	  }
			    	  public void onLongPress(MotionEvent e){
			    		  polarShapes.onLongPress(e);
			    	  }
			      });
		    
	        	 getWindow().setFlags(
		        		   WindowManager.LayoutParams.FLAG_FULLSCREEN,
		        		   WindowManager.LayoutParams.FLAG_FULLSCREEN);
		    	    requestWindowFeature(Window.FEATURE_NO_TITLE);
		    	    
		    	     // Every size the graph uses is derived from these two values, so they must be
		    	     // read before init.
		    	     Display display=((WindowManager)getSystemService(WINDOW_SERVICE)).getDefaultDisplay();
		    	     Maxx=display.getWidth();
		    	     Maxy=display.getHeight();
		    	     
		    	     splashDone = true;
	            	if(_appStarted==false){
	    				init();
	    				_appStarted=true;
	    			}
					
	         }
	         catch(Exception ex){
	        	 
	        }
    }
	private void init(){
		try{
   		 if(Maxx>=468){
   			advertSize = 60;
   		 }
   		 else{
   			 advertSize = 50;
   		 }
   			 polarShapesHeight=Maxy-225;
   		
   		 RestartPolarGraphing(false);
   		 // Wider screens also take off half a button width, integer-divided, so 64 px buttons
   		 // remove 32 more pixels.
   		 if(Maxx>500){   		 
   		  ScreenBottomLine = polarShapesHeight-polarShapes.changeSize.getWidth()-polarShapes.changeSize.getWidth()/2-advertSize-255;
   		 }
   		 else{
   		  ScreenBottomLine = polarShapesHeight-polarShapes.changeSize.getWidth()-advertSize-255;
   		 }
         // Removing any pending run first keeps a single redraw loop when init runs again.
         _grHandler.removeCallbacks(MethodToDrawStuff);
         _grHandler.postDelayed(MethodToDrawStuff, 50);
		}
		catch(Exception ex){
			
		}
	}

	/**
	 * Handles every touch on the graph layout; the result tells the system whether the touch was
	 * consumed. The action selects drag, pinch, tap or pinch-release handling, and changemode
	 * selects which curve property each gesture changes.
	 */
	public boolean onTouch(View v, MotionEvent event) {
		  boolean retVal=true;
		  // Touches above the graph view's top are not consumed. All y values below are made
		  // relative to that top by subtracting getGraphTop().
		  if((event.getY()-polarShapes.getGraphTop())<0){
			  retVal=false;
		  }
		if(retVal==true){
		  int x1 = 0;
		  int y1=0;
		  // Movements shorter than the graph's _size in pixels still count as taps.
		  int MinMoveDist=polarShapes._size;

			// Masking strips the pointer index, so second-finger down and up events match
			// whichever finger they came from.
			switch (event.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:
				mode = 1;
				downHasMoved=0;
				 
				 StartY=event.getY()-polarShapes.getGraphTop();
				 StartX=event.getX();
				 // Drags in mode 0 offset the curve's center from where it stood when the finger
				 // went down.
				 if(changemode==0){

					 initCenterX=polarShapes.polarLine.centerX;
					 initCenterY=polarShapes.polarLine.centerY;

				 }
				 else if(changemode==3){
					 
					// When the first property set's eq is 2, the second set is the one being
					// edited.
					if(polarShapes.polarLine.polarProperties.eq==2){
					  initdTheta=polarShapes.polarLine.polarProperties2.get_dTheta(); 
					}
					else{
					  initdTheta=polarShapes.polarLine.polarProperties.get_dTheta();
					}
					// The snapshot is held to 30 through 390 degrees, the same window that drags
					// wrap into.
					if(initdTheta>390){
						initdTheta=390;
					} 	
					if(initdTheta<30){
						initdTheta=30;
					} 						 
				 }
				 else if(changemode==4){
					 
						if(polarShapes.polarLine.polarProperties.eq==2){
							initTopK=polarShapes.polarLine.polarProperties2.get_kTop(); 
						}
						else{
							initTopK=polarShapes.polarLine.polarProperties.get_kTop(); 
						}
						// Brings the snapshot into -128 through 385 by one step of 256, then keeps
						// its size at least 1.25 so that scaling by a pinch can move it away from
						// zero; for example 0.5 becomes 1.25 and -0.3 becomes -1.25.
						if(initTopK>385){
							initTopK=initTopK-256;
						} 
						if(initTopK<-128){
							initTopK=initTopK+256;
						} 	
						if(initTopK<0){
							if(initTopK>-1.25){
								initTopK=-1.25f;
							}
						} 
						
						if(initTopK>=0){
							if(initTopK<1.25){
								initTopK=1.25f;
							}
						} 					 
				 }

				 break;
			case MotionEvent.ACTION_POINTER_DOWN:
				// The finger spacing at pinch start is the baseline that pinch scale factors
				// divide by; fingers 10 px or closer do not start a pinch.
				oldDist=spacing(event);
				lastDist=oldDist;
				if (oldDist > 10f) {
					mode = 2;
				}
				 // Snapshots are taken again here so that a pinch scales the value as it is now,
				 // not as it was at the first finger's down.
				 if(changemode==3){

						if(polarShapes.polarLine.polarProperties.eq==2){
							initdTheta=polarShapes.polarLine.polarProperties2.get_dTheta(); 
						}
						else{
							initdTheta=polarShapes.polarLine.polarProperties.get_dTheta();
						}
						if(initdTheta>390){
							initdTheta=390;
						} 	
						if(initdTheta<30){
							initdTheta=30;
						}						 
				 }
				 else if(changemode==4){
					 
						if(polarShapes.polarLine.polarProperties.eq==2){
							initTopK=polarShapes.polarLine.polarProperties2.get_kTop(); 
						}
						else{
							initTopK=polarShapes.polarLine.polarProperties.get_kTop(); 
						}
						if(initTopK>385){
							initTopK=initTopK-256;
						} 
						if(initTopK<-128){
							initTopK=initTopK+256;
						} 	
						if(initTopK<0){
							if(initTopK>-1.25){
								initTopK=-1.25f;
							}
						} 
						
						if(initTopK>=0){
							if(initTopK<1.25){
								initTopK=1.25f;
							}
						} 					 
				 }
				break;
			case MotionEvent.ACTION_POINTER_UP:
				// end of a pinch resize: keep the radius growing or shrinking at the last pinch speed
				if(downHasMoved==1 && mode==2 && changemode==0){
					float newDist = spacing(event);
					// Skips a spacing of almost zero, where the two fingers sit on one spot.
					if(Math.abs(newDist)>2.5e-05){
						// The last move's change in spacing becomes a per-frame radius step; for
						// example, a spacing going from 300 to 310 px gives dr = 10 / 50 = 0.2.
						double newDr=newDist-lastDist;
						if(polarShapes.polarLine.polarProperties.eq==2){
							polarShapes.polarLine.polarProperties2.dr=newDr/50;
							if(newDr>0){
								// A growing pinch asks the properties for their screen dimension
								// again, while a shrinking one caps maxScreenDimension at half the
								// spacing the pinch began with.
								polarShapes.polarLine.polarProperties2.getScreenDimension();
							}
							else{
								polarShapes.polarLine.polarProperties2.maxScreenDimension=(int)(oldDist/2);
							}
						}
						else{
							polarShapes.polarLine.polarProperties.dr=newDr/50;
							if(newDr>0){
								polarShapes.polarLine.polarProperties.getScreenDimension();
							}
							else{
								polarShapes.polarLine.polarProperties.maxScreenDimension=(int)(oldDist/2);
							}
						}
					}
				}

						// Lifting either finger ends the gesture, so the finger left down changes
						// nothing until it is lifted and put down again.
						mode = 0;

				break;
			case MotionEvent.ACTION_UP:
	        	// Only a one-finger press that never passed MinMoveDist counts as a tap.
	        	if(isDrag==0 && mode==1){
	        		if(downHasMoved==0){
	        		  float x = event.getX();
	        		  float y = event.getY()-polarShapes.getGraphTop();
	        		  
	        		  // Taps on or below ScreenBottomLine are matched against the button strip's
	        		  // horizontal ranges.
	        		  if(y>=ScreenBottomLine){
	        			  
	        			  // Each range is tested on its own, so a tap inside more than one range
	        			  // applies all of them in this order.
	        			  if(x<=polarShapes._clRight && x>=polarShapes._clLeft){
	        				  changemode = 0;	        				  
	        			  }
	        			  if(x<=polarShapes._csRight && x>=polarShapes._csLeft){
	        				  
	      					 // Seeded from the clock so that each tap on the colour button gets
	      					 // new random fader settings.
	      					 long tim=System.currentTimeMillis();
	      					 Random random = new Random(tim);
	        				  
	       				     // Steps 1 to 7 and then back to 0; since the field starts at 0, the
	       				     // first tap chooses step 1.
	       				     lastColorFade=lastColorFade+1;
	       				     if(lastColorFade>7){
	       				    	 lastColorFade=0;
	       				     }
	       				     
	        				  // Even steps use rainbow fading at 100, 75, 50 and 25 percent, and
	        				  // odd steps use a randomly seeded fader at the same percentages with
	        				  // step-specific parameters.
	        				  if(lastColorFade==0){
								  polarShapes.polarLine.colorFader = new ColorFader(1f);
								  polarShapes.isRainbow=true;
								  polarShapes.prcnt=100;
	        				  }
	        				  else if(lastColorFade==1){
									 polarShapes.polarLine.colorFader = new ColorFader(
			        						random.nextLong(),0.05d, 0.5d,0,255);
								  polarShapes.isRainbow=false;
								  polarShapes.prcnt=100;
	        				  }
	        				  else if(lastColorFade==2){
								  polarShapes.polarLine.colorFader = new ColorFader(.75f);
								  polarShapes.isRainbow=true;
								  polarShapes.prcnt=75;
	        				  }

	        				  else if(lastColorFade==3){
									 polarShapes.polarLine.colorFader = new ColorFader(
			        						random.nextLong(),0.025d, 0.25d,0,128);
								  polarShapes.isRainbow=false;
								  polarShapes.prcnt=75;
	        				  }
	        				  else if(lastColorFade==4){

								  polarShapes.polarLine.colorFader = new ColorFader(.5f);
								  polarShapes.isRainbow=true;
								  polarShapes.prcnt=50;
	        				  }
	        				  else if(lastColorFade==5){
									 polarShapes.polarLine.colorFader = new ColorFader(
			        						random.nextLong(),0.1d, 1d,0,64);
								  polarShapes.isRainbow=false;
								  polarShapes.prcnt=50;
	        				  }
	        				  else if(lastColorFade==6){
								  polarShapes.polarLine.colorFader = new ColorFader(.25f);
								  polarShapes.isRainbow=true;
								  polarShapes.prcnt=25;
	        				  }				  			  			  		  			  
	        				  else if(lastColorFade==7){
									 polarShapes.polarLine.colorFader = new ColorFader(
			        						random.nextLong(),0.005d, 0.05d,0,32);
								  polarShapes.isRainbow=false;
								  polarShapes.prcnt=25;
	        				  }
	        			  }	
	        			  if(x<=polarShapes._caRight && x>=polarShapes._caLeft){
	        				 changemode = 3;	        				  
	        			  }  	
	        			  if(x<=polarShapes._ckRight && x>=polarShapes._ckLeft){
	        				 changemode = 4;	      				  
	        			  }  
	        			  if(x<=polarShapes._cqRight && x>=polarShapes._cqLeft){
	        				
	        				 // Passes a null event, so the long-press handler must not read the
	        				 // event.
	        				 polarShapes.onLongPress(null);				    	 
	        			  }	    
	        			  if(x<=polarShapes._cbRight && x>=polarShapes._cbLeft){
	        				  polarShapes.clearThis();
	        			  }
	        			  
	        			  
	        			 // Keeps the graph's copy of the mode in step with this activity's, which
	        			 // may have changed above.
	        			 polarShapes.CurrentChangeMode=changemode;
	        		  }
	        		  else{
	        			  
		        			  // In move mode, a tap on the curve area moves its center to the tap
		        			  // and sets the line's reset flag.
		        			  if(changemode==0){ 
		        				  	  polarShapes.polarLine.reset = true;
									  polarShapes.polarLine.centerX=(int)x;
									  polarShapes.polarLine.centerY=(int)y;	        				  
		        			  }
		        			  
							  // In dTheta mode, a tap clamps dTheta into 30 to 390, adds 0.1 and
							  // resets kBottom to 16; for example 45 becomes 45.1.
							  if(changemode==3){ 
								  float newdTheta=0;
									if(polarShapes.polarLine.polarProperties.eq==2){
										newdTheta=(float) polarShapes.polarLine.polarProperties2.get_dTheta(); 
									}
									else{
										newdTheta=(float) polarShapes.polarLine.polarProperties.get_dTheta();
									}
									if(newdTheta>390){
										newdTheta=390;
									} 	
									if(newdTheta<30){
										newdTheta=30;
									} 								  
								  newdTheta=newdTheta+.1f;
								  if(newdTheta>390){
									  newdTheta=390;
								  } 	
								  if(newdTheta<30){
									  newdTheta=30;
								  }								  
								  
									if(polarShapes.polarLine.polarProperties.eq==2){
										 										
										polarShapes.polarLine.polarProperties2.set_dTheta(newdTheta);
										polarShapes.polarLine.polarProperties2.set_kBottom(16);
									}
									else{
										polarShapes.polarLine.polarProperties.set_dTheta(newdTheta);
										polarShapes.polarLine.polarProperties.set_kBottom(16);
									}

							  }
	        				  // In kTop mode, a tap clamps kTop into -128 to 385 and adds 1, so
	        				  // 385 stays 385; kBottom is reset to 16.
	        				  if(changemode==4){ 
	        					  float newKTop;
	        					  
									if(polarShapes.polarLine.polarProperties.eq==2){
										newKTop= polarShapes.polarLine.polarProperties2.get_kTop(); 
									}
									else{
										newKTop=polarShapes.polarLine.polarProperties.get_kTop(); 
									}
									if(newKTop>385){
										newKTop=385;
									} 
									if(newKTop<-128){
										newKTop=-128;
									} 									  
	        					  newKTop=newKTop+1;
	        					  if(newKTop>385){
	        						  newKTop=385;
	        					  } 
	        					  if(newKTop<-128){
	        						  newKTop=-128;
	        					  } 	        					  		        					  
								  
									if(polarShapes.polarLine.polarProperties.eq==2){
										polarShapes.polarLine.polarProperties2.set_kTop((int)newKTop);
										polarShapes.polarLine.polarProperties2.set_kBottom(16);
									}
									else{
										polarShapes.polarLine.polarProperties.set_kTop((int)newKTop);
										polarShapes.polarLine.polarProperties.set_kBottom(16);
									}

	        				  }
	        			  }
	        		}
		        		
				}
				// Any lift of the last finger ends the gesture, whether or not it was a tap.
				mode = 0;
				isDrag=0;
				break;
			case MotionEvent.ACTION_MOVE:
				 if(mode==1){
					  int dx = (int) (event.getX() - StartX);
					  // The offset is measured in graph coordinates, matching StartY, which was
					  // stored relative to the graph top.
					  int dy = (int) (event.getY() - StartY-polarShapes.getGraphTop());
					  double  dist = Math.sqrt(dx*dx + dy*dy);
					  if(dist>maxDist){
						  maxDist=dist;
					  }	
					  if(dist<minDist){
						  minDist=dist;
					  }					  
					  // Nothing changes until the finger has moved at least MinMoveDist from where
					  // it went down.
					  if(dist>MinMoveDist){
						 downHasMoved=1;
						 if(changemode==0){
						   // The center follows the finger from where it started and is kept
						   // within 0 to Maxx across and 0 to Maxy down.
						   polarShapes.polarLine.centerX=(int) initCenterX+dx;
						   polarShapes.polarLine.centerY=(int) initCenterY+dy;
							  if(polarShapes.polarLine.centerX<0){
								  polarShapes.polarLine.centerX=0;
							  }
							  if(polarShapes.polarLine.centerX>Maxx){
								  polarShapes.polarLine.centerX=Maxx;
							  }
							  if(polarShapes.polarLine.centerY<0){
								  polarShapes.polarLine.centerY=0;
							  }
							  if(polarShapes.polarLine.centerY>Maxy){
								  polarShapes.polarLine.centerY=Maxy;
							  }						 
						 }else if(changemode==3){  
								 // Drag distance is added to the snapshot less a quarter screen
								 // width, integer-divided, then wrapped into range by at most one
								 // turn; for example, 100 + 300 - 480 / 4 = 280.
								 double newdTheta=(initdTheta+dist)-Maxx/4;
								 if(newdTheta>390){
									 newdTheta=newdTheta-360;
								 } 	
								 if(newdTheta<30){
									 newdTheta=newdTheta+360;
								 } 									  								  
								  
									if(polarShapes.polarLine.polarProperties.eq==2){
										 
										polarShapes.polarLine.polarProperties2.set_dTheta(newdTheta);
									}
									else{
										polarShapes.polarLine.polarProperties.set_dTheta(newdTheta);
									}
						  }
						  else if(changemode==4){  

							     double newKTop=initTopK+dist;
								  // The drag's place between the smallest and largest distances
								  // seen so far is mapped onto kTop 16 to 64; with a minimum of 0
								  // and a maximum of 200, a 100 px drag gives 16 + 0.5 * 48 = 40.
								  double percent=(dist-minDist)/(maxDist-minDist);
								  newKTop=16+percent*48;
								  
									if(polarShapes.polarLine.polarProperties.eq==2){
										polarShapes.polarLine.polarProperties2.set_kTop((int)newKTop);
										
									}
									else{
										polarShapes.polarLine.polarProperties.set_kTop((int)newKTop);
									}									
								  							  
						  }				 
					  }
					  
				 }
				 else if(mode==2 ){
					float newDist = spacing(event);
		            // Pinches whose spacing is not over MinMoveDist change nothing but still
		            // update lastDist below.
		            if (newDist > MinMoveDist) {
			           downHasMoved=1;
				      // Scale is relative to the spacing at pinch start, so 200 px apart after
				      // starting at 100 gives 2.
				      float scale = newDist / oldDist;				                   
				        if(changemode==0){   
				         	 // The curve centers on the midpoint between the two fingers, its
				         	 // radius is half their spacing, and dr = 0 stops it growing by itself
				         	 // while pinched.
				         	 x1 = (int)((event.getX(0) + event.getX(1))/2);
					         y1 = (int)((event.getY(0) + event.getY(1))/2-polarShapes.getGraphTop());
					         polarShapes.polarLine.centerX=x1;
						     polarShapes.polarLine.centerY=y1;	
						     if(polarShapes.polarLine.polarProperties.eq==2){
	             			    polarShapes.polarLine.polarProperties2.r=newDist/2;
	             			    polarShapes.polarLine.polarProperties2.dr=0;
						     }
							else{
			             		polarShapes.polarLine.polarProperties.r=newDist/2;
			             		polarShapes.polarLine.polarProperties.dr=0;
							} 
				        } else if(changemode==3){
				        	  // Scaling can leave the range; one turn is added or taken off, so
				        	  // 200 scaled by 2.1 gives 420 and then 60.
				        	  double newdTheta = initdTheta*scale;
				        	 
							 if(newdTheta>390){
								 newdTheta=newdTheta-360;
							 } 	
							 if(newdTheta<30){
								 newdTheta=newdTheta+360;
							 } 									  								  
							  
								if(polarShapes.polarLine.polarProperties.eq==2){
									 
									polarShapes.polarLine.polarProperties2.set_dTheta(newdTheta);
								}
								else{
									polarShapes.polarLine.polarProperties.set_dTheta(newdTheta);
								}	                 	

				        } else if(changemode==4){
				        	  // Unlike the drag path, a pinch clamps kTop to -128 through 385
				        	  // rather than wrapping it, and also resets kBottom to 16.
				        	  double newKTop = initTopK*scale;
				        	  if(newKTop>385){
				        		  newKTop=385;
				        	  } 
				        	  if(newKTop<-128){
				        		  newKTop=-128;
				        	  } 				        	  
								if(polarShapes.polarLine.polarProperties.eq==2){
									polarShapes.polarLine.polarProperties2.set_kTop((int)newKTop);
									polarShapes.polarLine.polarProperties2.set_kBottom(16);
								}
								else{
									polarShapes.polarLine.polarProperties.set_kTop((int)newKTop);
									polarShapes.polarLine.polarProperties.set_kBottom(16);
								}	                 	

				        }      	
		            }
		            // Remembered on every move so that the release of a pinch can work out its
		            // last change in spacing.
		            lastDist=newDist;
				 }
				 
				 
				 break;
			
			}
		
		}
	return retVal;
	}
	/**
	 * Straight-line distance between the first two pointers, for example 50 for points (0, 0) and
	 * (30, 40); the event must carry at least two pointers.
	 */
	private float spacing(MotionEvent event) {
		   float x = event.getX(0) - event.getX(1);
		   float y = event.getY(0) - event.getY(1);
		   return (float) Math.sqrt(x * x + y * y);
	}
	
	/**
	 * Rebuilds the graph screen: a new layout, a new PolarShapes and a new ad banner. With
	 * restoreSettings it carries the old graph's values across; otherwise it draws fresh random
	 * ones. Any exception is shown in an alert.
	 */
	private void RestartPolarGraphing(boolean restoreSettings){
			try{
		    
					int k1_top=1;
					int k2_top=1;
					double dr1=1;
					double dr2=1;
					double r1=1;
					double r2=1;
					int cX=1;
					int cY=1;		    
					double k1=1;
					double k2=1;
					double dTheta1=1;
					double dTheta2=1;
					int initialR=1;
					float initialdR=1;
				    Bitmap bmp1=null;
				    int eq=0;
				    int eq1=0;
				    int eq2=0;
				    
				    // Values are read before setContentView and the new PolarShapes replace the
				    // old graph.
				    if(restoreSettings){
				         k1_top=polarShapes.polarLine.polarProperties.get_kTop();
				         k2_top=polarShapes.polarLine.polarProperties2.get_kTop();
				         dr1=polarShapes.polarLine.polarProperties.dr;
				         dr2=polarShapes.polarLine.polarProperties2.dr;
				         r1=polarShapes.polarLine.polarProperties.r;
				         r2=polarShapes.polarLine.polarProperties2.r;
				         cX=polarShapes.polarLine.centerX;
				         cY=polarShapes.polarLine.centerY;		    
				         k1=polarShapes.polarLine.polarProperties.get_k();
				         k2=polarShapes.polarLine.polarProperties2.get_k();
				         dTheta1=polarShapes.polarLine.polarProperties.get_dTheta();
				         dTheta2=polarShapes.polarLine.polarProperties2.get_dTheta();
				         initialR=polarShapes.initialR;
				         initialdR=polarShapes.initialdR;
					     bmp1=polarShapes.bmp;
					     eq=polarShapes.polarLine.eq;
					     eq1=polarShapes.polarLine.polarProperties.eq;
					     eq2=polarShapes.polarLine.polarProperties2.eq;
				    }
				setContentView(R.layout.maingraph);		
			    this.mainGraphLayout = (LinearLayout) findViewById(R.id.LinearLayoutMainGraph);
				  polarShapes = new PolarShapes(this,
					     Maxx,
					     polarShapesHeight,
						 advertSize
					     );
				  polarShapes.Initialize();
			      polarShapes.setBackgroundColor(Color.BLACK);
			  	  // Touches are taken on the whole layout, and onTouch ignores those above the
			  	  // graph's top.
			  	  mainGraphLayout.setOnTouchListener(this);   
				  // The banner that the new screen replaces is released first.
				  if(adView!=null){
					  adView.destroy();
				  }
				  // The banner is added before the graph, so it comes first in the layout.
				  adView = GetAdview(advertSize);
				  mainGraphLayout.addView(adView);	
				    //Request an ad
				    AdRequest adRequest = new AdRequest.Builder().build();
				    adView.loadAd(adRequest);
			      mainGraphLayout.addView(polarShapes, Maxx,
						     polarShapesHeight);
			  	  polarShapes.layout(0, 0, Maxx, polarShapesHeight);
			  	  if(restoreSettings){
			  		 polarShapes.polarLine.polarProperties.set_kTop(k1_top);
			  		 polarShapes.polarLine.polarProperties2.set_kTop(k2_top);
			  		 // After set_kTop, which recomputes k from the k limits.
			  		 polarShapes.polarLine.polarProperties.set_k(k1);
			  		 polarShapes.polarLine.polarProperties2.set_k(k2);
			  		 polarShapes.polarLine.polarProperties.set_dTheta(dTheta1);
			  		 polarShapes.polarLine.polarProperties2.set_dTheta(dTheta2);
			  		 polarShapes.initialR=initialR;
			  		 polarShapes.initialdR=initialdR;
			  		 polarShapes.polarLine.polarProperties.dr=dr1;
			  		 polarShapes.polarLine.polarProperties2.dr=dr2;
			  		 polarShapes.polarLine.polarProperties.r=r1;
			  		 polarShapes.polarLine.polarProperties2.r=r2;
			  		 polarShapes.polarLine.centerX=cX;
			  		 polarShapes.polarLine.centerY=cY;		    
			  		 polarShapes.bmp=bmp1;
			  		 polarShapes.polarLine.eq=eq;
			  		 polarShapes.polarLine.polarProperties.eq=eq1;
			  		 polarShapes.polarLine.polarProperties2.eq=eq2;
			  		 
			  	  }
			  	  else{
		                 // Random kTop is 16 to 63. dTheta is 8 to 179 divided by 2 to 6, for
		                 // example 90 / 4 = 22.5. dr is minus 50 to 74 over 400 to 499, for
		                 // example -60 / 450, about -0.133.
		                 polarShapes.polarLine.polarProperties.set_kTop(getNextInt(16,64));
		                 polarShapes.polarLine.polarProperties.set_dTheta(((double) getNextInt(8,180)/(double) getNextInt(2,7)));
		                 polarShapes.polarLine.polarProperties.dr=-((double) getNextInt(50,75)/ (double)getNextInt(400,500));
		                 
		     			// getNextInt(0, 2) yields only 0 or 1, so a fresh graph does not start
		     			// with eq 2.
		     			polarShapes.polarLine.polarProperties.eq=getNextInt(0,2);
		                 polarShapes.polarLine.polarProperties2.set_kTop(getNextInt(16,64));
		                 polarShapes.polarLine.polarProperties2.set_dTheta(((double) getNextInt(8,180)/(double) getNextInt(2,7)));
		                 polarShapes.polarLine.polarProperties2.dr=-((double) getNextInt(50,75)/(double) getNextInt(400,500));
		                 
		     			polarShapes.polarLine.polarProperties2.eq=getNextInt(0,2);
		     			
		     			polarShapes.polarLine.eq=getNextInt(0,2);
		                 
		     			// Casting to double makes this floating division, so 5 / 2 gives 2.5.
		     			// Ratios of magnitude 1 or less, and the infinite or NaN ratio of a zero
		     			// denominator, are replaced by 8: for example 3 / -5 = -0.6 becomes 8.
		     			double k= (double) getNextInt(-64,64)/(double)getNextInt(-64,64);
	
			    		if(Math.abs(k)<=1 || Double.isInfinite(k) || Double.isNaN(k)){
			    			k=8;
			    		}
		     			
		            	polarShapes.polarLine.polarProperties.set_k(k);
	               	
	    	     		
			  	  }
			  	  // Set once a graph has been built.
			  	  mainGraphIsLoaded=true;
	    		    		
    		}
    		catch(Exception ex){
    			alert(ex.toString(),"Error");
    		}
	}
	/**
	 * Returns a value from lowVal up to but not including highVal, for example 16 to 63 for (16,
	 * 64); highVal must exceed lowVal or nextInt throws IllegalArgumentException.
	 */
	private int getNextInt(int lowVal, int highVal){
		return rndm.nextInt(highVal-lowVal)+lowVal;
	}
	/**
	 * Gets touches that no view consumed, passing them to the gesture detector once splashDone is
	 * set; the first such touch before that runs init instead.
	 */
	public boolean onTouchEvent(MotionEvent event) {
	    boolean retVal = true;
	    try {
	        if(splashDone){
	            retVal = gestureDetector.onTouchEvent(event);
	        } else {
	        	 splashDone = true;
		            	if(_appStarted==false){
		    				init();
		    				_appStarted=true;
		    			}	        	
	        }
	    } catch(Exception ex) {
	        retVal = false;
	    }

	    return retVal;
	}
	private void alert(String message,String header)
	{
		    AlertDialog alertDialog = new AlertDialog.Builder(this).create();
		    alertDialog.setTitle(header);
		    alertDialog.setMessage(message);
		    alertDialog.show();
	}
	/**
	 * Menu and back both open the save screen, which shows the current graph bitmap; other keys
	 * are left unhandled.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    boolean retVal = false;

	    if(keyCode == KeyEvent.KEYCODE_MENU || keyCode==KeyEvent.KEYCODE_BACK){

	    	try{
	    		
	    		
				setContentView(R.layout.saveimage);		
			    ImageView imView = (ImageView) findViewById(R.id.imageView2);	    
			    bm=polarShapes.bmp;

			    imView.setImageBitmap(bm);
		        // Returning true consumes the key, so back opens the save screen instead of
		        // closing the activity.
		        retVal = true;        
			    
	    	}
	    	catch(Exception e){
	    		
	    	}
	    }
	    return retVal;
	}   	
	/**
	 * Writes the bitmap shown on the save screen as a new JPEG in the shared image store, titled
	 * with the current time in milliseconds, then returns to the graph with its settings restored.
	 */
	public void btnSaveImage_onClick(View view) {
		try{
			String timeString = String.valueOf(System.currentTimeMillis());
			ContentValues values = new ContentValues();
			values.put(Images.Media.TITLE, timeString);
			// DATE_ADDED is in seconds, so the millisecond clock is divided by 1000.
			values.put(Images.Media.DATE_ADDED, System.currentTimeMillis()/1000);
			values.put(Images.Media.MIME_TYPE, "image/jpeg");
			Uri url = getContentResolver().insert(Images.Media.EXTERNAL_CONTENT_URI, values);
			OutputStream  outStream = getContentResolver().openOutputStream(url);
			// JPEG quality 90 of 100.
			bm.compress(Bitmap.CompressFormat.JPEG, 90, outStream);
			outStream.flush();
			outStream.close();		
		}
			catch(Exception ex){
				alert(ex.toString(), "Error Saving File");
		}
		// After the catch, so the graph comes back even when saving failed.
		RestartPolarGraphing(true);
	}
			    /**
			     * Opens the manual form, filled with the graph's starting radius and step and with
			     * k and dTheta of both property sets.
			     */
			    public void btnManual_onClick(View view) {

			    	try{
						setContentView(R.layout.manualproperties);	
						
						EditText editTextR = (EditText) findViewById(R.id.rValue);
						EditText editTextdR = (EditText) findViewById(R.id.drValue);

						EditText editTextk = (EditText) findViewById(R.id.kValue);
						EditText editTextTHETA = (EditText) findViewById(R.id.DthetaValue);
						
						EditText editTextk2 = (EditText) findViewById(R.id.kValue2);
						EditText editTextTHETA2 = (EditText) findViewById(R.id.DthetaValue2);

						editTextR.setText(String.valueOf(polarShapes.initialR));
						editTextdR.setText(String.valueOf(polarShapes.initialdR));
						
						editTextk.setText(String.valueOf(polarShapes.polarLine.polarProperties.get_k()));
						editTextTHETA.setText(String.valueOf(polarShapes.polarLine.polarProperties.get_dTheta()));
						
						editTextk2.setText(String.valueOf(polarShapes.polarLine.polarProperties2.get_k()));
						editTextTHETA2.setText(String.valueOf(polarShapes.polarLine.polarProperties2.get_dTheta()));

				    }
				    catch(Exception e){
				    		
				    }

			    }
			    /**
			     * Opens the advanced form, filled with the current image width and height.
			     */
			    public void btnAdvanced_onClick(View view) {

			    	try{
						setContentView(R.layout.advancedproperties);	
						
						EditText editTextWidth = (EditText) findViewById(R.id.imageWidth);
						EditText editTextHeight = (EditText) findViewById(R.id.imageHeight);

						editTextWidth.setText(String.valueOf(polarShapes._imageWidth));
						editTextHeight.setText(String.valueOf(polarShapes._imageHeight));
						

				    }
				    catch(Exception e){
				    		
				    }

			    }	    	    
			    
			    /**
			     * Builds a standard-size banner bound to the app's ad unit; the caller adds it to
			     * the layout and loads it.
			     */
			    public AdView GetAdview(int remainingHeight){
			      AdView adV=new AdView(this);
			      adV.setAdSize(AdSize.BANNER);
			      adV.setAdUnitId(MY_APP_ID);	
			      return adV;
			    }  			    
			    /**
			     * Leaves the save screen without saving and rebuilds the graph with its settings
			     * restored.
			     */
			    public void btnCancel_onClick(View view) {
			    	try{
				    	  RestartPolarGraphing(true);
			    	}
			    	catch(Exception ex){
			    		
			    	}			    	
			    }	
			    public void btnExit_onClick(View view) {
			    	try{
				    	     finish();
			    	}
			    	catch(Exception ex){
			    		
			    	}			    	
			    }			    
					    /**
					     * Reads the manual form back into the graph, resets it and returns to the
					     * graph screen.
					     */
					    public void btnManualSet_onClick(View view) {

					    	try{
						        EditText editTextR = (EditText) findViewById(R.id.rValue);
								EditText editTextdR = (EditText) findViewById(R.id.drValue);

								EditText editTextk = (EditText) findViewById(R.id.kValue);
						        EditText editTextTHETA = (EditText) findViewById(R.id.DthetaValue);
								
								EditText editTextk2 = (EditText) findViewById(R.id.kValue2);
								EditText editTextTHETA2 = (EditText) findViewById(R.id.DthetaValue2);
						        
						        
						        // A parse failure stops here with an error message. Values already
						        // set stay applied, and the form stays on screen because
						        // RestartPolarGraphing is not reached.
						        polarShapes.polarLine.polarProperties.set_k(Float.parseFloat(editTextk.getText().toString()));
						        polarShapes.polarLine.polarProperties.set_dTheta(Float.parseFloat(editTextTHETA.getText().toString()));
								
						        polarShapes.polarLine.polarProperties2.set_k(Float.parseFloat(editTextk2.getText().toString()));
						        polarShapes.polarLine.polarProperties2.set_dTheta(Float.parseFloat(editTextTHETA2.getText().toString()));
						        
						        polarShapes.initialR=Integer.parseInt(editTextR.getText().toString());
						        polarShapes.initialdR=Float.parseFloat(editTextdR.getText().toString());
						        
						        polarShapes.reset();
						        RestartPolarGraphing(true);			    		

						    }
						    catch(Exception e){
						    	alert(e.toString(),"Error");
						    }

					    }
					    /**
					     * Applies the width and height typed on the advanced form, centers the
					     * curve in that area and returns to the graph screen.
					     */
					    public void btnAdvancedPropertiesSet_onClick(View view) {

					    	try{
						        EditText editTextWidth = (EditText) findViewById(R.id.imageWidth);
								EditText editTextHeight = (EditText) findViewById(R.id.imageHeight);

						        polarShapes._imageWidth=Integer.parseInt(editTextWidth.getText().toString());
						        polarShapes._imageHeight=Integer.parseInt(editTextHeight.getText().toString());
						        
						        // Both sides are kept within 10 to 800; for example, 1000 by 300
						        // becomes 800 by 300, which gives a minimum dimension of 300 and a
						        // center at (400, 150).
						        if(polarShapes._imageWidth>800)
						        	polarShapes._imageWidth=800;
						        if(polarShapes._imageHeight>800)
						        	polarShapes._imageHeight=800;
						        
						        if(polarShapes._imageWidth<10)
						        	polarShapes._imageWidth=10;
						        if(polarShapes._imageHeight<10)
						        	polarShapes._imageHeight=10;
						        
						        if(polarShapes._imageWidth>polarShapes._imageHeight)
						        	polarShapes.polarLine.polarProperties.minScreenDimension=polarShapes._imageHeight;	
						        else
						        	polarShapes.polarLine.polarProperties.minScreenDimension=polarShapes._imageWidth;
						        
						        polarShapes.polarLine.centerX=polarShapes._imageWidth/2;
						        polarShapes.polarLine.centerY=polarShapes._imageHeight/2;
						        
						        polarShapes.reset();
			  	 	    	  RestartPolarGraphing(true);			    		

						    }
						    catch(Exception e){
						    	alert(e.toString(),"Error");
						    }

					    }					    
								/**
								 * Leaves the manual form without applying it and rebuilds the
								 * graph with its settings restored.
								 */
								public void btnCancelmanual_onClick(View view) {
			    	
			    	try{

			    	  RestartPolarGraphing(true);
			    	 
				    }
				    catch(Exception e){
				    		
				    }

			    }	
							/**
							 * These buttons set changemode directly; the strip taps in onTouch do
							 * the same from screen positions.
							 */
							public void btnChangeSize_onClick(View view) {
				    			try{
				    				changemode=0;
							    }
							    catch(Exception e){
							    		
							    }			    	
						    }	
							public void btnChangePattern_onClick(View view) {
				    			try{
				    				changemode=4;
							    }
							    catch(Exception e){
							    		
							    }			    	
						    }	
							public void btnChangeSkip_onClick(View view) {
				    			try{
				    				changemode=3;
							    }
							    catch(Exception e){
							    		
							    }			    	
						    }	
							public void btnChangeColor_onClick(View view) {
				    			try{
				    				changemode=1;
							    }
							    catch(Exception e){
							    		
							    }			    	
						    }					    

		/**
		 * Scales a bitmap by separate width and height factors, so the aspect can change; 400 by
		 * 200 to 200 by 200 uses 0.5 and 1. On any exception the input bitmap is returned
		 * unchanged.
		 */
		private Bitmap resizeBitmap(Bitmap bm, int w, int h) {
			try{
	        int  width = bm.getWidth();
	        int  height = bm.getHeight();
	        float scaleWidth = ((float) w) / width;
	        float scaleHeight = ((float) h) / height;
	        Matrix matrix = new Matrix();
	        matrix.postScale(scaleWidth, scaleHeight);
	        Bitmap resizedBitmap = Bitmap.createBitmap(bm, 0, 0, width, height,
	                        matrix, false);

			return resizedBitmap;
			}
			catch(Exception ex){
				return bm;
			}
		}			    
		public void onStart() {
			super.onStart();
		}
		public void onResume() {
			super.onResume();
			// Starts the redraw loop again after onPause; removing first keeps a single loop.
			_grHandler.removeCallbacks(MethodToDrawStuff);
			_grHandler.postDelayed(MethodToDrawStuff, 50);
		}
		public void onRestart() {
			super.onRestart();
		}
		/**
		 * Stops the redraw loop while paused, and onResume posts it again.
		 */
		public void onPause() {
			super.onPause();
			_grHandler.removeCallbacks(MethodToDrawStuff);
		}
		public void onStop() {
			super.onStop();
		}
		public void onDestroy() {
			super.onDestroy();
		}
}
