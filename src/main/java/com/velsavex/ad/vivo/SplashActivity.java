/*
 * Splash screen that loads a splash ad through the ad SDK and then moves on to the configured main
 * class. On API 23 and up it first makes sure the phone-state and external-storage permissions are
 * granted. It acts as the SDK's SplashAdListener: onNoAD leaves at once, while onADDismissed
 * leaves through next(). next() works with canJump, onPause and onResume so that a dismissal moves
 * on only while the activity is in the foreground. A permission denial or a fetch error also goes
 * straight to the main class.
 */
package com.velsavex.ad.vivo;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import com.vivo.ad.model.AdError;
import com.vivo.ad.splash.SplashAdListener;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.splash.SplashAdParams;
import com.vivo.mobilead.splash.VivoSplashAd;
import com.velsavex.common.NavbarUtil;
import com.velsavex.configs.AdConfig;
import com.velsavex.jni.JNIHelper;

import java.util.ArrayList;
import java.util.List;

public class SplashActivity extends BaseActivity implements SplashAdListener {
    private static final String TAG = "SplashActivity";
    private Activity mActivity = null;
    private AdConfig adConfig  = null;

    /**
     * True while resumed and cleared by onPause. next() reads it to decide between leaving now and
     * deferring to onResume.
     */
    public boolean canJump = false;	
	@Override
	protected void doInit() {
		NavbarUtil.hideNavbar(this);
		// Must be set before any fetch or toNextActivity call, since both read adConfig.
		adConfig = JNIHelper.getAdConfig("VivoAd");
		mActivity = this;
        // Runtime permission checks exist only from API 23, so older versions fetch the ad
        // directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkAndRequestPermission();
        } else {
        	fetchSplashAD(this, adConfig.splash_pos_id, this);
        }
	}

    @TargetApi(Build.VERSION_CODES.M)
    private void checkAndRequestPermission() {
    	List<String> lackedPermission = new ArrayList<String>();
        if (!(checkSelfPermission(Manifest.permission.READ_PHONE_STATE)
                == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.READ_PHONE_STATE);
        }
        if (!(checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        // 权限都已经有了，那么直接调用SDK
        if (lackedPermission.size() == 0) {
        	fetchSplashAD(this, adConfig.splash_pos_id, this);
        }  else {
            // 请求所缺少的权限，在onRequestPermissionsResult中再看是否获得权限，如果获得权限就可以调用SDK，否则不要调用SDK。
            String[] requestPermissions = new String[lackedPermission.size()];
            lackedPermission.toArray(requestPermissions);
            // The answer arrives in onRequestPermissionsResult under the same request code, 1024.
            requestPermissions(requestPermissions, 1024);
        }
    }

    /**
     * An empty result array counts as granted, since no element is denied.
     */
    private boolean hasAllPermissionsGranted(int[] grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any denied permission, or a different request code, shows the toast and skips the ad.
        if (requestCode == 1024 && hasAllPermissionsGranted(grantResults)) {
        	fetchSplashAD(this, adConfig.splash_pos_id, this);
        } else {
            Toast.makeText(this, "应用缺少必要的权限！请点击\"权限\"，打开所需要的权限。", Toast.LENGTH_LONG).show();
            toNextActivity();
        }
    } 
    
    private void fetchSplashAD(final Activity activity, final String posId, final SplashAdListener listener) {
        try {
            // runOnUiThread runs the body at once when already on the UI thread, and only then can
            // errors from building or loading the ad reach this catch; otherwise the body is
            // posted.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
            		SplashAdParams.Builder builder = new SplashAdParams.Builder(posId);
            		builder.setFetchTimeout(5000);
            		String appName = getAppName(activity);
                    builder.setAppTitle(appName);
            		builder.setAppDesc("好玩的休闲游戏");
            		BackUrlInfo info = new BackUrlInfo("vivobrowser://browser.vivo.com?i=12", appName);
            		builder.setBackUrlInfo(info);
            		// Uses the same SDK config orientation setting as the interstitial layout
            		// choice.
            		if(JNIHelper.getSdkConfig().screenOrientation.equals("portrait")){
                		builder.setSplashOrientation(Configuration.ORIENTATION_PORTRAIT);
            		}else{
                		builder.setSplashOrientation(Configuration.ORIENTATION_LANDSCAPE);
            		}
            		VivoSplashAd  splashAd = new VivoSplashAd(activity,listener,builder.build());
                	splashAd.loadAd();
                }
            });
        } catch (Exception e) {
            Log.e("----------", "error", e);
            e.printStackTrace();
            toNextActivity();
        }
    }
    /**
     * Reads the app label through the package manager, or returns null if the lookup throws. The
     * caller passes the result straight to the ad title and back info.
     */
    public static synchronized String getAppName(Context context) 
    {  
      try {
		PackageManager packageManager = context.getPackageManager();
		PackageInfo packageInfo = packageManager.getPackageInfo(  
		    context.getPackageName(), 0);
		return packageInfo.applicationInfo.loadLabel(packageManager).toString();
	} catch (Exception e) {
		e.printStackTrace();
		return null;
	}
    }

    @Override
    public void onADPresent() {
        Log.i(TAG, "onADPresent");
    }

    @Override
    public void onADClicked() {
        Log.i(TAG, "onADClicked");
    }

    @Override
    public void onADDismissed() {
        Log.i(TAG, "onADDismissed");
        // Goes through next() rather than leaving directly, so a dismissal while paused waits for
        // onResume.
        next();
    }

    @Override
    public void onNoAD(AdError error) {
        Log.i(TAG, "onNoAD:" + error.getErrorMsg());
        toNextActivity();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Trace: if the ad is dismissed while paused, canJump is false, so next() only sets it
        // true. On returning here canJump is true, and next() then leaves. On the first resume
        // canJump is false, so it only becomes true.
        if (canJump) {
            next();
        }
        this.canJump = true;
    }

    /**
     * Leaves when canJump is set; otherwise records that a jump is owed, so the next onResume
     * performs it.
     */
    private void next() {
        if (canJump) {
        	toNextActivity();
        } else {
            canJump = true;
        }
    }

    private void toNextActivity() {
   	 JNIHelper.curActivityToActivity(this,adConfig.mainClass);
    }

    @Override
    protected void onPause() {
        super.onPause();
        canJump = false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //拦截返回键和Home键
        if(keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME){
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean needStatistics(boolean flag) {
        // Returns false whatever flag is passed.
        return false;
    }
   
}
