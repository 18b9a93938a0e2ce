/*
 * Drives a rosary-praying screen: a rosary picture with highlighted beads, covered on demand by a
 * scrollable text screen that shows one prayer at a time. Arrow clicks, D-pad keys and swipes all
 * feed RightClick, LeftClick and BeadMover, which share the static prayer index, the current bead
 * and the text-visibility flag. BeadMover opens the next prayer screen when the bead reaches a
 * decade boundary. Bead positions must be scaled into the view by SizeFrame before a highlight can
 * be placed, so each input handler sizes the frame lazily first. Position and settings are saved
 * in onStop and restored in onCreate when the launching intent asks to resume, and optional
 * text-to-speech reads the current prayer or bead.
 */
package com.synelix.src;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Locale;

/**
 * Acts as its own gesture, click, long-click and speech-engine listener, so every input path ends
 * in this one object.
 */
public  class RosaryControl extends Activity 
implements SimpleGestureFilter.SimpleGestureListener,View.OnClickListener,View.OnLongClickListener,TextToSpeech.OnInitListener{
    

	/**
	 * Bead indices run from 0 to 60, matching the 61 rows of BlackPearlMatrix and hlCord; every
	 * highlight and bead move is clamped into this range.
	 */
	private static final int 	    MAXBEAD 	= 60,
									MINBEAD 	= 0;
	/**
	 * SizeFrame divides each reference coordinate by these over the measured view size, so they
	 * must match the image the matrix was measured on.
	 */
	private static final float      WROSARY		= 630f,	//reference width of the rosary image
									HROSARY 	= 697f;	//reference height of the rosary image
	/**
	 * Alpha values for the rosary views, full or dimmed behind the text screen, and the codes
	 * passed to setVisibility: 0 and 4 are View.VISIBLE and View.INVISIBLE, so a hidden view still
	 * takes its layout space.
	 */
	private static final int 		OPAQUE 		= 255,
									SEMI		= 120,
									SHOW		= 0,
									HIDE		= 4;
	
	/**
	 * The same preferences file holds both the user settings and the resume position.
	 */
	public static final String 		SAVIOUR 	= "Preference"; //Used in shared preferences 
	
	/**
	 * Gets every touch from dispatchTouchEvent and reports swipes back to onSwipe.
	 */
	private SimpleGestureFilter 	detector;
	
	//Rosary cords stored in int[61][2]  	
	private static int [][] 		ImgCord;	


	private static ImageView 		imgBaseRosary,
									imgHead;

	/**
	 * The view that paints bead highlights over the background; it is given the scaled coordinates
	 * and the range to highlight.
	 */
	private Rosary 					rosary;
	
	/**
	 * Supplies its own bead coordinates through getRosaryCord, so no scaling is done when this
	 * type is chosen.
	 */
	private SystemRosary 			sRosary;
	
	
	private static TextView			txtHead,
									txtBody;
	
	/**
	 * Fourteen strings in header/body pairs: prayer index k uses entries 2k and 2k+1, from the
	 * opening screen at 0 to the litany at 6.
	 */
	private static String[] 		PrayerArray;
	
	/**
	 * Seven header images, one for each prayer index from 0 to 6.
	 */
	private static int    			imgHeadArray[]; 
	
	
	/**
	 * Set true by the arrow paths and false after each bead move, so the first bead step after
	 * leaving a prayer screen only highlights and does not reopen a screen.
	 */
	private static boolean 			FromArrow             = true;	//Prevents Bead movement when swiping down after eg Creed...  
    private static boolean 			FrameSized            = false;	//Frame Size calculated .. in proper orientation
	private static boolean 			txtScrVisible         = false;	//Text Screen visibility indicator
	private static boolean			FromResume			  = false;	//If activity was resumed
	private static boolean			AdvanceBead			  = false;	//Used by BeadMover() to know if bead is advanced or retreated
	private static boolean 			FullMystery 		  = false;  //Says if screen entire mystery else current prayer
	
	
	/**
	 * Index of the prayer the beads correspond to; goes from -1 to 6
	 */
	private static int 				CurrentPrayerIndex 	= 0;
	//Current bead, plus the starting and ending bead for an arrow click
	private int 					cbead 				= 0, 	
	
									sbead,ebead;
	
	// Measured size of the rosary view    							
	private float 					width              = 1f,
					    			height             = 1f;
	/**
	 * Rebuilt on each SizeFrame call; row i holds the on-screen x and y of bead i.
	 */
	private float	hlCord[][];   //Highlight coordinates scaled to the view size
	
	//Context help toasts on/off
	private static boolean 			toast_it  			= true;
	//Diameter of the bead highlight
	private static float 			HiLiteDia  			= 10;
	/**
	 * Set only while mTts exists; it gates the Speak calls in BeadMover and ToggleScreen.
	 */
	private  static boolean  		AudioOn				= false;
	
	private static String 			Mystery 			= "" ; //The selected Mystery
	private static String 			FontSize 			= "16" ;	 //Fontsize is in string 	 
	private static int 				FontColor 			= 0 ;
	private static boolean 			DefaultMysterySize 	= true;
	
	
	private static String 			RosaryType			= "BlackPearl";
	
	private TextToSpeech 			mTts;
	
	
	/**
	 * Bead centres on the reference rosary image
	 */
	private int [][] 			     BlackPearlMatrix={{260,445},{268,320},{317,274},{345,249}, 
														   {365,217},{355,172},{380,92},{471,50}, 
														   {510,50},{544,62},{571,88},{585,125}, 
														   {594,160},{616,179},{614,202},{583,225},
														   {547,244},{501,291},{515,326},{543,344},
														   {566,369},{581,398},{574,433},{560,470},
														   {555,509},{569,546},{576,579},{555,600},
														   {498,618},{432,633},{396,647},{367,671},
														   {338,680},{302,686},{271,682},{238,664},
														   {201,650},{169,647},{131,662},{106,647},
														   {93,584},{74,563},{52,546},{33,511},
														   {18,473},{13,435},{14,396},{21,356},
														   {28,316},{35,277},{47,212},{64,148},
														   {76,108},{89,72},{118,47},{153,42},{176,31},
														   {202,15},{237,26},{272,36},{305,52}};


	
	
	/** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);        
        
        setContentView(R.layout.simple_ros);
        
        //Detector for swiping events
        detector = new SimpleGestureFilter(this,this);
		
		//set view ids so onClick call works
		imgBaseRosary 			= (ImageView) findViewById(R.id.imgRosary);
		// A click on the rosary switches speech to the full-mystery form, and a long click toggles
		// the help toasts.
		imgBaseRosary.setOnClickListener(this);
		imgBaseRosary.setOnLongClickListener(this);
		// Both rosary backgrounds start hidden; the saved rosary type below decides which one is
		// shown.
		imgBaseRosary.setVisibility(HIDE);
		
		rosary 			= (Rosary) findViewById(R.id.rosary);
		rosary.setOnClickListener(this);
		
		sRosary         =  (SystemRosary)findViewById(R.id.system_rosary);
		sRosary.setVisibility(HIDE);
		
		
		View imgLeftArrow 		= findViewById(R.id.imgLeftArrow);
		imgLeftArrow.setOnClickListener(this);
		
		
		View imgRightArrow 		= findViewById(R.id.imgRightArrow);
		imgRightArrow.setOnClickListener(this); 
		
		
		imgHead 			    =(ImageView) findViewById(R.id.imgHead);
		imgHead.setOnClickListener(this);
	
		txtHead 			    = (TextView) findViewById(R.id.txthead);
		   
		txtBody 			    = (TextView) findViewById(R.id.txtbody);
		txtBody.setOnLongClickListener(this);
		
		// Sized for the seven header/body pairs that variableFiller fills.
		PrayerArray 			    = new String[14]; 
		
		//Get presaved Variables
		SharedPreferences prefs = getSharedPreferences(SAVIOUR,MODE_PRIVATE);
		
		/**
		No saved font size means first run, so help toasts are shown. 
		**/
		if(prefs.getString("fontsize", "Empty").equals("Empty")==true)
		{
			toast_it=true;
		}
		else
		{
			toast_it=false;
		}
		
		// A saved value replaces the default of 16; it is kept as a string because every use
		// parses it with Float.valueOf.
		FontSize = prefs.getString("fontsize", FontSize); // Getting string 
		FontColor=prefs.getInt("f_color", R.color.white);
		
		
		DefaultMysterySize=prefs.getBoolean("mystery_size", true);
		
		RosaryType=prefs.getString("r_type", "BlackPearl");
		
		/**
		Sets view according to rosary type
		**/ 
		if(RosaryType.equals("SystemRosary"))
		{
			// The system rosary gives ready coordinates, so the frame counts as sized and no
			// scaling follows.
			imgBaseRosary.setVisibility(HIDE);
			sRosary.setVisibility(SHOW);
			rosary.setHlCord(sRosary.getRosaryCord());
			FrameSized=true;
		}
		else if(RosaryType.equals("BlackPearl"))
		{
			// Scaling waits until an input event, when the view has a measured size.
			ImgCord=BlackPearlMatrix;
			imgBaseRosary.setVisibility(SHOW);
		}
				 
		Log.d("Type", RosaryType);		
		Intent intent 				    =	this.getIntent();  	//So activity knows what mystery is 
		
		// Any value other than "large" picks the short texts; with no extra at all the saved
		// preference stands.
		if(intent.getStringExtra("mysterysize")!=null)
		{
			if((intent.getStringExtra("mysterysize")).equals("large"))
			{
				
				DefaultMysterySize=false;
			}
			else
			{
				
				DefaultMysterySize=true;
			}
		}	
		
		
		if(intent.getStringExtra("mystery")!=null)
		{
			Mystery				   		= 	intent.getStringExtra("mystery");
		}
		else
		{
			Mystery = "Joyful Mystery";
		}
		
	
		/**
		 * Fills the prayer array according to preference (DefaultMysterySize)    
		 * 
		 */
		variableFiller();
		
		
		/**
		 * Resumes the last ongoing rosary
		 */
		FromResume=intent.getBooleanExtra("resume", false);
		// The saved position is restored only if it belongs to the requested mystery; otherwise
		// the fresh state from variableFiller stays and a toast says so.
		if(FromResume)
		{
			
			if(Mystery.equals(prefs.getString("Mystery", Mystery)))
			{
				txtScrVisible=prefs.getBoolean("tsVisible", false);
				CurrentPrayerIndex=prefs.getInt("CPIndex", 0);
				cbead=prefs.getInt("Cbead", 0);
				// The saved width and height let SizeFrame scale coordinates during reInstate,
				// before the view is laid out, because FromResume is still true then.
				width=prefs.getFloat("Width", WROSARY);
				height=prefs.getFloat("Height", HROSARY);
				toast_it=false;
				reInstate();
				
			}
			else
			{
				Toast.makeText(this, "There is no incomplete Roseries today", Toast.LENGTH_LONG).show();
			}
			
		}
		FromResume=false;	//The saved size is for the first frame only; later frames are measured
		
		
		
    }//end onCreate
   
    
    
   /**
    * Saves settings and the current position so a later launch with the resume extra can rebuild
    * them; commit writes synchronously. The speech engine is then released and AudioOn cleared, so
    * audio always starts off again.
    */
   @Override
	protected void onStop()
	{
		super.onStop();
		
		SharedPreferences settings = getSharedPreferences(SAVIOUR, MODE_PRIVATE);
		SharedPreferences.Editor ed = settings.edit();
		ed.putString("Mystery", Mystery);
		ed.putString("fontsize", FontSize);
		ed.putInt("CPIndex", CurrentPrayerIndex);
		ed.putInt("Cbead", cbead);
		ed.putFloat("Width", width);
		ed.putFloat("Height", height);
		ed.putBoolean("tsVisible", txtScrVisible);
		ed.putInt("f_color", FontColor);
		ed.putString("r_type", RosaryType);
		ed.putBoolean("mystery_size", DefaultMysterySize);
		ed.commit();
		
		if(mTts!=null)
		{
			mTts.stop();
			mTts.shutdown();	
			mTts=null;
			AudioOn=false;
		}
	}
	
	/**
	 * Redraws the screen from the restored static state: the text for the current prayer index,
	 * the bead frame, a highlight from bead 0 to cbead, and the dimmed or opaque look that matches
	 * txtScrVisible. For example index 2 with cbead 20 shows PrayerArray[4] and [5] and highlights
	 * beads 0 to 20.
	 */
	private void reInstate()
	{
		txtBody.setTextSize(Float.valueOf(FontSize).floatValue());
		txtBody.setTextColor(FontColor);
		
		if(CurrentPrayerIndex<0)
		{
			// Index -1 means no prayer has been shown yet, so only the opening header appears,
			// with an empty body.
			txtHead.setText(PrayerArray[0]);
			imgHead.setImageResource(imgHeadArray[0]);
			txtBody.setText("");
		}
		else
		{
			txtHead.setText(PrayerArray[CurrentPrayerIndex*2]);
			txtBody.setText(PrayerArray[CurrentPrayerIndex*2 + 1]);
			imgHead.setImageResource(imgHeadArray[CurrentPrayerIndex]);
		}
		
		if(RosaryType.equals("SystemRosary"))
		{
			imgBaseRosary.setVisibility(HIDE);
			sRosary.setVisibility(SHOW);
			rosary.setHlCord(sRosary.getRosaryCord());
			FrameSized=true;
		}
		else
		{
			// FrameSized stays false on this path, so the first later input sizes the frame again
			// from the measured view.
			SizeFrame();
		}
		
		if(cbead<0)
		{
			// A negative cbead, as in the fresh state of -1, highlights only bead 0.
			BeadHighLighter(HiLiteDia,0,0,2);
		}
		else
		{
			BeadHighLighter(HiLiteDia,0,cbead,2);
		}
		
		if(txtScrVisible==false)
		{
			txtBody.setVisibility(HIDE);
			imgBaseRosary.setAlpha(OPAQUE);
			rosary.setAlpha(OPAQUE);
			sRosary.setAlpha(OPAQUE);
		}
		
		else
		{
			txtBody.setVisibility(SHOW);
			// Highlights are cleared while the text covers the rosary, as ToggleScreen does when
			// it shows text.
			rosary.cleanRosary();
			imgBaseRosary.setAlpha(SEMI);
			sRosary.setAlpha(SEMI);
			rosary.setAlpha(SEMI);
		}
	}
	/**
	 * Resets to a fresh start for the chosen mystery: fills PrayerArray, picks the header images,
	 * sets the prayer index and bead to -1, hides the text screen and picks the highlight size
	 * from screen density. FrameSized is cleared so the next input sizes the frame again.
	 */
	private void variableFiller()
	{
		FrameSized=false;
		FontColor=Color.WHITE;
		txtBody.setTextSize(Float.valueOf(FontSize).floatValue());
		txtBody.setTextColor(FontColor);
		txtScrVisible=false;
		
		PrayerArray[0]  	           	= Mystery + "\n" + getString(R.string.primaryscreen_head); 
		PrayerArray[1]  			    = getString(R.string.primaryscreen_body);
		
		// True selects the short arrays with the _s suffix, false the full ones; each array must
		// hold at least 10 entries, five header/body pairs copied into PrayerArray[2] to [11]. Any
		// unrecognised mystery name falls through to the luminous set.
		if(DefaultMysterySize==true)
		{	
			if(Mystery.equals("Joyful Mystery"))
			{
				for(int i=2;i<=11;i++)
				{
					// Index i-2 maps array entry 0 to PrayerArray[2]; the resource array is
					// fetched again on each pass.
					PrayerArray[i]=getResources().getStringArray(R.array.joyful_s)[i-2];
				}
				// Entry 0 heads the opening screen, entries 1 to 5 the five mysteries and entry 6
				// the litany.
				imgHeadArray	= new int[] {R.drawable.mystery01,R.drawable.mystery11,R.drawable.mystery12,R.drawable.mystery13,
											 R.drawable.mystery14,R.drawable.mystery15,R.drawable.mystery02};
				
				
			}
			
			else if(Mystery.equals("Sorrowful Mystery"))
			{
				for(int i=2;i<=11;i++)
				{
					PrayerArray[i]=getResources().getStringArray(R.array.sorrowful_s)[i-2];
				}
				imgHeadArray	= new int[] {R.drawable.mystery01,R.drawable.mystery21,R.drawable.mystery22,R.drawable.mystery23,
											 R.drawable.mystery24,R.drawable.mystery25,R.drawable.mystery02};
			
			}
			
			else if(Mystery.equals("Glorious Mystery"))
			{
				for(int i=2;i<=11;i++)
				{
					PrayerArray[i]=getResources().getStringArray(R.array.glorious_s)[i-2];
				}
				imgHeadArray	= new int[] {R.drawable.mystery01,R.drawable.mystery31,R.drawable.mystery32,R.drawable.mystery33,
											 R.drawable.mystery34,R.drawable.mystery35,R.drawable.mystery02};
			
			}
			
			else
			{
				for(int i=2;i<=11;i++)
				{
					PrayerArray[i]=getResources().getStringArray(R.array.luminous_s)[i-2];
				}
				imgHeadArray	= new int[] {R.drawable.mystery01,R.drawable.mystery41,R.drawable.mystery42,R.drawable.mystery43,
											 R.drawable.mystery44,R.drawable.mystery45,R.drawable.mystery02};
			
			}
		}//short mysteries
		else
		{
			if(Mystery.equals("Joyful Mystery"))
			{
				for(int i=2;i<=11;i++)
				{
					PrayerArray[i]=getResources().getStringArray(R.array.joyful)[i-2];
				}
				imgHeadArray	= new int[] {R.drawable.mystery01,R.drawable.mystery11,R.drawable.mystery12,R.drawable.mystery13,
											 R.drawable.mystery14,R.drawable.mystery15,R.drawable.mystery02};
			
				
			}
			else if(Mystery.equals("Sorrowful Mystery"))
			{
				for(int i=2;i<=11;i++)
				{
					PrayerArray[i]=getResources().getStringArray(R.array.sorrowful)[i-2];
				}
				
				imgHeadArray	= new int[] {R.drawable.mystery01,R.drawable.mystery21,R.drawable.mystery22,R.drawable.mystery23,
											 R.drawable.mystery24,R.drawable.mystery25,R.drawable.mystery02};
			
			}
				else if(Mystery.equals("Glorious Mystery"))
				{
					for(int i=2;i<=11;i++)
					{
						PrayerArray[i]=getResources().getStringArray(R.array.glorious)[i-2];
					}
					
					imgHeadArray	= new int[] {R.drawable.mystery01,R.drawable.mystery31,R.drawable.mystery32,R.drawable.mystery33,
												 R.drawable.mystery34,R.drawable.mystery35,R.drawable.mystery02};
				
				}
				else
				{
					for(int i=2;i<=11;i++)
					{
						PrayerArray[i]=getResources().getStringArray(R.array.luminous)[i-2];
					}
					imgHeadArray	= new int[] {R.drawable.mystery01,R.drawable.mystery41,R.drawable.mystery42,R.drawable.mystery43,
												 R.drawable.mystery44,R.drawable.mystery45,R.drawable.mystery02};
			
				}	
			
			
			}
		
		
		
		PrayerArray[12]    	           	= getString(R.string.head_litany); 
		PrayerArray[13]          	   	= getString(R.string.body_litany) + getString(R.string.body_postlit_normal); 
		
					txtHead.setText(PrayerArray[0]);
					
					imgHead.setImageResource(imgHeadArray[0]);
					txtBody.setText("");
					// With both at -1 the first RightClick moves to index 0, the opening prayer
					// screen.
					CurrentPrayerIndex	=	-1;
					cbead 				=   -1;
					
					
		
		
		txtBody.setText("");	
		// Lets long prayer bodies scroll inside the text view.
		txtBody.setMovementMethod(new ScrollingMovementMethod());
		
		
		DisplayMetrics metrics = new DisplayMetrics();
		WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);

		wm.getDefaultDisplay().getMetrics(metrics);
		
		// Densities not listed keep the previous HiLiteDia, which starts at 10.
		switch (metrics.densityDpi)
		{

		case DisplayMetrics.DENSITY_HIGH:
		
			HiLiteDia=16f;
			
			break;
			
		case DisplayMetrics.DENSITY_LOW:
		
			HiLiteDia=7f;
			
			break;
		case DisplayMetrics.DENSITY_MEDIUM:
			
			HiLiteDia=11f;
			
			break;
		}
		
		// toast_it is true here only on a first run with no saved font size, or after the user
		// turned help on.
		if(toast_it)
		{
			Toast.makeText(this, "Press right arrow / swipe down (D-pad Right / D-pad Down) to start." +
    				" Read HELP for complete touch screen / Key pad functions",Toast.LENGTH_LONG).show();
		}
	}
    
     /**
      * The frame is sized here and not in onCreate because the view has no measured size until
      * after layout; each later input skips this once FrameSized is set.
      */
     public void onClick(View v) 
     {	
		
    	 if(FrameSized == false)
    	 {
    		 SizeFrame();
    		 FrameSized = true;
    	 }
	    switch (v.getId()) {
			
			case R.id.imgRosary:
										/***
										When the Rosary clicked, the entire mystery is read
										 */
										
										FullMystery=true;
										
										if(toast_it)
										{
											Toast.makeText(this,"Please Swipe-down or Swipe-up or (D-pad Down / D-pad Up)",Toast.LENGTH_SHORT).show();
										}
										
										break;
							
			case R.id.imgLeftArrow:
			
										/*When the left arrow clicked
										  Back to previous screen
										 * */
										FullMystery=false;
										LeftClick();
										break;
			
			case R.id.imgRightArrow:
									  /**
									   * When right arrow clicked
									   * Jump to the next prayer
									  */
									  FullMystery=false;
									  RightClick();
			
			
			   				
	   		}//switch
	}//on click
    
    
	 /**
	  * Maps keys onto the touch actions: space toggles audio, left and right step through prayer
	  * screens, up and down move the bead only while the text screen is hidden, and delete toggles
	  * help toasts. Handled keys return true; any other key returns the superclass result.
	  */
	 public boolean onKeyDown(int keyCode, KeyEvent event) 
	 {
	 	  boolean handle=true;
	 	  if(FrameSized == false)
	 	  {
	 		 
	 		  FrameSized = true;
	 	  SizeFrame();}
	 	  //called when a key is pressed and released
	 	  
	 	  super.onKeyDown(keyCode, event);
	 	  
	 	  
	        switch(keyCode){
	        
	        case KeyEvent.KEYCODE_SPACE:onDoubleTap();
	                                          //Toggles the sound
	                                          break;

	                                          
	        case KeyEvent.KEYCODE_DPAD_RIGHT :                                //Moving to the next prayers
	        								RightClick();
	        								break;
	        
	        case KeyEvent.KEYCODE_DPAD_LEFT  : //Moving to the earlier prayers
	        								LeftClick();
	        								break;
	        								
	        // D-pad up advances the bead, as swipe down does, while D-pad down and swipe up
	        // retreat.
	        case KeyEvent.KEYCODE_DPAD_UP :
	        								if(txtScrVisible==false)
		     		 							{
	        									/**
	        									 * Bead advancing while the prayer text is hidden
	        									 */
		     		 							cbead++;		
		     		 							AdvanceBead=true;
		     		 						  	BeadMover();
		     		 						  	FromArrow=false;
		     		 							}
	        								break; 
	        
	        case KeyEvent.KEYCODE_DPAD_DOWN: if(txtScrVisible==false)
	        								{
	        								cbead--;
	        								AdvanceBead=false;
	        								BeadMover();
	        								FromArrow=false;
	        								}
	        								break;
	        								
	        case KeyEvent.KEYCODE_DEL :
	        								toast_it=toast_it==false?true:false;
	        								break;
	        								
	        default                     : handle=super.onKeyDown(keyCode, event);
	        								break;
	        }
	        return handle;
	  }
	  
	 /**
	  * The detector sees every touch before normal dispatch, so swipes are caught even over views
	  * that have their own click listeners.
	  */
	 public boolean dispatchTouchEvent(MotionEvent me){

			  //dispatchTouchEvent is called whenever a touch event is occurred,

			  //capture all the events using the detector we just created

			detector.onTouchEvent(me);

			//call super to handle the event as well
			
			return super.dispatchTouchEvent(me);
			

			               }
	 
	 /**
		 * Handles the detected swipe gesture
		 */
		@Override
		public void onSwipe(int direction) 
		{
	 
			// Swipe left goes to the next prayer and swipe right to the previous one; swipe down
			// advances a bead and swipe up retreats, both only while the text screen is hidden.
			if(FrameSized == false)
			{
				SizeFrame();
				FrameSized = true;
			}
			
			switch (direction) 
				{
						
					case SimpleGestureFilter.SWIPE_UP : 
															if(txtScrVisible==false)
															{/**
															  Moves the bead back while the prayer text is hidden
															 **/
																AdvanceBead=false;
																cbead--;
																BeadMover();
																FromArrow=false;
															}break;
									  					
					case SimpleGestureFilter.SWIPE_LEFT :  
																	/**Skips to next prayer 
																	 **/
					  										RightClick();
					 										break;
					 		     		 
					case SimpleGestureFilter.SWIPE_RIGHT :  		
						  							/**Back to the previous prayer 
					 									 **/
				 													LeftClick();
				 													break;
				 														
					case SimpleGestureFilter.SWIPE_DOWN   :    
																Log.d("Inside Swip",cbead+"CPIdx:   "+CurrentPrayerIndex+txtScrVisible);
																if(txtScrVisible==false)
																	{
																		Log.d("Inside Swip",cbead+"CPIdx:   "+CurrentPrayerIndex);
																		cbead++;		
																		AdvanceBead=true;
																		BeadMover();
																		FromArrow=false; 
																	}
																break;
								}
			
				
		}
		
		
		 /**
		  * Toggles speech: it either creates the engine, whose start-up completes later in onInit,
		  * or stops and shuts it down. The space key also calls this.
		  */
		 public void onDoubleTap(){
		      

			  
			  if(mTts==null )
			  {     
				
				 mTts = new TextToSpeech(this,this);
			     
			     Speak("Audio on!");
			     
			     if(toast_it){Toast.makeText(this, "Audio on!", Toast.LENGTH_SHORT).show();}
			     
			     AudioOn=true;
			  }
			  else if(mTts !=null )
			  {  
			     Speak("Audio off!");
			     		     
			     if(toast_it){Toast.makeText(this, "Audio off!", Toast.LENGTH_SHORT).show();}
			     
			     mTts.stop();
			     mTts.shutdown();
			     AudioOn=false;
			     mTts  =  null;
				}
			    
			    
			  
		  
	  }
	 
	  private void BeadMover()  				
	 {
		  
		  /**
		   * Moves the highlighted bead; on a decade boundary jumps to the next prayer screen
		   **/    
		  
		  
		  
		  Log.d("Swipe",cbead+"CPIdx:   "+CurrentPrayerIndex);
		  
		  if(AdvanceBead)
		  {
			  if(FromArrow==false){
				  // Beads 1, 5, 17, 28, 39, 50 and 61 open a prayer screen: the index is set one
				  // below the target so that RightClick, with the text hidden, raises it and shows
				  // that prayer. For example, stepping from 16 to 17 sets index 1; RightClick
				  // raises it to 2 and shows PrayerArray[4] and [5]. cbead stays on the boundary
				  // and is not highlighted.
				  switch (cbead){
				  case 1  : 
			  	  				{
			  	  					CurrentPrayerIndex = -1;
			  	  					RightClick();
			  	  					break;
			  	  				}	
				  case 5  :
			  				    {
			  	  					
			  	  					CurrentPrayerIndex = 0;
			  	  					RightClick();
			  	  					break;
			  				    }
				  case 17 :       
				  				  {
							  		
					  					CurrentPrayerIndex = 1;
					  					RightClick();
					  					break;
							          }	
				  case 28 :       
		    	  					{
		    	  						
		  	  							CurrentPrayerIndex = 2;
		  	  							RightClick();
		  	  							break;
		    	  					}	
				  case 39 :       
		    	  					{
		    	  						
		  	  							CurrentPrayerIndex = 3;
		  	  							RightClick();
		  	  							break;
		    	  					}	
				  case 50 :       
  									{
		    	  						
		  	  							CurrentPrayerIndex = 4;
		  	  							RightClick();
		  	  							break;
										}	
				  // 61 is above MAXBEAD and is not clamped on this path; it opens the litany
				  // screen at index 6.
				  case 61 :       
									{
			    	  						
			  	  							CurrentPrayerIndex = 5;
			  	  							RightClick();
			  	  							
			  	  							break;
											}	
				  default : 
			    			// Bead 6 is stepped over when advancing, so 6 becomes 7; the result is
			    			// then clamped to 0..60.
			    			if(cbead == 6)
				    		{cbead = 7;}
							else if(cbead > MAXBEAD)
							{cbead = MAXBEAD;}
							else if(cbead < MINBEAD)
							{cbead = MINBEAD;}
					    	BeadHighLighter(HiLiteDia,0,cbead,2);
							break;			  
				  }//bead advance switch
				}//Advance
			  else
			  {
				  // Right after an arrow action even a boundary bead is only highlighted.
				  if(cbead == 6)
		    		{cbead = 7;}
					else if(cbead > MAXBEAD)
					{cbead = MAXBEAD;}
					else if(cbead < MINBEAD)
					{cbead = MINBEAD;}
			    	BeadHighLighter(HiLiteDia,0,cbead,2);
			  }
		  
		  }
		  else
		  {
			  if(FromArrow==false){
			  // Retreating uses the bead just below each advance boundary: 0, 4, 16, 27, 38, 49
			  // and 60. The same index-then-RightClick step opens a screen; for example, stepping
			  // from 17 to 16 sets index 1 and shows index 2.
			  switch (cbead){
			  case 0  : 
		  	  				{
			  	  					CurrentPrayerIndex = -1;
			  	  					RightClick();
			  	  					break;
		  	  				}	
			  case 4  :
		  				    {
		  	  					
		  	  					CurrentPrayerIndex = 0;
		  	  					RightClick();
		  	  					break;
		  				    }
			  case 16 :       
			  				  {
						  		
				  					CurrentPrayerIndex = 1;
				  					RightClick();
				  					break;
						          }	
			  case 27 :       
		    	  					{
		    	  						
		  	  							CurrentPrayerIndex = 2;
		  	  							RightClick();
		  	  							break;
		    	  					}	
			  case 38 :       
		    	  					{
		    	  						
		  	  							CurrentPrayerIndex = 3;
		  	  							RightClick();
		  	  							break;
		    	  					}	
			  case 49 :       
  									{
		    	  						
		  	  							CurrentPrayerIndex = 4;
		  	  							RightClick();
		  	  							break;
										}	
			  
			  case 60 :       
								{
		    	  						
		  	  							CurrentPrayerIndex = 5;
		  	  							RightClick();
		  	  							break;
									}	
			  default : 
				  		// Bead 6 is stepped over when retreating, so 6 becomes 5.
				  		if(cbead == 6)
				    	{cbead = 5;}
						else if(cbead > MAXBEAD)
						{cbead = MAXBEAD;}
						else if(cbead < MINBEAD)
						{cbead = MINBEAD;}
						    	        BeadHighLighter(HiLiteDia,0,cbead,2);
				break;			  
			  }//bead retreat switch
			}
			  else
			  {
				  if(cbead == 6)
				    	{cbead = 5;}
						else if(cbead > MAXBEAD)
						{cbead = MAXBEAD;}
						else if(cbead < MINBEAD)
						{cbead = MINBEAD;}
						    	        BeadHighLighter(HiLiteDia,0,cbead,2);
			  }
		  }//move backward
		  
			// After each bead move Speak uses the full form; if a screen was just opened, the
			// speech ToggleScreen started is replaced, because Speak flushes the queue.
			FullMystery=true;
			if(AudioOn ){Speak("rosary");}
		  
	  }//BeadMover
	
	  /**
	   * Maps each reference coordinate into the view by dividing by reference size over view size.
	   * For example, a view 315 wide and 348.5 high halves both scales, so bead 0 at (260, 445)
	   * becomes (130, 222) after truncation. A view not yet laid out has width 0, which makes each
	   * scale infinite and each coordinate 0.
	   */
	  private void SizeFrame()
	   {
	    	hlCord	= new float[61][2];
	    	float x_cord,y_cord;
	    	
	    	// On a resume the width and height restored from preferences are used instead of the
	    	// unmeasured view.
	    	if(!FromResume)
	    	{	
	    		width  = rosary.getWidth();
	    		height = rosary.getHeight();
	    	}
	    	if(!RosaryType.equals("SystemRosary"))
	    	{
	    	
	    	for(int i = 0;i<=ImgCord.length - 1;i++)
			{
				x_cord = ImgCord[i][0]/(WROSARY/width); //= ref x cord *scale x
				y_cord = ImgCord[i][1]/(HROSARY/height); //= ref y cord *scale y
				hlCord[i][0] = ((int)x_cord);
				hlCord[i][1] = ((int)y_cord);
			} //array filling
	    	
	    	rosary.setHlCord(hlCord);
	  }
	    else
	    {
	    	rosary.setHlCord(sRosary.getRosaryCord());
	    }
	  }//SizeFrame
	
	  /**
	   * With the text screen showing, it hides the text, highlights from bead 0 to the bead just
	   * before the current prayer's decade, and puts cbead there; index 6, the litany, is left
	   * unchanged. With the text hidden, it moves the index forward, stopping at 6, and shows that
	   * prayer.
	   */
	  private void RightClick()
	  {
		  String header = "";
		  String body   =  "";
		  FullMystery=false;     		
   		if((txtScrVisible==true))
   		{	
   			if(CurrentPrayerIndex<=5)
		 	{
		 		ToggleScreen(header,body);
				switch(CurrentPrayerIndex)
				{
					// For example, index 2 gives beads 0 to 16, so cbead becomes 16 and the next
					// advance lands on 17 with FromArrow true, highlighting it without reopening
					// the screen.
					case 0 :sbead=0;ebead=0;break;
					case 1 :sbead=0;ebead=4;break;
					case 2 :sbead=0;ebead=16;break;
					case 3 :sbead=0;ebead=27;break;
					case 4 :sbead=0;ebead=38;break;
					case 5 :sbead=0;ebead=49;break;
				}
			   
				BeadHighLighter(HiLiteDia,sbead,ebead,2);
				FromArrow=true;
				cbead=ebead;
		 	}//CPI under toggle 
		 }//toggle
   		else
   		{	
   			// From -1 this goes to 0, the opening screen; at 6 the index stays, so further clicks
   			// show the litany again.
   			if(CurrentPrayerIndex<=5&&CurrentPrayerIndex>=-1)
		 		{	
   				CurrentPrayerIndex++;
		 		}
		 	header = PrayerArray[2*CurrentPrayerIndex];
			body  =  PrayerArray[2*CurrentPrayerIndex+1];
			imgHead.setImageResource(imgHeadArray[CurrentPrayerIndex]);
			ToggleScreen(header,body);
		 	FromArrow=true;
   		}
	  }
	  
	  /**
	   * Index -1 is raised to 0 first. With text showing, indices 1 to 6 step back and that prayer
	   * is shown; txtScrVisible is cleared before ToggleScreen so it takes the show branch and the
	   * text screen stays up. With text hidden, the current prayer's text is shown again without
	   * moving, and the header image is not changed.
	   */
	  private void LeftClick()
	  {
		  FullMystery=false;
		  String body;
		  if(CurrentPrayerIndex<0){CurrentPrayerIndex=0;}
		  
		  if(txtScrVisible)
		  {
			  if(CurrentPrayerIndex<=6&&CurrentPrayerIndex>=1)
			 	{
				  
				  	CurrentPrayerIndex--;
			 	}
			  		String header = PrayerArray[2*CurrentPrayerIndex];
			  			   body  =  PrayerArray[2*CurrentPrayerIndex+1];
			  			   imgHead.setImageResource(imgHeadArray[CurrentPrayerIndex]);
			  			   txtScrVisible=false;
			  			   ToggleScreen(header,body);
				  
		  }
		  
   		else
   		{	String header = PrayerArray[2*CurrentPrayerIndex];
   		body =  PrayerArray[2*CurrentPrayerIndex+1];
   		txtScrVisible=false;
	  		ToggleScreen(header,body);
		 	
   			
   		}
	  }
	  
	  
	
	/**
	 * Clamps both ends into 0..60 and hands the range, radius and cycle count to the rosary view,
	 * then requests a redraw. Only the two background views are made opaque; the highlight view
	 * keeps its alpha.
	 */
	private void BeadHighLighter(float rad ,int startbead ,int endbead ,int cycles)
	{
		
		if(startbead < MINBEAD)
		{
			startbead	=   MINBEAD;
		}
		else if(startbead > MAXBEAD )
		{
			startbead	=   MAXBEAD;
		}
		
		if(endbead < MINBEAD)
		{
			endbead	= 	MINBEAD;
		}
		else if(endbead > MAXBEAD)
		{
			endbead	=   MAXBEAD;
		}
	
		rosary.setHighLight(rad, startbead, endbead, cycles);
		rosary.postInvalidate();
		imgBaseRosary.setAlpha(OPAQUE);
		sRosary.setAlpha(OPAQUE);
	    
	}//BeadHighLighter End
	
	/**
	 * Flips between the rosary and the text screen according to txtScrVisible; header and body are
	 * used only when showing. Showing dims all three rosary views, scrolls the text to the top,
	 * clears the highlights and speaks if audio is on.
	 */
	private void ToggleScreen(String header,String body)
	{
		if(txtScrVisible==true)
		{
		   	txtBody.setVisibility(HIDE);
		   	imgBaseRosary.setAlpha(OPAQUE);
		   	sRosary.setAlpha(OPAQUE);
			rosary.setAlpha(OPAQUE);
			txtScrVisible=false;
		}
		else
		{
			imgBaseRosary.setAlpha(SEMI);
			sRosary.setAlpha(SEMI);
			rosary.setAlpha(SEMI);
			txtHead.setText(header);
			txtBody.setText(body);
			txtBody.scrollTo(0,0);
			txtBody.setVisibility(SHOW);
			rosary.cleanRosary();
			txtScrVisible=true;
			if(AudioOn ){Speak("rosary");}
		}
	}
	
