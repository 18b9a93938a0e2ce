/*
 * Checks the day screen: its date and mystery text, the mystery and meditation length chosen from
 * the menu, the New, Resume and Exit buttons and the keys N, R and X, and the About and Help
 * screens. JUnit makes a new instance for each test, so day is a fresh activity every time.
 * praying() takes the next started intent from the shadow and asserts that it targets
 * RosaryControl.
 */
package com.synelix.src;

import static com.synelix.src.Ui.key;
import static com.synelix.src.Ui.menu;
import static com.synelix.src.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SRCActivityTest
{
	/**
	 * Same order as MYSTERY_ITEMS, so one index names the same mystery in both.
	 */
	private static final List<String> MYSTERIES = Arrays.asList("Joyful Mystery", "Sorrowful Mystery", "Glorious Mystery", "Luminous Mystery");
	private static final int[] MYSTERY_ITEMS = {R.id.myst_joy, R.id.myst_sor, R.id.myst_glo, R.id.myst_lum};
	
	private final SRCActivity day = Robolectric.buildActivity(SRCActivity.class).setup().get();
	
	private String mysteryShown()
	{
		// The mystery is the text's last line.
		String shown = text(day, R.id.txtview_day);
		return shown.substring(shown.lastIndexOf('\n') + 1);
	}
	
	private Intent praying()
	{
		Intent started = shadowOf(day).getNextStartedActivity();
		assertEquals(RosaryControl.class.getName(), started.getComponent().getClassName());
		return started;
	}
	
	private static Calendar season(SRCActivity a, String name) throws Exception
	{
		// getDeclaredField throws NoSuchFieldException if the name does not match a field declared
		// in SRCActivity.
		Field f = SRCActivity.class.getDeclaredField(name);
		f.setAccessible(true);
		return (Calendar) f.get(a);
	}
	
	@Test
	public void dayScreenShowsTodaysDateAndMystery() throws Exception
	{
		Calendar now = Calendar.getInstance();
		String[] lines = text(day, R.id.txtview_day).split("\n");
		// Only the start is compared, because the time follows "at ".
		assertTrue(lines[0].startsWith(new SimpleDateFormat("EEEE, MMMM d 'at' ").format(now.getTime())));
		assertEquals("Year " + now.get(Calendar.YEAR), lines[1].trim());
		
		// the seasons as setDays() works them out: Advent starts on a Sunday, Easter is the Sunday 46 days after Ash Wednesday
		Calendar advent = season(day, "AdvCal"), ash = season(day, "AshCal"), easter = season(day, "EasterCal");
		assertEquals(Calendar.SUNDAY, advent.get(Calendar.DAY_OF_WEEK));
		assertEquals(Calendar.WEDNESDAY, ash.get(Calendar.DAY_OF_WEEK));
		assertEquals(Calendar.SUNDAY, easter.get(Calendar.DAY_OF_WEEK));
		// Dividing by the milliseconds in a day and rounding absorbs a daylight-saving hour, so 45
		// days 23 hours counts as 46.
		assertEquals(46, Math.round((easter.getTimeInMillis() - ash.getTimeInMillis()) / 86400000.0));
		assertTrue(advent.before(ash));
		
		// Indexed by DAY_OF_WEEK, which runs from 1 (Sunday) to 7 (Saturday); index 0 is unused.
		String[] byWeekday = {null, "Glorious", "Joyful", "Sorrowful", "Glorious", "Luminous", "Sorrowful", "Joyful"};
		String expected = byWeekday[now.get(Calendar.DAY_OF_WEEK)];
		// Sundays from Advent to Ash Wednesday take Joyful. The check after it runs last, so the
		// days from Ash Wednesday until Easter Sunday are Sorrowful over both rules.
		if(now.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY && !now.before(advent) && !now.after(ash))
			expected = "Joyful";
		if(!now.before(ash) && now.before(easter))
			expected = "Sorrowful";
		assertEquals(expected + " Mystery", lines[2]);
	}
	
	@Test
	public void menuChoosesTheMystery()
	{
		String dateLine = text(day, R.id.txtview_day).substring(0, text(day, R.id.txtview_day).lastIndexOf('\n'));
		int today = MYSTERIES.indexOf(mysteryShown());
		for(int k = 1; k <= 4; k++)
		{
			// This visits the other three mysteries and then today's: with today at 2, choice runs
			// 3, 0, 1, 2. New therefore starts today's mystery.
			int choice = (today + k) % 4;
			assertTrue(menu(day, MYSTERY_ITEMS[choice]));
			assertEquals("Your Choice is\n" + MYSTERIES.get(choice), text(day, R.id.txtview_day));
			// Picking the shown choice again puts the date lines back above it.
			menu(day, MYSTERY_ITEMS[choice]);
			assertEquals(dateLine + "\n" + MYSTERIES.get(choice), text(day, R.id.txtview_day));
		}
		day.findViewById(R.id.new_button).performClick();
		assertEquals(MYSTERIES.get(today), praying().getStringExtra("mystery"));
	}
	
	@Test
	public void menuChoosesTheLengthOfTheMeditations()
	{
		menu(day, R.id.myst_joy);
		menu(day, R.id.myst_large);
		day.findViewById(R.id.new_button).performClick();
		Intent large = praying();
		assertEquals("large", large.getStringExtra("mysterysize"));
		
		menu(day, R.id.myst_small);
		day.findViewById(R.id.new_button).performClick();
		Intent brief = praying();
		assertEquals("brief", brief.getStringExtra("mysterysize"));
		
		String[] full = day.getResources().getStringArray(R.array.joyful), oneLine = day.getResources().getStringArray(R.array.joyful_s);
		// "large" takes the full array and "brief" the *_s array; index 1 is the first
		// meditation's body.
		assertEquals(full[1], firstMeditation(large));
		assertEquals(oneLine[1], firstMeditation(brief));
	}
	
	private static String firstMeditation(Intent intent)
	{
		RosaryControl r = Robolectric.buildActivity(RosaryControl.class, intent).setup().get();
		// Three clicks on the right arrow from the start reach the first meditation.
		for(int k = 0; k < 3; k++)
			r.findViewById(R.id.imgRightArrow).performClick();
		return text(r, R.id.txtbody);
	}
	
	@Test
	public void aboutAndHelpOpenTheirScreens()
	{
		menu(day, R.id.about);
		Activity about = Robolectric.buildActivity(About.class, shadowOf(day).getNextStartedActivity()).setup().get();
		assertEquals(day.getString(R.string.about_text), text(about, R.id.about_content));
		
		menu(day, R.id.help);
		Activity help = Robolectric.buildActivity(Help.class, shadowOf(day).getNextStartedActivity()).setup().get();
		assertEquals(day.getString(R.string.help_text), text(help, R.id.txtview_helpbody));
	}
	
	@Test
	public void newStartsTheChosenMysteryAfresh()
	{
		String mystery = mysteryShown();
		assertTrue(MYSTERIES.contains(mystery));
		
		day.findViewById(R.id.new_button).performClick();
		Intent started = praying();
		assertEquals(mystery, started.getStringExtra("mystery"));
		// The default true makes a missing extra fail.
		assertFalse(started.getBooleanExtra("resume", true));
		assertTrue(started.hasExtra("mysterysize"));
		
		assertTrue(key(day, KeyEvent.KEYCODE_N));
		Intent byKey = praying();
		assertEquals(mystery, byKey.getStringExtra("mystery"));
		assertFalse(byKey.getBooleanExtra("resume", true));
		
		RosaryControl r = Robolectric.buildActivity(RosaryControl.class, started).setup().get();
		assertEquals(mystery + "\n" + r.getString(R.string.primaryscreen_head), text(r, R.id.txthead));
		assertEquals(R.drawable.mystery01, shadowOf(((android.widget.ImageView) r.findViewById(R.id.imgHead)).getDrawable()).getCreatedFromResId());
	}
	
	@Test
	public void resumeAsksForTheUnfinishedRosary()
	{
		day.findViewById(R.id.resume_button).performClick();
		Intent started = praying();
		assertTrue(started.getBooleanExtra("resume", false));
		// Resume sends the mystery shown for today along with "resume" set to true.
		assertEquals(mysteryShown(), started.getStringExtra("mystery"));
		
		key(day, KeyEvent.KEYCODE_R);
		assertTrue(praying().getBooleanExtra("resume", false));
	}
	
	@Test
	public void exitClosesTheApp()
	{
		day.findViewById(R.id.exit_button).performClick();
		assertTrue(day.isFinishing());
		
		SRCActivity other = Robolectric.buildActivity(SRCActivity.class).setup().get();
		// X closes the day screen, as the Exit button does.
		key(other, KeyEvent.KEYCODE_X);
		assertTrue(other.isFinishing());
	}
}
