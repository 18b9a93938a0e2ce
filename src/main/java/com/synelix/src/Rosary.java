/*
 * An ImageView subclass that paints glowing radial-gradient circles over rosary bead positions on
 * top of its image. A caller supplies per-bead x,y points through setHlCord, then picks a bead
 * range, radius and repeat count with setDrawDim or setHighLight. onDraw reads those fields and
 * indexes hl_cord by bead number. onMeasure stores the laid-out size so that getSize can report
 * it.
 */
package com.synelix.src;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.ImageView;

public class Rosary extends ImageView {

	    private float cord_x=-2, cord_y=-2, radius = 1;
	    private int frombead=1, tobead=1;
	    private int width = 10;
	    private int height = 10;
	    /**
	     * Bead indices drawn 1.5 times larger whenever they are at or below tobead, whatever
	     * frombead is.
	     */
	    private int[] BigBead = new int[] {0, 1, 5, 6, 17, 28, 39, 50, 60};
	    private int Cycles;
	    
	    private int StartColor;
	    private int EndColor;
	    private Paint drColor;
	    /**
	     * One x,y row per bead number; onDraw reads rows frombead..tobead, every BigBead entry up
	     * to tobead, row 0, and row 6 when frombead is 6 or more, so a replacement array must
	     * cover all of those.
	     */
	    private float[][] hl_cord = new float[61][2];

	    private boolean isSystemRosary=false;
	    
	    /**
	     * cord_x and cord_y are only echoed back by getDrawDim and are not read by onDraw; neither
	     * setter calls invalidate, so a repaint must be requested separately.
	     */
	    public void setDrawDim(float cordX, float cordY,  int rad, int from_bead, int to_bead)
	    {
	    	cord_x = cordX;
	    	cord_y = cordY; 
	    	radius = rad; 
	    	frombead = from_bead;
	    	tobead = to_bead;
	    } 
	    
	    /**
	     * cycles sets how many times each bead in the range is painted: cycles + 1 passes, so 0
	     * paints once and 2 paints three stacked circles.
	     */
	    public void setHighLight(float rad, int from_bead, int to_bead, int cycles)
	    {
	    	radius = rad; 
	    	frombead = from_bead;
	    	tobead = to_bead;  
	    	Cycles = cycles;
	    	}
	    
	    public int[] getDrawDim()
	    {
	    	int[] rDim = new int[5];
	    	// Float fields are truncated toward zero, so a radius of 7.9 comes back as 7.
	    	rDim[0] = (int) cord_x; rDim[1] = (int) cord_y; rDim[2] = (int) radius; rDim[3] = frombead; rDim[4] = tobead; 
	    	return rDim;
	    }
	    
	    public void setSize(int w, int h)
	    {width = w; height = h;}
	    
	    /**
	     * Keeps the caller's array reference rather than copying it, and clears the system-rosary
	     * flag.
	     */
	    public void setHlCord(float[][] imgCord) // Pass the default image coordinates 
	    	{ hl_cord = imgCord; 
	    	isSystemRosary=false;
	    	}
	    
	    public void setSystemRosary( Boolean sr)
	    	{isSystemRosary=sr; }
	    
	    public boolean getSystemRosary()
    	{return isSystemRosary; }
	    
	    /**
	     * A radius of 1 shrinks every highlight to a dot; the bead range is left as is.
	     */
	    public void cleanRosary()
	    {radius = 1; invalidate();}
	    
	    public int[] getSize()
	    {
	    	int[] wh= new int[2];
	    	wh[0]=width; wh[1]=height; 
	    			return wh;}


	    
	    public Rosary(Context context) {
	        super(context);
	        init();
	    }
	 
	    public Rosary(Context context, AttributeSet attrs) {
	        super(context, attrs);
	        init();
	    }
	 
	    public Rosary(Context context, AttributeSet attrs, int defStyle) {
	        super(context, attrs, defStyle);
	        init();
	    }
	 
