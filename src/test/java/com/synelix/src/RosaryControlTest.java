/*
 * Drives the praying screen under Robolectric as a user would: each test opens it with the intent
 * the day screen sends, then feeds it arrow and other keys, made-up swipes and double taps,
 * clicks, long presses and options-menu picks. It then checks the head and body text, the
 * highlighted bead, the head picture, the spoken text, the toasts and what stopping writes to the
 * shared preferences. All helpers work on the fields controller and r, so open must run before any
 * of them, and each later open replaces both. Keys go through Ui.key, which sends only an
 * ACTION_DOWN event.
 */
package com.synelix.src;

import static com.synelix.src.Ui.key;
import static com.synelix.src.Ui.menu;
import static com.synelix.src.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityThread;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.speech.tts.TextToSpeech;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RosaryControlTest
{
	/**
	 * These hold the same values as SimpleGestureFilter's SWIPE_ constants; here only swipe reads
	 * them.
	 */
	private static final int UP = 1, DOWN = 2, LEFT = 3, RIGHT = 4;
	
	/**
	 * Kept so a test can call pause().stop(), which makes the activity write its state to the
	 * preferences that saved() reads.
	 */
	private ActivityController<RosaryControl> controller;
	private RosaryControl r;
	
	/** Opens the praying screen with the intent the day screen sends. */
	private void open(String mystery, boolean resume)
	{
		// The size is always "brief", so the texts come from the short *_s arrays; "resume"
		// chooses between a fresh start and the saved place.
		Intent sent = new Intent(RuntimeEnvironment.getApplication(), RosaryControl.class)
				.putExtra("mysterysize", "brief").putExtra("mystery", mystery).putExtra("resume", resume);
		// a phone's screen is in touch mode: no view holds the focus, so the keys reach the activity
		((ActivityThread) RuntimeEnvironment.getActivityThread()).getInstrumentation().setInTouchMode(true);
		// setup() takes the activity through create, start and resume, so the screen is laid out
		// and takes input on return.
		controller = Robolectric.buildActivity(RosaryControl.class, sent).setup();
		r = controller.get();
	}
	
	private void swipe(int direction)
	{
		// The move is 200 px along one axis and 0 on the other, twice SimpleGestureFilter's 100 px
		// minimum. For LEFT, dx is -200 and dy is 0, so |dx| > |dy| and dx < 0 report SWIPE_LEFT.
		float dx = direction == LEFT ? -200 : direction == RIGHT ? 200 : 0, dy = direction == UP ? -200 : direction == DOWN ? 200 : 0;
		long t = SystemClock.uptimeMillis();
		// Down at (160, 250), halfway at 10 ms, up at 20 ms: 200 px in 20 ms is a fast move, and
		// dispatchTouchEvent hands it to the activity as a real touch would.
		r.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 160, 250, 0));
		r.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 160 + dx / 2, 250 + dy / 2, 0));
		r.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 160 + dx, 250 + dy, 0));
	}
	
	private void doubleTap()
	{
		long t = SystemClock.uptimeMillis();
		// Two taps on the same point, 100 ms apart, fall inside the platform's double-tap timeout.
		for(long at : new long[] {t, t + 100})
		{
			r.dispatchTouchEvent(MotionEvent.obtain(at, at, MotionEvent.ACTION_DOWN, 160, 30, 0));
			r.dispatchTouchEvent(MotionEvent.obtain(at, at + 10, MotionEvent.ACTION_UP, 160, 30, 0));
		}
	}
	
	private void press(int keyCode, int times)
	{
		for(int k = 0; k < times; k++)
			key(r, keyCode);
	}
	
	private boolean textShown()
	{
		return r.findViewById(R.id.txtbody).getVisibility() == View.VISIBLE;
	}
	
	/** The last bead of the highlighted range. */
	private int bead()
	{
		return ((Rosary) r.findViewById(R.id.rosary)).getDrawDim()[4];
	}
	
	private int headPicture()
	{
		// The shadow records the resource the drawable was loaded from, so the result compares
		// directly with R.drawable ids.
		return shadowOf(((ImageView) r.findViewById(R.id.imgHead)).getDrawable()).getCreatedFromResId();
	}
	
	private String[] array(int id)
	{
		return r.getResources().getStringArray(id);
	}
	
	private static SharedPreferences saved()
	{
		// Mode 0 is MODE_PRIVATE; the file name is the activity's own SAVIOUR constant, so these
		// are the values the activity writes.
		return RuntimeEnvironment.getApplication().getSharedPreferences(RosaryControl.SAVIOUR, 0);
	}
	
	@Test
	public void arrowsKeysAndSwipesWalkThePrayerScreens()
	{
		open("Joyful Mystery", false);
		r.findViewById(R.id.imgRightArrow).performClick();
		assertEquals("Joyful Mystery\n" + r.getString(R.string.primaryscreen_head), text(r, R.id.txthead));
		assertEquals(r.getString(R.string.primaryscreen_body), text(r, R.id.txtbody));
		assertTrue(textShown());
		
		// On a text screen the right key hides the text and shows the rosary from bead 0.
		key(r, KeyEvent.KEYCODE_DPAD_RIGHT);
		assertFalse(textShown());
		assertEquals(0, bead());
		
		swipe(LEFT);
		assertEquals(array(R.array.joyful_s)[0], text(r, R.id.txthead));
		assertEquals(array(R.array.joyful_s)[1], text(r, R.id.txtbody));
		assertEquals(R.drawable.mystery11, headPicture());
		
		swipe(LEFT);
		assertEquals(4, bead());
		swipe(LEFT);
		key(r, KeyEvent.KEYCODE_DPAD_LEFT);
		assertEquals(array(R.array.joyful_s)[0], text(r, R.id.txthead));
		r.findViewById(R.id.imgLeftArrow).performClick();
		swipe(RIGHT);
		assertEquals("Joyful Mystery\n" + r.getString(R.string.primaryscreen_head), text(r, R.id.txthead));
		assertTrue(textShown());
		
		// From the opening text, twelve right presses reach the litany, whose body is the litany
		// followed by the normal closing.
		press(KeyEvent.KEYCODE_DPAD_RIGHT, 12);
		assertEquals(r.getString(R.string.head_litany), text(r, R.id.txthead));
		assertEquals(r.getString(R.string.body_litany) + r.getString(R.string.body_postlit_normal), text(r, R.id.txtbody));
		assertEquals(R.drawable.mystery02, headPicture());
		// On the litany a further right press leaves the text up and the screen unchanged.
		key(r, KeyEvent.KEYCODE_DPAD_RIGHT);
		assertTrue(textShown());
		assertEquals(r.getString(R.string.head_litany), text(r, R.id.txthead));
	}
	
	@Test
	public void countingTheBeadsOpensEachDecadeBothWays()
	{
		open("Glorious Mystery", false);
		swipe(DOWN);
		assertEquals(0, bead());
		key(r, KeyEvent.KEYCODE_DPAD_UP);
		assertTrue(textShown());
		// The *_s arrays pair a head with its body, so the even indexes 0, 2, 4, 6 and 8 are the
		// five decade heads.
		String[] screens = {"Glorious Mystery\n" + r.getString(R.string.primaryscreen_head), array(R.array.glorious_s)[0], array(R.array.glorious_s)[2],
				array(R.array.glorious_s)[4], array(R.array.glorious_s)[6], array(R.array.glorious_s)[8], r.getString(R.string.head_litany)};
		// going on, each decade's first bead opens the next screen, bead 61 the litany; one bead back from it reopens the screen said
		int[] presses = {5, 12, 12, 12, 12, 12};
		// presses[screen] up presses lead from one text screen to the next: 5 from bead 0 to the
		// first decade, then 12 for each decade after it.
		for(int screen = 0; screen < presses.length; screen++)
		{
			assertEquals(screens[screen], text(r, R.id.txthead));
			key(r, KeyEvent.KEYCODE_DPAD_RIGHT);
			key(r, KeyEvent.KEYCODE_DPAD_UP);
			key(r, KeyEvent.KEYCODE_DPAD_DOWN);
			assertTrue(textShown());
			assertEquals(screens[screen], text(r, R.id.txthead));
			
			key(r, KeyEvent.KEYCODE_DPAD_RIGHT);
			// One press short of the next screen the rosary is still shown; the last press opens
			// the next screen.
			press(KeyEvent.KEYCODE_DPAD_UP, presses[screen] - 1);
			assertFalse(textShown());
			key(r, KeyEvent.KEYCODE_DPAD_UP);
			assertTrue(textShown());
		}
		assertEquals(screens[6], text(r, R.id.txthead));
		// The litany is the last screen, so further up presses keep it.
		press(KeyEvent.KEYCODE_DPAD_UP, 3);
		assertEquals(screens[6], text(r, R.id.txthead));
	}
	
	@Test
	public void beadsStopAtTheCrossAndSkipTheMedal()
	{
		open("Luminous Mystery", false);
		press(KeyEvent.KEYCODE_DPAD_RIGHT, 2);
		key(r, KeyEvent.KEYCODE_DPAD_DOWN);
		// At bead 0 the down key stays on bead 0 and does not step before the cross.
		assertEquals(0, bead());
		key(r, KeyEvent.KEYCODE_DPAD_UP);
		assertTrue(textShown());
		
		key(r, KeyEvent.KEYCODE_DPAD_RIGHT);
		key(r, KeyEvent.KEYCODE_DPAD_DOWN);
		swipe(UP);
		assertEquals(0, bead());
		assertFalse(textShown());
		key(r, KeyEvent.KEYCODE_DPAD_UP);
		assertTrue(textShown());
		
		press(KeyEvent.KEYCODE_DPAD_RIGHT, 3);
		swipe(DOWN);
		// Bead 6 is never highlighted: going on from 5 lands on 7, and going back from 7 lands on
		// 5.
		assertEquals(5, bead());
		swipe(DOWN);
		assertEquals(7, bead());
		key(r, KeyEvent.KEYCODE_DPAD_DOWN);
		assertEquals(5, bead());
		assertFalse(textShown());
	}
	
	@Test
	public void leavingSavesAndResumeComesBack()
	{
		open("Sorrowful Mystery", false);
		press(KeyEvent.KEYCODE_DPAD_RIGHT, 4);
		press(KeyEvent.KEYCODE_DPAD_UP, 2);
		menu(r, R.id.f_large);
		menu(r, R.id.font_green);
		controller.pause().stop();
		SharedPreferences saved = saved();
		assertEquals("Sorrowful Mystery", saved.getString("Mystery", null));
		// Each default (-9, true, null, 0) is one the activity never saves, so a missing key fails
		// its assert.
		assertEquals(1, saved.getInt("CPIndex", -9));
		assertEquals(7, saved.getInt("Cbead", -9));
		assertFalse(saved.getBoolean("tsVisible", true));
		assertEquals("18", saved.getString("fontsize", null));
		assertEquals(Color.GREEN, saved.getInt("f_color", 0));
		assertEquals("BlackPearl", saved.getString("r_type", null));
		assertTrue(saved.getBoolean("mystery_size", false));
		
		// Resuming the same mystery brings back the head, bead 7, the hidden text and the 18 px
		// font.
		open("Sorrowful Mystery", true);
		assertEquals(array(R.array.sorrowful_s)[0], text(r, R.id.txthead));
		assertEquals(7, bead());
		assertFalse(textShown());
		assertEquals(18f, ((TextView) r.findViewById(R.id.txtbody)).getTextSize(), 0.01f);
		
		// The saved mystery is Sorrowful, so resuming Joyful shows a toast and starts at the
		// opening screen.
		open("Joyful Mystery", true);
		assertEquals("There is no incomplete Roseries today", ShadowToast.getTextOfLatestToast());
		assertEquals("Joyful Mystery\n" + r.getString(R.string.primaryscreen_head), text(r, R.id.txthead));
	}
	
	@Test
	public void audioReadsScreensAndBeads()
	{
		open("Joyful Mystery", false);
		key(r, KeyEvent.KEYCODE_SPACE);
		// Taken only after space turns audio on, since that is when the instance exists.
		TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
		assertEquals("Audio on!", shadowOf(tts).getLastSpokenText());
		
		r.findViewById(R.id.imgRightArrow).performClick();
		assertEquals(r.getString(R.string.primaryscreen_body), shadowOf(tts).getLastSpokenText());
		key(r, KeyEvent.KEYCODE_DPAD_RIGHT);
		key(r, KeyEvent.KEYCODE_DPAD_UP);
		assertEquals(r.getString(R.string.our_father), shadowOf(tts).getLastSpokenText());
		key(r, KeyEvent.KEYCODE_DPAD_UP);
		assertEquals(r.getString(R.string.hail_mary), shadowOf(tts).getLastSpokenText());
		
		// the whole mystery: after a tap on the rosary, the next decade is read with the Glory Be and the Fatima prayer first
		press(KeyEvent.KEYCODE_DPAD_UP, 3);
		key(r, KeyEvent.KEYCODE_DPAD_RIGHT);
		r.findViewById(R.id.imgRosary).performClick();
		press(KeyEvent.KEYCODE_DPAD_UP, 12);
		String[] joyful = array(R.array.joyful_s);
		assertEquals(r.getString(R.string.glory) + r.getString(R.string.glory_reply) + r.getString(R.string.fatima_prayer) + "."
				+ joyful[2] + "..." + joyful[3], shadowOf(tts).getLastSpokenText());
		
		// The double tap turns audio off and shuts the engine down, so the next space makes a new
		// instance; that is why it is fetched again below.
		key(r, KeyEvent.KEYCODE_DPAD_RIGHT);
		doubleTap();
		assertEquals("Audio off!", shadowOf(tts).getLastSpokenText());
		assertTrue(shadowOf(tts).isShutdown());
		
		key(r, KeyEvent.KEYCODE_SPACE);
		press(KeyEvent.KEYCODE_DPAD_RIGHT, 7);
		assertEquals(r.getString(R.string.head_litany) + "." + r.getString(R.string.lead_litany),
				shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());
		controller.pause().stop();
	}
	
	@Test
	public void contextHelpShowsOnAFirstRunAndLongPressOrDelTurnsIt()
	{
		open("Joyful Mystery", false);
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Press right arrow / swipe down"));
		
		// The long press on the rosary turns context help off. ShadowToast.reset() before each
		// click means a null latest toast proves the click made none.
		r.findViewById(R.id.imgRosary).performLongClick();
		ShadowToast.reset();
		r.findViewById(R.id.imgRosary).performClick();
		assertNull(ShadowToast.getLatestToast());
		
		r.findViewById(R.id.txtbody).performLongClick();
		assertEquals("Context help activated", ShadowToast.getTextOfLatestToast());
		
		// DEL turns context help off again.
		key(r, KeyEvent.KEYCODE_DEL);
		ShadowToast.reset();
		r.findViewById(R.id.imgRosary).performClick();
		assertNull(ShadowToast.getLatestToast());
		
		controller.pause().stop();
		ShadowToast.reset();
		// A first-run hint would show here; its absence shows the help setting was saved on stop.
		open("Joyful Mystery", false);
		assertNull(ShadowToast.getLatestToast());
	}
	
	@Test
	public void rosaryMenuChangesTheRosaryAndTheText()
	{
		open("Joyful Mystery", false);
		TextView body = (TextView) r.findViewById(R.id.txtbody);
		int[] sizes = {R.id.f_small, R.id.f_medium, R.id.f_large, R.id.f_xlarge};
		for(int k = 0; k < sizes.length; k++)
		{
			menu(r, sizes[k]);
			// Size k is 14 + 2k: small 14, medium 16, large 18, xlarge 20.
			assertEquals(14 + 2 * k, body.getTextSize(), 0.01f);
		}
		int[] colours = {R.id.font_green, R.id.font_blue, R.id.font_yellow, R.id.font_white}, expected = {Color.GREEN, Color.CYAN, Color.YELLOW, Color.WHITE};
		for(int k = 0; k < colours.length; k++)
		{
			menu(r, colours[k]);
			assertEquals(expected[k], body.getCurrentTextColor());
		}
		
		// Choosing the system rosary hides the picture and shows the drawn view; Black Pearl swaps
		// them back.
		menu(r, R.id.system_rosary);
		assertEquals(View.INVISIBLE, r.findViewById(R.id.imgRosary).getVisibility());
		assertEquals(View.VISIBLE, r.findViewById(R.id.system_rosary).getVisibility());
		menu(r, R.id.b_pearl);
		assertEquals(View.VISIBLE, r.findViewById(R.id.imgRosary).getVisibility());
		assertEquals(View.INVISIBLE, r.findViewById(R.id.system_rosary).getVisibility());
		
		menu(r, R.id.system_rosary);
		controller.pause().stop();
		// The last choices made are saved: xlarge ("20"), white text and the system rosary, which
		// a fresh open brings back without resume.
		assertEquals("SystemRosary", saved().getString("r_type", null));
		assertEquals("20", saved().getString("fontsize", null));
		assertEquals(Color.WHITE, saved().getInt("f_color", 0));
		open("Joyful Mystery", false);
		assertEquals(View.VISIBLE, r.findViewById(R.id.system_rosary).getVisibility());
	}
	
	/**
	 * The view is drawn into a bitmap of its own size; an alpha of 0 means nothing was drawn at
	 * that pixel. Real pixels need the NATIVE graphics mode set on the test.
	 */
	private static int alphaAt(View v, float x, float y)
	{
		Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
		v.draw(new Canvas(b));
		return Color.alpha(b.getPixel((int) x, (int) y));
	}
	
	/** Whether the point (x, y) of the 630 x 697 Black Pearl picture is lit where the view shows it. */
	private boolean litOnPicture(int x, int y)
	{
		Rosary rosary = (Rosary) r.findViewById(R.id.rosary);
		// Scales picture coordinates to the view: in a view 315 px wide, x 616 becomes 616 * 315 /
		// 630 = 308.
		return alphaAt(rosary, x * rosary.getWidth() / 630f, y * rosary.getHeight() / 697f) > 0;
	}
	
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	@Config(qualifiers = "w360dp-h640dp")
	public void rosariesDrawTheirBeadsAndTheHighlight()
	{
		open("Joyful Mystery", false);
		// Six right presses from the start light bead 13.
		press(KeyEvent.KEYCODE_DPAD_RIGHT, 6);
		assertEquals(r.findViewById(R.id.rosary_layout).getWidth(), r.findViewById(R.id.rosary).getWidth());
		// Black Pearl: bead 13 (616, 179 on the picture) is lit, bead 40 (93, 584) is not
		assertTrue(litOnPicture(616, 179));
		assertFalse(litOnPicture(93, 584));
		
		// resumed on the screen turned on its side, or with nothing of the mystery to resume, the light follows the new size
		controller.pause().stop();
		// Activities opened after this line use landscape, so the rosary is laid out at a new
		// size.
		RuntimeEnvironment.setQualifiers("+land");
		open("Joyful Mystery", true);
		key(r, KeyEvent.KEYCODE_DPAD_UP);
		assertTrue(litOnPicture(616, 179));
		open("Sorrowful Mystery", true);
		press(KeyEvent.KEYCODE_DPAD_RIGHT, 6);
		assertTrue(litOnPicture(616, 179));
		
		menu(r, R.id.system_rosary);
		SystemRosary system = (SystemRosary) r.findViewById(R.id.system_rosary);
		assertEquals(r.findViewById(R.id.rosary_layout).getWidth(), system.getWidth());
		float[][] beads = system.getRosaryCord();
		// Beads 0 to 6 lie on the vertical line x = centre; beads 7 to 60 lie on a circle of
		// radius centre - 30 about (centre, centre), within 0.5 px.
		float centre = Math.min(system.getSize()[0], system.getSize()[1]) / 2, radius = centre - 30;
		for(int i = 0; i <= 60; i++)
		{
			if(i <= 6)
				assertEquals(centre, beads[i][0], 0.01f);
			else
				assertEquals(radius, Math.hypot(beads[i][0] - centre, beads[i][1] - centre), 0.5);
		}
		Rosary rosary = (Rosary) r.findViewById(R.id.rosary);
		// The system rosary's bead points are read on the Rosary view, which works because both
		// fill the layout's width.
		assertTrue(alphaAt(rosary, beads[13][0], beads[13][1]) > 0);
		assertEquals(0, alphaAt(rosary, beads[40][0], beads[40][1]));
		
		// in a frame of 100 px the beads are too small for their shading and are drawn all the same
		int small = View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY);
		system.measure(small, small);
		system.layout(0, 0, 100, 100);
		// At 100 px a pixel still drawn at (50, 30) shows the plain beads are painted.
		assertTrue(alphaAt(system, 50, 30) > 0);
	}
}
