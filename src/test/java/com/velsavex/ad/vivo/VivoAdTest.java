/*
 * Checks VivoAd's interstitial overlay against the stubbed vivo SDK. It covers the overlay's size
 * and place in portrait and landscape, falling through to the next slot when one fails to load,
 * and removing and reloading the overlay after a click or close. Each test shows slot 0, drains
 * the main looper so the stub's posted load answers, and searches the content tree for the ad
 * view. Changed config fields are restored after each test.
 */
package com.velsavex.ad.vivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Point;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.velsavex.configs.AdConfig;
import com.velsavex.jni.JNIHelper;
import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VivoAdTest {
	private final AdConfig adConfig = JNIHelper.getAdConfig("VivoAd");
	private final String[] posIds = adConfig.native_mb_interstitial_pos_ids;
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

	@After
	public void restoreSettings() {
		adConfig.native_mb_interstitial_pos_ids = posIds;
		JNIHelper.getSdkConfig().screenOrientation = "portrait";
	}

	/** Lets the ad loads that were asked for answer. */
	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The ad view shown in the activity's content, or null. */
	private static VivoNativeExpressView shownAd(View view) {
		if (view instanceof VivoNativeExpressView) {
			return (VivoNativeExpressView) view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			VivoNativeExpressView ad = shownAd(((ViewGroup) view).getChildAt(i));
			if (ad != null) {
				return ad;
			}
		}
		return null;
	}

	private RelativeLayout.LayoutParams showSlot0() {
		new VivoAd(activity).showNativeMBInterstitialAd(0);
		idle();
		// The test expects the ad view's grandparent to be the banner whose layout params carry
		// the overlay's size.
		View banner = (View) shownAd(activity.findViewById(android.R.id.content)).getParent().getParent();
		return (RelativeLayout.LayoutParams) banner.getLayoutParams();
	}

	@Test
	public void portraitOverlayIs800pxHighAThirdDown() {
		RelativeLayout.LayoutParams params = showSlot0();
		Point size = new Point();
		activity.getWindowManager().getDefaultDisplay().getSize(size);
		// Fixed 800 px height; the top margin is a third of the display height, e.g. 640 for a
		// 1920 px display.
		assertEquals(800, params.height);
		assertEquals(size.y / 3, params.topMargin);
	}

	@Test
	public void landscapeOverlayIs220dpHigh() {
		JNIHelper.getSdkConfig().screenOrientation = "landscape";
		RelativeLayout.LayoutParams params = showSlot0();
		assertEquals(Math.round(220 * activity.getResources().getDisplayMetrics().density), params.height);
		assertEquals(0, params.topMargin);
	}

	@Test
	public void failedSlotFallsThroughToNextUntilTheLast() {
		// The empty first id makes the stub report onAdFailed, so slot 1's ad is expected to show
		// instead.
		adConfig.native_mb_interstitial_pos_ids = new String[] {"", posIds[1]};
		new VivoAd(activity).showNativeMBInterstitialAd(0);
		idle();
		assertNotNull(shownAd(activity.findViewById(android.R.id.content)));

		Activity other = Robolectric.buildActivity(Activity.class).setup().get();
		adConfig.native_mb_interstitial_pos_ids = new String[] {""};
		new VivoAd(other).showNativeMBInterstitialAd(0);
		idle();
		// With its only slot failing, nothing is shown.
		assertNull(shownAd(other.findViewById(android.R.id.content)));
	}

	@Test
	public void clickOrCloseTakesOverlayDownAndReloads() {
		VivoAd vivoAd = new VivoAd(activity);
		View content = activity.findViewById(android.R.id.content);
		vivoAd.showNativeMBInterstitialAd(0);
		idle();
		VivoNativeExpressView first = shownAd(content);
		// Child 0 is the stub's "AD" block, so this reports a click, and the overlay is expected
		// to be gone at once.
		first.getChildAt(0).performClick();
		assertNull(shownAd(content));

		// Asked again before the reload has answered: a new ad, not the one already shown.
		vivoAd.showNativeMBInterstitialAd(0);
		idle();
		VivoNativeExpressView second = shownAd(content);
		assertNotSame(first, second);
		// Child 1 is the close button; once idle lets the reload answer, showing slot 0 puts an ad
		// up with no further idle.
		second.getChildAt(1).performClick();
		assertNull(shownAd(content));
		idle();
		vivoAd.showNativeMBInterstitialAd(0);
		assertNotNull(shownAd(content));
	}
}
