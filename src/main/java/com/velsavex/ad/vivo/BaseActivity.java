package com.velsavex.ad.vivo;

import android.app.Activity;
import android.os.Bundle;

/**
 * Base of the module's activities: onCreate hands on to doInit().
 */
public abstract class BaseActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Called after super.onCreate, so subclasses' doInit runs on an already created activity.
		doInit();
	}

	protected abstract void doInit();

	public abstract boolean needStatistics(boolean flag);
}