/**
 * Returning true consumes the long click, so no ordinary click follows it.
 */
public boolean onLongClick(View v) 
{
   toast_it=toast_it==true?false:true;
   
   if(toast_it)
   {
	   Toast.makeText(this, "Context help activated", Toast.LENGTH_SHORT).show();
   }
   
   return true;
	
}

/**
 * Releases the speech engine if it still exists.
 */
public void onDestroy()
{
	if(mTts != null)
	{
	mTts.stop();
	mTts.shutdown();
	}
	
	super.onDestroy();
}


/**
 * Called once the engine has started; it sets US English and, if that works, speaks the audio-on
 * notice.
 */
@Override
public void onInit(int status) {
	
	if(status == TextToSpeech.SUCCESS)
	{
		int result = mTts.setLanguage(Locale.US);
        if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) 
          {//Language data is missing or the language is not supported.
            Toast.makeText(this,"Language is not available.",Toast.LENGTH_SHORT).show();
        }
        else
        {
		
        Speak("Audio On!");
        
        }
	}
	else 
	{
		Toast.makeText(this,"Could not start audio",Toast.LENGTH_SHORT).show();	
	}
	
}

/**
 * Picks what to say. With the text screen showing, it reads the screen: the body alone at index 0,
 * otherwise header and body, preceded in the full-mystery form by the Glory prayer, plus the
 * Fatima prayer except when cbead is 5. With the text hidden and the word "rosary" passed in,
 * beads 1, 5, 17, 28, 39 and 50 say the Our Father, and other beads up to 61 the Hail Mary.
 */
