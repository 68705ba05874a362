/*
 * Closes ParentCategory's shared custom dialog if it is currently shown, then clears the shared
 * displaying flag.
 */
package com.si.urbanMoon;

class DismissDialogRunnable implements Runnable {

		final ParentCategoryDismissTask task;
		DismissDialogRunnable(ParentCategoryDismissTask t) {
			this.task = t;
		}

		@Override
		public void run() {

			if (ParentCategory.customDialog != null) {
				if (ParentCategory.mIsDialogAlreadyDisplaying) {
					ParentCategory.customDialog.dismiss();
					ParentCategory.mIsDialogAlreadyDisplaying = false;
				}
			}

		};

	}
