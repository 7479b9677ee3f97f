/*
 * Finds resource ids by name at run time with Resources.getIdentifier, searching the context's own
 * package, one method per resource type: layout, string, drawable and id. getIdentifier returns 0
 * when no resource of that type and name exists.
 */
package com.vellalin.utils;

import android.content.Context;

public class ResourceLookup {
	public static int getLayoutId(final Context context, final String name) {
		return context.getResources().getIdentifier(name, "layout", context.getPackageName());
	}
	
	public static int getStringId(final Context context, final String name) {
		return context.getResources().getIdentifier(name, "string", context.getPackageName());
	}
	
	public static int getDrawableId(final Context context, final String name) {
		return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
	}
	
	public static int getViewId(final Context context, final String name) {
		return context.getResources().getIdentifier(name, "id", context.getPackageName());
	}
}