private void Speak(String speech)
{
	String sp = speech;
	if(txtScrVisible)
	{	
		if(CurrentPrayerIndex == 0)
		{
			sp = txtBody.getText().toString();
		}
	   	else if(cbead == 5)
	   	{
	   		if(!FullMystery)
	   		{
	   			sp =  txtHead.getText().toString()+"..."+txtBody.getText().toString();
	   		}
	   		else
	   		{
	   			sp = getString(R.string.glory)+getString(R.string.glory_reply)+"." + txtHead.getText().toString()+"..."+
	   			txtBody.getText().toString();
	   		}
	   	}
		else
		{
			if(!FullMystery)
			{
				sp =  txtHead.getText().toString()+"..."+txtBody.getText().toString();	
			}
	   		else
	   		{
	   			sp = getString(R.string.glory)+getString(R.string.glory_reply)+ getString(R.string.fatima_prayer)+"." +txtHead.getText().toString()+
	   			"..."+txtBody.getText().toString();
	   		}
		}
	}//TXt visible
	else if(sp.equals("rosary"))
	{
		// A bead outside 1 to 61, such as 0, leaves the literal word "rosary" to be spoken.
		if(cbead>=1&&cbead<=61)
		{
			if(cbead==1||cbead==5||cbead==17||cbead==28||cbead==39||cbead==50)
			{
				sp=getString(R.string.our_father);
			}
			else
			{
				sp=getString(R.string.hail_mary);
			}
		}
	}
	
	// Index 6 or above replaces every choice above with the litany lead-in.
	if(CurrentPrayerIndex >= 6)
	{
		if(!FullMystery)
		{
			sp = txtHead.getText().toString() + "." + getString(R.string.lead_litany);
		}
		else
		{
			sp = getString(R.string.glory)+getString(R.string.glory_reply)+"." + getString(R.string.fatima_prayer)+"."+
			getString(R.string.lead_litany);
		}
	}
	
	// QUEUE_FLUSH drops anything still being spoken.
	mTts.speak(sp, TextToSpeech.QUEUE_FLUSH, null);
}//Speak()


