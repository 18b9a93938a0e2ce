package com.synelix.src;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: Robolectric stands for the phone, launches the manifest's launcher activity
 * and prints what the day screen shows. Run by name: mvn -B -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp
{
	@Test
	public void start() throws Exception
	{
		Context phone = RuntimeEnvironment.getApplication();
		// The intent comes from the manifest's launcher entry.
		Intent launch = phone.getPackageManager().getLaunchIntentForPackage(phone.getPackageName());
		// asSubclass throws if the launcher class is not an Activity.
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		Activity day = Robolectric.buildActivity(launcher, launch).setup().get();
		
		System.out.println(((TextView) day.findViewById(R.id.txtview_day)).getText());
		// Each button's label is printed between brackets.
		for(int id : new int[] {R.id.new_button, R.id.resume_button, R.id.exit_button})
		{
			System.out.println("[" + ((TextView) day.findViewById(id)).getText() + "]");
		}
	}
}
