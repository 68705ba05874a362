/*
 * A timer callback that moves dialog dismissal onto the current activity's UI thread.
 */
package com.si.urbanMoon;

import com.si.urbanMoon.utils.globalconstant;

import java.util.TimerTask;

class ParentCategoryDismissTask extends TimerTask{

		@Override
		public void run() {
			globalconstant.context.runOnUiThread(new DismissDialogRunnable(this));
		}
		
	}
