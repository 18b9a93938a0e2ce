/*
 * Screen that only displays the about layout and holds no state.
 */
package com.synelix.src;

import android.app.Activity;
import android.os.Bundle;

public class About extends Activity
{
	/** Shows what the app is. */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// Android throws if an activity skips calling super.onCreate.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);
	}
}