	    private void init() {
	          Resources myResources = getResources();
	        StartColor = myResources.getColor(R.color.hilite_centre);
	        EndColor = myResources.getColor(R.color.hilite_edge);
	        drColor = new Paint(Paint.ANTI_ALIAS_FLAG);
	   
	    }
	 
	    /**
	     * Caches the measured size in width and height, replacing any value given through setSize.
	     */
	    @Override
	    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
	         int height = measureHeight(heightMeasureSpec);
	         int width = measureWidth(widthMeasureSpec);
	         setMeasuredDimension(width, height);
	         this.width = width;
	         this.height = height;
	    }
	 
	    /**
	     * Returns the spec size whatever the mode, so with an UNSPECIFIED spec the result can be
	     * 0.
	     */
	    private int measureHeight(int measureSpec) {
	        int result = 0;
	        int specMode = MeasureSpec.getMode(measureSpec);
	        int specSize = MeasureSpec.getSize(measureSpec);
	        if (specMode == MeasureSpec.AT_MOST) {
	        } 
	        else if (specMode == MeasureSpec.EXACTLY) {
	        } 
	        result = specSize;
	        return result;
	    }
	 
	    private int measureWidth(int measureSpec) {
	        int result = 0;
	        int specMode = MeasureSpec.getMode(measureSpec);
	        int specSize = MeasureSpec.getSize(measureSpec);
	        if (specMode == MeasureSpec.AT_MOST) {
	        } 
	        else if (specMode == MeasureSpec.EXACTLY){ 
	            result = specSize;
	        } 
	        result = specSize;
	        return result;
	    }  
	 
	    /**
	     * Paints in layers: the bead range first, then the big beads, then bead 0 and bead 6 on
	     * top, each new circle covering the ones before it.
	     */
	    @Override
	    public void onDraw(Canvas canvas) {
	        super.onDraw(canvas);
	         
	        int i, j;
	        
	        for(i=frombead; i<=tobead; i++) 
	        {
	        for(j=0; j<=Cycles; j++)
			{drColor.setShader(new RadialGradient(hl_cord[i][0], hl_cord[i][1],radius  ,StartColor,EndColor, Shader.TileMode.CLAMP ));
	        canvas.drawCircle(hl_cord[i][0], hl_cord[i][1], radius,drColor);}
	        }
	        for(i=0; i<BigBead.length; i++) {
	        	if(BigBead[i] <=tobead) {
	        	j=BigBead[i];
	        // The radius is scaled and then truncated, so a radius of 5 gives 7.
	        drColor.setShader(new RadialGradient(hl_cord[j][0], hl_cord[j][1], (int) (radius * 1.5) ,StartColor,EndColor, Shader.TileMode.CLAMP ));			      
	        canvas.drawCircle(hl_cord[j][0], hl_cord[j][1], (int) (radius * 1.5) , drColor);
	        }
	        }

	        // With a non-negative range bead 0 is always painted, at four times the radius (5
	        // gives 20).
	        if(frombead >= 0)
	        {  drColor.setShader(new RadialGradient(hl_cord[0][0], hl_cord[0][1], (int) (radius * 4),StartColor,EndColor, Shader.TileMode.CLAMP ));			      
	        canvas.drawCircle(hl_cord[0][0], hl_cord[0][1], (int) (radius * 4) , drColor);}

	        
	        // Bead 6 gets a 2.5 times circle only once the range starts at 6 or later (radius 5
	        // gives 12).
	        if(frombead >= 6)
	        {  drColor.setShader(new RadialGradient(hl_cord[6][0], hl_cord[6][1], (int) (radius * 2.5),StartColor,EndColor, Shader.TileMode.CLAMP ));			      
	        canvas.drawCircle(hl_cord[6][0], hl_cord[6][1], (int) (radius * 2.5) , drColor);}
	        
	}
}
