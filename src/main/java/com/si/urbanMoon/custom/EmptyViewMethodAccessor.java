/*
 * Declares two setters that each take a View to use as an empty view.
 */
package com.si.urbanMoon.custom;

import android.view.View;

public interface EmptyViewMethodAccessor {
	
	void setEmptyViewInternal(View emptyView);

	void setEmptyView(View emptyView);

}
