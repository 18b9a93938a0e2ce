/*
 * Start screen that shows today's date and a suggested mystery set, lets the options menu change
 * the set and its size, and then launches RosaryControl. onCreate calls setDays first to build the
 * Advent, Ash Wednesday and Easter calendars, and then picks the set from the weekday and those
 * dates. The buttons and the R/N keys pass the same three extras: "mysterysize", "mystery" and
 * "resume". MysteryType, MysterySize, txtHead and strDay are static, so their values outlive a
 * single instance within the process.
 */
package com.synelix.src;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class SRCActivity extends Activity implements View.OnClickListener {
	 
	 /**
	  * Mean lunar month in days, used to step forward from the reference full moon.
	  */
	 private static final float FULL_MOON_DAYS = 29.53f;
	private static TextView txtHead;
	private static String MysteryType;
	/**
	 * Stays empty until the menu sets it to "brief" or "large"; it is passed to RosaryControl as
	 * given.
	 */
	private static String MysterySize="";
	/**
	 * ChristYear is the year in which the current Advent began; EasterYear is the year after it.
	 */
	private int ChristYear;
	private int EasterYear;
	/**
	 * Holds the first Sunday on or after November 26 of ChristYear.
	 */
	private Calendar AdvCal = Calendar.getInstance();
	private Date AdvStart;
	private Date EasterSunday;
	/**
	 * Holds Easter Sunday of EasterYear at 00:00:01.
	 */
	private Calendar EasterCal = Calendar.getInstance();
	private Date AshWednesday;
	/**
	 * Holds Ash Wednesday, 46 days before Easter, at 00:00:01.
	 */
	private Calendar AshCal = Calendar.getInstance();
	private static String strDay;
	

	/**
	 * Called when the activity is first created.
	 */

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main); 
		
		

		View newButton = findViewById(R.id.new_button);
		newButton.setOnClickListener(this);
		View resumeButton = findViewById(R.id.resume_button);
		resumeButton.setOnClickListener(this);
		View exitButton = findViewById(R.id.exit_button);
		exitButton.setOnClickListener(this);


		
		txtHead = (TextView) this.findViewById(R.id.txtview_day);
		Calendar rNow = Calendar.getInstance();
		Date toDay = rNow.getTime();
		
		// Gives the full weekday name, month name, day and 12-hour time, with the year on a second
		// line.
		SimpleDateFormat formatter = new SimpleDateFormat("EEEE, MMMM d 'at' hh:mm a \n'Year' yyyy ");
		strDay = formatter.format(toDay);

		// Must run before the switch, because the Sunday and Lent checks read AdvCal, AshCal and
		// EasterCal.
		setDays();
		
        switch (rNow.get(Calendar.DAY_OF_WEEK)) {
        case Calendar.SUNDAY:
            // Current day is Sunday
        	        MysteryType = "Glorious Mystery";
			// Sundays from the Advent start through Ash Wednesday use Joyful instead of Glorious.
			if (AdvCal.getTimeInMillis() <=rNow.getTimeInMillis() && rNow.getTimeInMillis() <= AshCal.getTimeInMillis())
				MysteryType = "Joyful Mystery";
            break;
        case Calendar.MONDAY:
        	        MysteryType = "Joyful Mystery";
            break;
        case Calendar.TUESDAY:
        	        MysteryType = "Sorrowful Mystery";
            break;
        case Calendar.WEDNESDAY:
        	        MysteryType = "Glorious Mystery";
            break;
        case Calendar.THURSDAY:
        	        MysteryType = "Luminous Mystery";
            break;
        case Calendar.FRIDAY:
        	        MysteryType = "Sorrowful Mystery";
            break;
        case Calendar.SATURDAY:
        	        MysteryType = "Joyful Mystery";
            break;
        }
		// This override beats every weekday choice, from Ash Wednesday up to but not including
		// Easter Sunday.
		if (AshCal.getTimeInMillis() <=rNow.getTimeInMillis() && rNow.getTimeInMillis() < EasterCal.getTimeInMillis())
			MysteryType = "Sorrowful Mystery";

    txtHead.setText(strDay + "\n" + 
			MysteryType);

	}
	
	private void setDays(){
		Calendar AdventCal = Calendar.getInstance();
		Calendar rightNow = Calendar.getInstance();
		Calendar YearEnd = Calendar.getInstance();
		ChristYear = 2012;
		EasterYear = 2013;
		
		// Only the date fields change; the time of day stays at the current clock time.
		AdventCal.set (AdventCal.get(Calendar.YEAR), Calendar.NOVEMBER, 26);
        YearEnd.set(rightNow.get(Calendar.YEAR), Calendar.DECEMBER, 31);
		
		// A day-of-year on or after November 26 means this Advent began this year. For example,
		// mid-December gives the current year, while early February falls back to the previous
		// year.
		if (rightNow.get(Calendar.DAY_OF_YEAR) >= AdventCal.get(Calendar.DAY_OF_YEAR) && YearEnd.get(Calendar.DAY_OF_YEAR) >= rightNow.get(Calendar.DAY_OF_YEAR))
		{
		ChristYear = rightNow.get(Calendar.YEAR);
		EasterYear = ChristYear + 1;
		} 
		else
		{
		ChristYear = rightNow.get(Calendar.YEAR)-1;
		EasterYear = ChristYear + 1;
		
		}
				
        AdventCal.set (ChristYear, Calendar.NOVEMBER, 26);
        AdvStart = AdventCal.getTime();
        // Steps forward one day at a time until a Sunday is found, giving a date between November
        // 26 and December 2. Once the Sunday is reached, the remaining passes only store the same
        // date again.
        for (int g = 0; g <= 6; g++)
        	if (AdventCal.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) 
        		AdvStart = AdventCal.getTime(); 
        	else 
        		AdventCal.add (Calendar.DAY_OF_YEAR, 1);
        
        AdvCal.setTime(AdvStart);
        AdvCal.set (AdvCal.get(Calendar.YEAR), AdvCal.get(Calendar.MONTH), AdvCal.get(Calendar.DATE));
        
        AdventCal.set (2012, Calendar.MARCH, 8); // reference full moon
        
        Date FullMoon = AdventCal.getTime();
        AdventCal.set (EasterYear, Calendar.MARCH, 21); // fixed March 21 equinox
        Date Equinox = AdventCal.getTime();
        
        AshWednesday = AdventCal.getTime();
        EasterSunday = AdventCal.getTime();
        // FULL_MOON_DAYS, the mean lunar month, in milliseconds (86400000 a day)
        int FullMoonCount = (int) ((Equinox.getTime() - FullMoon.getTime()) / (FULL_MOON_DAYS * 86400000));
        // Adding one more month gives the first estimated full moon after the equinox: 13 × 29.53
        // = 383.9 days after the reference. The double multiply keeps the span clear of int
        // overflow.
        long NextFullMoon = FullMoon.getTime() + (long) ((FullMoonCount + 1) * (double) (FULL_MOON_DAYS * 86400000));
        AdventCal.setTimeInMillis(NextFullMoon);
        AdventCal.add (Calendar.DAY_OF_YEAR, 1); // Easter is the first Sunday after the full moon
        // Seven tries are enough to land on the next Sunday; after it is found, AdventCal stays on
        // that Sunday.
        for (int g = 0; g <= 6; g++) {
                if (AdventCal.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) { EasterSunday = AdventCal.getTime(); }
                else AdventCal.add (Calendar.DAY_OF_YEAR, 1);
        }
        EasterCal.setTime(EasterSunday);
        EasterCal.set (EasterCal.get(Calendar.YEAR), EasterCal.get(Calendar.MONTH), EasterCal.get(Calendar.DATE), 00, 00, 01);
        // AdventCal is still on Easter Sunday. Going back 46 days lands on a Wednesday, because 46
        // = 6 × 7 + 4.
        AdventCal.add (Calendar.DAY_OF_YEAR, -46);
        AshWednesday = AdventCal.getTime();
        // The date-only set keeps the 00:00:01 time fields set just above.
        EasterCal.set (EasterCal.get(Calendar.YEAR), EasterCal.get(Calendar.MONTH), EasterCal.get(Calendar.DATE));
        
        AshCal.setTime(AshWednesday);
        // One second past midnight, so Lent starts as Ash Wednesday begins.
        AshCal.set (AshCal.get(Calendar.YEAR), AshCal.get(Calendar.MONTH), AshCal.get(Calendar.DATE), 00, 00, 01);
	}

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	
    	
    	boolean isResume;
        super.onKeyDown(keyCode, event);
        Log.d("Tag", "Inside Click Listener");
    	 
    	// R resumes and N starts anew, each with the current menu choices; X closes the screen.
    	// Any other key goes back to the superclass.
    	switch (keyCode) {
    	case KeyEvent.KEYCODE_R:
    		isResume =true;
    		Intent x = new Intent(SRCActivity.this, RosaryControl.class);
    	    x.putExtra("mysterysize", MysterySize); x.putExtra("mystery", MysteryType);x.putExtra("resume", isResume); 
    	    startActivity(x); 
           
    	break;
    	
    	case KeyEvent.KEYCODE_N:
    		isResume =false;
    		Intent y = new Intent(SRCActivity.this, RosaryControl.class); 
    	    y.putExtra("mysterysize", MysterySize); y.putExtra("mystery", MysteryType);y.putExtra("resume", isResume); 
    	    startActivity(y); 
           
    	break;
    	
    	case KeyEvent.KEYCODE_X:
    	finish();
    	break;

    	default:
    	return super.onKeyDown(keyCode, event);
    	}
    	return true;
    	}

    	 
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater mi = this.getMenuInflater();
		    mi.inflate(R.menu.op_menu, menu);
		    return true;
	}
	
	 @Override
	    public boolean onOptionsItemSelected(MenuItem item) {
	        // This method manages item selections
	        boolean result = true;
	        
	            	switch (item.getItemId()) {
	            case R.id.myst_joy:
	            	// Picking a set other than the current one announces the choice and stores it;
	            	// picking the current one puts back the date header.
	            	if (MysteryType != "Joyful Mystery")
	            	{
	            		txtHead.setText("Your Choice is\n" +
	                    		  "Joyful Mystery");
	           		  MysteryType = "Joyful Mystery";
	            	}else
	            	{
	            		txtHead.setText(strDay + "\n" + 
	        					MysteryType);
	            	}
	              break;
	            case R.id.myst_sor:
	            	if (MysteryType != "Sorrowful Mystery")
	            	{
	            	txtHead.setText("Your Choice is\n" +
	                		  "Sorrowful Mystery");
	           	  MysteryType = "Sorrowful Mystery";
	            	}else
	            	{
	            	txtHead.setText( strDay + "\n" + 
	        				MysteryType);
	            	}
	                break;
	            case R.id.myst_glo:
	            	if (MysteryType != "Glorious Mystery")
	            	{
	            	txtHead.setText("Your Choice is\n" +
		                    	  "Glorious Mystery");
	          	  MysteryType = "Glorious Mystery";
	            	}else
	            	{
	            	txtHead.setText(strDay + "\n" + 
        					MysteryType);
	            	}
	                break;
	            case R.id.myst_lum:
	            	if (MysteryType != "Luminous Mystery")
	            	{
	            	txtHead.setText("Your Choice is\n" +
		                    	  "Luminous Mystery");
		          	  MysteryType = "Luminous Mystery";
	            	}else
	            	{
	            	txtHead.setText(strDay + "\n" + 
	        				MysteryType);
	            	}
	                break;
	                
// Mystery Size
	      
	            case R.id.myst_small:
	            	// Only stored here; it takes effect on the next launch of RosaryControl.
	            	MysterySize = "brief";
	            	break;	            	
	            case R.id.myst_large:	
	            	MysterySize = "large";
	            	break;
	            	
// Help and Misc
	            	
	            case R.id.about:
	    	         // About and Help are started without extras.
	    	         Intent ab = new Intent(SRCActivity.this, About.class);
	    	         startActivity(ab);
	                break;
	            case R.id.help:
	    	         Intent hp = new Intent(SRCActivity.this, Help.class);
	    	         startActivity(hp);
	                break;

	                
	            default:
	            	result = super.onOptionsItemSelected(item); 
	            }
	        return result;
	    }

		@Override
		public void onClick(View v) { 
			boolean isResume;
	    Intent i;
	    // New and Resume differ only in the "resume" flag; both send the current mystery set and
	    // size.
	    switch (v.getId()) {
	        case R.id.new_button:
	        	isResume =false;
	            i = new Intent(SRCActivity.this, RosaryControl.class); 
	    	    i.putExtra("mysterysize", MysterySize); i.putExtra("mystery", MysteryType);i.putExtra("resume", isResume); 
	    	  SRCActivity.this.startActivity(i);
	            
	              break;

	        case R.id.resume_button:
	        	isResume =true;
	            i = new Intent(SRCActivity.this, RosaryControl.class); 
	    		i.putExtra("mysterysize", MysterySize); i.putExtra("mystery", MysteryType);i.putExtra("resume", isResume); 
	    	  SRCActivity.this.startActivity(i);
	              break;

	        case R.id.exit_button:
	              this.finish();
	              break;
	        }
	    }
	
}
