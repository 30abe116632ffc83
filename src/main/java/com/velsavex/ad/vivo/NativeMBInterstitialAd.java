/*
 * Loads a native express interstitial through the ad SDK and shows it in a full-screen overlay
 * added to the activity's content view. The constructor preloads an ad. showNativeAd either places
 * the ready view into the overlay, or, when none is ready, loads again with show-on-ready set so
 * that onAdReady completes the show. Clicks and closes hide the overlay and start a fresh preload.
 * Load failures while a show is pending, and video errors, hand the request back to the owning
 * VivoAd with indexcount + 1. The root and banner containers are static, so every instance shares
 * one overlay.
 */
package com.velsavex.ad.vivo;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAd;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressListener;
import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;
import com.velsavex.ad.xm.R;
import com.velsavex.common.LogUtil;
import com.velsavex.jni.JNIHelper;

public class NativeMBInterstitialAd {
	private boolean noShow = false;

	/**
	 * Static, so shared by all instances; null means no overlay is attached. hideNativeAd resets
	 * it, so the next show builds a new overlay.
	 */
	private static RelativeLayout rootContainer;
	private static RelativeLayout bannerContainer;
	

	private int clIViewValue;
	private RelativeLayout interstitialLayout;
	private Context mContext;
	private String nativePosId = "";
	private Activity mActivity;
	/**
	 * Given by the owner; failures pass indexcount + 1 back to it.
	 */
	private int indexcount = 0;
	
	private String _adId = null;
	
	private ImageView clIView;
	private ImageView app_iv;
	
	private VivoAd _vivoAd  = null;
	private VivoNativeExpressView nativeExpressView;
	UnifiedVivoNativeExpressAd nativeExpressAd = null;

	/**
	 * Set only in onAdReady and cleared in hideNativeAd, so a view that has already been shown is
	 * not shown again. showNativeAd needs this flag and a non-null view.
	 */
	private boolean isAdReady = false;

	public NativeMBInterstitialAd(VivoAd vivoAd, Activity activity,String adId,int count) {
		_vivoAd = vivoAd;
		mActivity = activity;
		indexcount = count;
		_adId = adId;
		// Preloads without showing, so a later showNativeAd can use the cached view at once.
		initAd(_adId,false);
	}
	
	/**
	 * isShow decides two things: whether onAdReady displays the view at once, and whether
	 * onAdFailed forwards the request to the owner. With false, the view is only cached and a
	 * failure is only logged.
	 */
	private void initAd(final String adId,final boolean isShow) {
		AdParams.Builder builder = new AdParams.Builder(adId);
		builder.setVideoPolicy(1);
		LogUtil.debug(JNIHelper.getSdkConfig().adName, ">>>原生模板插屏广告 >>>>" + adId);
		builder.setNativeExpressWidth(1080);
		nativeExpressAd = new UnifiedVivoNativeExpressAd(mActivity, builder.build(), new UnifiedVivoNativeExpressListener() {
			@Override
			public void onAdReady(VivoNativeExpressView adView) {
				LogUtil.debug(JNIHelper.getSdkConfig().adName, ">>>原生模板插屏广告 2222" + adId);
				isAdReady = true;
				nativeExpressView = adView;
				if(isShow){
					showNativeAd();
				}
			}

			@Override
			public void onAdFailed(VivoAdError error) {
				if(isShow){
					_vivoAd.showNativeMBInterstitialAd(indexcount+1);
				}
				LogUtil.debug(JNIHelper.getSdkConfig().adName, "adid="+adId+ ">>>原生模板插屏 onAdFailed>>>>", error.getCode() + "--====" + error.getMsg());
			}

			@Override
			public void onAdShow(VivoNativeExpressView adView) {
			}

			@Override
			public void onAdClick(VivoNativeExpressView adView) {
				// Click and close both tear down the overlay and start a preload, so the next show
				// has a fresh ad ready.
				hideNativeAd();
				initAd(_adId,false);
			}

			@Override
			public void onAdClose(VivoNativeExpressView adView) {
				hideNativeAd();
				initAd(_adId,false);
			}
		}); 
		nativeExpressAd.loadAd();		
	}	

