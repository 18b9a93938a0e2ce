/*
 * Draws a circular rosary of 61 beads in an ImageView. onMeasure takes the size the parent offers,
 * then setSystemRosaryMatrix derives the ring radius, bead spacing and bead sizes and fills the
 * shared coordinate table. onDraw reads only that table and those derived fields, so the
 * coordinates are valid only after a measure pass. Entries 0 to 6 form a vertical pendant hanging
 * from the top of the ring into its interior, and entries 7 to 60 sit on the ring.
 */
package com.synelix.src;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SystemRosary extends ImageView 
{
	/**
	 * Number of equal angular slots on the ring; nine stay empty, so 54 beads sit on the ring.
	 */
	private static final int BEADGAPS = 65;

	private Paint drColor;
	private float Centre_X = 0.0f, Centre_Y = 0.0f, RosaryRadius = 2.0f;
	private int width = 10, height = 10;
	private float BeadGap = 2.0f, BeadRad = 2.0f, BigBeadRad = 2.0f;
	
	// one x/y pair for each of the 61 beads
	private float[][] hl_cord = new float[61][2];
	
	public SystemRosary(Context context)
	{
		super(context);
		init();
	}
	
	public SystemRosary(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init();
	}

	public SystemRosary(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		init();
	}
	
	/**
	 * Replaces the table by reference; the next measure pass writes into this array, which needs
	 * at least 61 rows of two.
	 */
	public void setHlCord(float[][] imgCord) 
	{
		this.hl_cord = imgCord;
	}

	
	public int[] getSize() 
	{
		return new int[]{width, height};
	}
	
	public void setColors(int SColor, int EColor) 
	{}
	
	/**
	 * Returns the live table, so callers see later recalculations.
	 */
	public float[][] getRosaryCord()
	{
		return hl_cord;
	}
	
	private void init()
	{
	    drColor = new Paint(Paint.ANTI_ALIAS_FLAG);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) 
	{	
		int parentHeight = measureHeight(heightMeasureSpec);
		int parentWidth = measureWidth(widthMeasureSpec);
		
		setMeasuredDimension(parentWidth, parentHeight);
		this.width = parentWidth;
		this.height = parentHeight;
		setSystemRosaryMatrix();
	}
	
	/**
	 * Returns the spec size in every mode, including UNSPECIFIED, so the view takes whatever the
	 * parent offers.
	 */
	private int measureHeight(int measureSpec)
	{
	    int specMode = MeasureSpec.getMode(measureSpec);
	    int specSize = MeasureSpec.getSize(measureSpec);
	    int result = specSize;
	
	    if (specMode == MeasureSpec.AT_MOST)
	    {
	        result = specSize;
	    }
	    else if (specMode == MeasureSpec.EXACTLY)
	    {
	        result = specSize;
	    }
	    return result;
	} 
	
	private int measureWidth(int measureSpec)
	{
	    int specMode = MeasureSpec.getMode(measureSpec);
	    int specSize = MeasureSpec.getSize(measureSpec);
	    int result = specSize;
	
	    if (specMode == MeasureSpec.AT_MOST)
	    {
	        result = specSize;
	    }
	    else if (specMode == MeasureSpec.EXACTLY)
	    {
	        result = specSize;
	    }
	    return result;
	} 
	
	@Override
	public void onDraw(Canvas canvas)  
	{
		super.onDraw(canvas);
		
		drColor.setShader(null);	
		drColor.setStyle(Paint.Style.STROKE);
		drColor.setStrokeWidth(2.0f);
		drColor.setColor(Color.WHITE);
		canvas.drawCircle(Centre_X, Centre_Y , RosaryRadius, drColor);
		
		canvas.drawLine(hl_cord[0][0], hl_cord[0][1], hl_cord[6][0], hl_cord[6][1], drColor);
		
		drColor.setColor(Color.argb(255, 33, 99, 255));
		// The first pass strokes each bead at its radius plus one, truncated to an int, as a blue
		// ring behind the shaded bead drawn later.
		for(int i = 0; i <= 60; i++)
		{
			// These are the large beads: 1 and 5 on the pendant, and 17, 28, 39 and 50 between the
			// decades on the ring.
			if(i == 1 || i == 5 || i == 17 || i == 28 || i == 39 || i == 50) 
			{
				canvas.drawCircle(hl_cord[i][0], hl_cord[i][1], (int)(BigBeadRad+1f), drColor);
			}
			else 
			{
				canvas.drawCircle(hl_cord[i][0], hl_cord[i][1], (int)(BeadRad+1f), drColor);
			}				
		}
		
		drColor.setStyle(Paint.Style.FILL_AND_STROKE);
		// The cross at entry 0 is two gradient bars. The vertical bar is 10 px wide and runs from
		// 1.5 gaps above the entry to 2.5 gaps below it. The horizontal bar is 3 gaps wide.
		drColor.setShader(new LinearGradient(Centre_X-5, hl_cord[0][1]-1.5f*BeadGap, Centre_X+5, hl_cord[0][1]+2.5f*BeadGap, Color.WHITE, Color.BLACK, Shader.TileMode.CLAMP ));
		canvas.drawRect(Centre_X-5, hl_cord[0][1]-1.5f*BeadGap, Centre_X+5, hl_cord[0][1]+2.5f*BeadGap, drColor);
		canvas.drawRect(Centre_X-1.5f*BeadGap, hl_cord[0][1]-5, Centre_X+1.5f*BeadGap, hl_cord[0][1]+5, drColor);
		
		// Entry 6, where the pendant meets the ring, gets a 20 px wide oval two gaps tall.
		RectF rect = new RectF(Centre_X-10, hl_cord[6][1]-BeadGap, Centre_X+10, hl_cord[6][1]+BeadGap);
		canvas.drawOval(rect, drColor);
		
		for(int i = 0; i <= 60; i++)
		{
			
			// Each bead needs its own radial gradient centred on it, so the shader is replaced
			// every iteration.
			drColor.setShader(new RadialGradient(hl_cord[i][0], hl_cord[i][1], Math.max(BeadRad-1, 1), Color.WHITE, Color.BLACK, Shader.TileMode.CLAMP));
			if(i == 1 || i == 5 || i == 17 || i == 28 || i == 39 || i == 50) 
			{
				canvas.drawCircle(hl_cord[i][0], hl_cord[i][1], (int)BigBeadRad, drColor);
			}
			else 
			{
				canvas.drawCircle(hl_cord[i][0], hl_cord[i][1], (int)BeadRad, drColor);
				drColor.setShader(null);
			}
			
		}

		
	}

	public void setSystemRosaryMatrix()
	{
		// The ring fits the smaller dimension, centred at half of it on both axes, with a 30 px
		// margin removed. For example, 400 by 600 gives centre (200, 200), radius 170, gap about
		// 16.4, bead radius about 5.75 and large bead radius about 6.9.
		if(this.width > this.height)
		{
			RosaryRadius = this.height/2;
		}
		else
		{
			RosaryRadius = this.width/2;
		}
		
		Centre_X = RosaryRadius;
		Centre_Y = RosaryRadius;
		RosaryRadius -= 30f;
		
		BeadGap = (2*(float)Math.PI*RosaryRadius)/BEADGAPS;		
		BeadRad = 0.35f*BeadGap;
		BigBeadRad = 1.2f*BeadRad;
		
		// angle between neighbouring bead slots on the circle
		double slotAngle = 2*Math.PI/BEADGAPS;
		
		// Angles grow clockwise on screen from -90 degrees, the top of the ring where entry 6
		// sits.
		double angle = slotAngle-Math.toRadians(90);
		int j = 7;
		
		
		// Pendant offsets below the ring top, in gaps: entry 0 is 11, entry 1 is 8, entries 2 to 4
		// are 6, 5 and 4, entry 5 is 2 and entry 6 is 0.
		hl_cord[0][0] = Centre_X;
		hl_cord[0][1] = Centre_Y-RosaryRadius + 11*BeadGap;
		
		hl_cord[1][0] = Centre_X;
		hl_cord[1][1] = Centre_Y-RosaryRadius + 8*BeadGap;
		
		for(int i = 2; i <= 4; i++)
		{
			hl_cord[i][0] = Centre_X;
			hl_cord[i][1] = Centre_Y-RosaryRadius + (8-i)*BeadGap;
		}
		
		hl_cord[5][0] = Centre_X;
		hl_cord[5][1] = Centre_Y-RosaryRadius + 2*BeadGap;
		
		hl_cord[6][0] = Centre_X;
		hl_cord[6][1] = Centre_Y-RosaryRadius;

		// Slots 3 to 12 give entries 7 to 16. Slot 14, between empty slots 13 and 15, gives large
		// bead 17. This pattern repeats until slots 55 to 64 fill entries 51 to 60.
		for(int i = 2; i <= 64; i++)
		{
			// these slots stay empty to leave gaps between the decades
			if(i == 2 || i == 13 || i == 15 ||
					i == 26 || i == 28 || i == 39 ||
					i == 41 || i == 52 || i == 54) 
			{
				angle += slotAngle;
				continue;
			}
			
			hl_cord[j][0] = (float)(Centre_X + (RosaryRadius)*Math.cos(angle));
			hl_cord[j][1] = (float)(Centre_Y + (RosaryRadius)*Math.sin(angle));
			
			angle += slotAngle;
			j++;
		
		}
		
	}

}
