package com.synelix.src;

import android.app.Activity;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Watches the touch events an activity hands it and reports swipes and double taps;
 * the events still go on to the views.
 */
public class SimpleGestureFilter extends GestureDetector.SimpleOnGestureListener
{
	public static final int 	SWIPE_UP 			= 1,
								SWIPE_DOWN 			= 2,
								SWIPE_LEFT 			= 3,
								SWIPE_RIGHT 		= 4;
	
	private static final int 	SWIPE_MIN_DISTANCE 	= 100;	//shortest move, in pixels, that counts as a swipe
	
	private GestureDetector 		detector;
	private SimpleGestureListener 	listener;
	
	public SimpleGestureFilter(Activity context, SimpleGestureListener sgl)
	{
		this.detector = new GestureDetector(context, this);
		this.listener = sgl;
	}
	
	public boolean onTouchEvent(MotionEvent event)
	{
		return this.detector.onTouchEvent(event);
	}
	
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
	{
		float dx = e2.getX() - e1.getX(),
			  dy = e2.getY() - e1.getY();
		
		if(Math.max(Math.abs(dx), Math.abs(dy)) >= SWIPE_MIN_DISTANCE)
		{
			if(Math.abs(dx) > Math.abs(dy))
				this.listener.onSwipe(dx < 0 ? SWIPE_LEFT : SWIPE_RIGHT);
			else
				this.listener.onSwipe(dy < 0 ? SWIPE_UP : SWIPE_DOWN);
		}
		return false;
	}
	
	@Override
	public boolean onDoubleTap(MotionEvent e)
	{
		this.listener.onDoubleTap();
		return false;
	}
	
	public interface SimpleGestureListener
	{
		void onSwipe(int direction);
		void onDoubleTap();
	}
}