	public void showNativeAd() {
		// Both checks are needed: the view reference survives hideNativeAd, but isAdReady is
		// cleared there.
		if (nativeExpressView != null && isAdReady) {
			initNativeBannerView();
			// 媒体监听
			nativeExpressView.setMediaListener(new MediaListener() {
				@Override
                public void onVideoStart() {
                }

                @Override
                public void onVideoPause() {
                }

                @Override
                public void onVideoPlay() {
                }

                @Override
                public void onVideoError(VivoAdError vivoAdError) {
                    _vivoAd.showNativeMBInterstitialAd(indexcount+1);
                    LogUtil.debug(JNIHelper.getSdkConfig().adName, ">>>原生模板插屏 onVideoError>>>>", vivoAdError.getCode() + "--====" + vivoAdError.getMsg());
                }

                @Override
                public void onVideoCompletion() {
                }
            });
			// Clearing first keeps only the current ad in the reused layout.
			interstitialLayout.removeAllViews();
			interstitialLayout.addView(nativeExpressView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));
		} else {
			// No ready ad: load with isShow true, so onAdReady finishes the show or onAdFailed
			// forwards it.
			initAd(_adId,true);
		}
	}

	private void initNativeBannerView() {
		// 全屏显示的父容器
		LogUtil.debug(JNIHelper.getSdkConfig().adName, ">>>NativeInterstitialAdView >>>>", rootContainer, " >>>>>>", interstitialLayout);
		// Builds the overlay when either piece is missing. After hideNativeAd rootContainer is
		// null, so each show after a hide inflates a new layout.
		if (rootContainer == null || interstitialLayout == null) {
			rootContainer = new RelativeLayout(mActivity);
			bannerContainer = new RelativeLayout(mActivity);
			// 布局全屏
			RelativeLayout.LayoutParams rootContainerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);
			rootContainerParams.addRule(RelativeLayout.CENTER_IN_PARENT);
			rootContainer.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
			RelativeLayout.LayoutParams bannerContainerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, clIViewValue);
			if(JNIHelper.getSdkConfig().screenOrientation.equals("portrait")){
				interstitialLayout = (RelativeLayout) LayoutInflater.from(mActivity).inflate(R.layout.native_mb_interstitial_layout, null);
				// Portrait uses an 800 px tall box whose top margin is a third of the screen
				// height, e.g. 640 px on a 1920 px tall display.
				bannerContainerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, 800);
				bannerContainerParams.setMargins(0, getThirdOfScreenHeight(), 0, 0);
				
			}else{
				interstitialLayout = (RelativeLayout) LayoutInflater.from(mActivity).inflate(R.layout.native_mb_interstitial_layout_landscape, null);
				// Landscape uses a 220 dp tall box with no margin, placed by the root's centering
				// gravity.
				bannerContainerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, dip2px(mActivity, 220));
			}
			bannerContainer.setLayoutParams(bannerContainerParams);
			bannerContainer.addView(interstitialLayout);
			rootContainer.addView(bannerContainer);
			
			// Attaches the overlay over the existing content at full size; hideNativeAd later
			// removes it from this parent.
			mActivity.addContentView(rootContainer, rootContainerParams);
		}
	}

	public void loadNativeAd() {
		showNativeAd();
		
	}

	/**
	 * Hides the ad view, marks it used so the next show waits for a new one, and takes the static
	 * root out of the activity; exceptions are only printed so a hide never breaks the caller.
	 */
	public void hideNativeAd() {
		try {
			isAdReady = false;
			if (interstitialLayout != null) {
				interstitialLayout.setVisibility(View.INVISIBLE);
			}
			if(rootContainer != null){
				rootContainer.removeAllViews();
				((ViewGroup) rootContainer.getParent()).removeView(rootContainer);
				rootContainer = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Takes the display size's height and integer-divides it by three: 1920 gives 640, 1280 gives
	 * 426.
	 */
	private int getThirdOfScreenHeight() {
		Display defaultDisplay = mActivity.getWindowManager().getDefaultDisplay();
		int curHeight = 0, vivoHeight = 0;
		// 获取当前手机的分辨率
		Point point = new Point();

		defaultDisplay.getSize(point);
		curHeight = point.y;
		vivoHeight = curHeight / 3;

		return vivoHeight;
	}

	private static void logOut(String msg) {
		Log.i("NativeInterstitialAd", msg);
	}

	/**
	 * Adds 0.5 before truncating, which rounds to the nearest pixel: 15 dp at density 1.5 gives
	 * 22.5 + 0.5 = 23.
	 */
	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}

}
