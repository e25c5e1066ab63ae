/*
 * Launch screen that starts AppActivity as soon as its window gains focus, then finishes so Back
 * does not return to it.
 */
package com.fenvonor.teenpatti;

import android.app.Activity;
import android.content.Intent;

public class SplashActivity extends Activity
{
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (hasFocus) {
			startActivity(new Intent(this, AppActivity.class));
			finish();
		}
	}

}
