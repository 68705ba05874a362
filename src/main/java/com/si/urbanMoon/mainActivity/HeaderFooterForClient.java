/*
 * Activity that only shows the headerfooterforclient layout after the base class onCreate, with no
 * other behaviour.
 */
package com.si.urbanMoon.mainActivity;

import android.os.Bundle;

import com.grppl.android.shell.CMBUMDroid.R;
import com.si.urbanMoon.custom.AppBaseActivity;

public class HeaderFooterForClient extends AppBaseActivity {
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.headerfooterforclient);

	}
}
