/*
 * Resolves resource ids by name at run time within the app's own package through getIdentifier,
 * which yields 0 for unknown names.
 */
package com.mivibex.qianziwen;

import android.content.Context;

public final class ResourceLookup {
	
	public static int findIdByName(Context context, String name)
	{
		int id = context.getResources().getIdentifier(name, "id", context.getPackageName());
		if (id == 0)
		{
			return 0;
		}
		
		return id;
	}
	
	/**
	 * An unknown drawable name falls back to the background drawable instead of 0.
	 */
	public static int findDrawableByName(Context context, String name)
	{
		int id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
		if (id == 0)
		{
			return R.drawable.background;
		}
		return id;
	}
}
