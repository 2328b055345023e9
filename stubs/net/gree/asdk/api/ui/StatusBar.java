package net.gree.asdk.api.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

/**
 * Stand-in for GREE's status bar: a plain dark strip.
 */
public class StatusBar extends View
{
	public StatusBar(Context context, int type, boolean expandable)
	{
		super(context);
		setBackgroundColor(Color.DKGRAY);
		setMinimumHeight(48);
	}
}