@Override
public boolean onCreateOptionsMenu(Menu menu) {
	
	 MenuInflater inflater = getMenuInflater();
     inflater.inflate(R.menu.ros_menu,menu);
     return true;
}

/**
 * Switches the rosary type, font size and text colour at once; onStop saves them.
 */
@Override
public boolean onOptionsItemSelected(MenuItem item) {
	
	boolean result = true;
	
	switch (item.getItemId()){
	
	
	case R.id.b_pearl:
	RosaryType="BlackPearl";
	ImgCord=BlackPearlMatrix;
	// ImgCord is set to the matrix before SizeFrame runs, so the highlights are scaled again at
	// the current size.
	SizeFrame();
	imgBaseRosary.setImageResource(R.drawable.rosary_defaultgold);
	sRosary.setVisibility(HIDE);
	imgBaseRosary.setVisibility(SHOW);
	
	
	break;
	
	case R.id.system_rosary:
		RosaryType="SystemRosary";
		imgBaseRosary.setVisibility(HIDE);
		sRosary.setVisibility(SHOW);
		rosary.setHlCord(sRosary.getRosaryCord());
		
		break;
	
	case R.id.f_small:
		
		FontSize="14";
		txtBody.setTextSize(Float.valueOf(FontSize).floatValue());
		break;
	
	case R.id.f_medium:
		FontSize="16";
		txtBody.setTextSize(Float.valueOf(FontSize).floatValue());
		
		break;
	case R.id.f_large:
		FontSize="18";
		txtBody.setTextSize(Float.valueOf(FontSize).floatValue());
		
		break;
	case R.id.f_xlarge:
		FontSize="20";
		txtBody.setTextSize(Float.valueOf(FontSize).floatValue());
		
		break;
	case R.id.font_white:
		FontColor=Color.WHITE;
		txtBody.setTextColor(FontColor);
		
		break;
	case R.id.font_green:
		FontColor=Color.GREEN;
		txtBody.setTextColor(FontColor);
		
		break;
	case R.id.font_blue:
		FontColor=Color.CYAN;
		txtBody.setTextColor(FontColor);
		
		break;
	case R.id.font_yellow:
		FontColor=Color.YELLOW;
		txtBody.setTextColor(FontColor);
		
		break;
					
		
		default:result=super.onOptionsItemSelected(item);break;
	
	
	}
	
	return result;
}

}
