package com.synelix.src;

import android.app.Activity;
import android.os.Bundle;

public class Help extends Activity
{
	/** Shows how the two screens are used. */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.help);
	}
}
