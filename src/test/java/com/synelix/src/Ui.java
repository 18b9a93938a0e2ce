package com.synelix.src;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.TextView;

/** What a user does to a screen: reads a view's text, presses a key, picks a menu item. */
final class Ui
{
	static String text(Activity a, int id)
	{
		return ((TextView) a.findViewById(id)).getText().toString();
	}
	
	static boolean key(Activity a, int keyCode)
	{
		// Only a key-down event is sent; no key-up follows.
		return a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
	}
	
	static boolean menu(Activity a, int itemId)
	{
		// Runs the options item as if it had been picked, without opening the menu, and returns
		// whether it was handled.
		return a.getWindow().performPanelIdentifierAction(Window.FEATURE_OPTIONS_PANEL, itemId, 0);
	}
}
