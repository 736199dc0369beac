/*
 * Launch screen that initialises the vivo union SDK, the vivo ad SDK and Umeng analytics, then
 * loads a splash ad and moves on to UnityPlayerNativeActivity. On Android 6.0 and later it first
 * asks for phone-state and storage permissions and loads the ad only once both are granted; a
 * refusal opens the app's system settings page and closes the splash. The canJump flag, toggled by
 * onPause and onResume, holds back the move when the ad is dismissed while the activity is in the
 * background, so the game starts when the user returns.
 */
package com.mivonex.jedbs.vivo;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.vivo.ad.model.AdError;
import com.vivo.ad.splash.SplashAdListener;
import com.vivo.mobilead.splash.SplashAdParams;
import com.vivo.mobilead.splash.VivoSplashAd;
import com.vivo.mobilead.util.VADLog;

import java.util.ArrayList;
import java.util.List;

public class SplashActivity extends Activity implements SplashAdListener {

    protected VivoSplashAd vivoSplashAd;
    protected SplashAdParams.Builder builder;

    /**
     * False while the activity is paused. It becomes true after onResume, or after a dismissal
     * that arrives while paused.
     */
    public boolean canJump = false;

    private static final String TAG = "SplashActivity";

    private String VIVO_SPLASH_ID = Constans.SPLASH_POSITION_ID;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both SDK initialisations run here, before the splash ad is requested below.
        MyVivoSdk.getInstance().initSDkInApp(getApplication());
        MyVivoSdk.getInstance().initADSDK(getApplication());
        // Registers analytics with channel "vivo", the phone device type and an empty push secret.
        UMConfigure.init(this.getApplication(), Constans.umengId, "vivo",UMConfigure.DEVICE_TYPE_PHONE, "");
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        // Before Android 6.0 permissions are granted at install time, so the ad is fetched
        // straight away.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//android 6.0
            checkAndRequestPermission();
        } else {
            fetchSplashAD(this, VIVO_SPLASH_ID, this);
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void checkAndRequestPermission() {
        List<String> lackedPermission = new ArrayList<String>();
        // Collects only the permissions not yet granted; when none are missing the ad loads at
        // once.
        if (!(checkSelfPermission(android.Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(android.Manifest.permission.READ_PHONE_STATE);
        }
        if (!(checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (lackedPermission.size() == 0) {
            // 权限都已经有了，那么直接调用SDK
            fetchSplashAD(this, VIVO_SPLASH_ID, this);
        } else {
            // 请求所缺少的权限，在onRequestPermissionsResult中再看是否获得权限，如果获得权限就可以调用SDK，否则不要调用SDK。
            String[] requestPermissions = new String[lackedPermission.size()];
            lackedPermission.toArray(requestPermissions);
            // Request code 1024 is checked again in onRequestPermissionsResult.
            requestPermissions(requestPermissions, 1024);
        }
    }

    /**
     * Returns true for an empty array, because the loop finds nothing denied.
     */
    private boolean hasAllPermissionsGranted(@NonNull int[] grantResults) {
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
        // Any other request code, or any denied permission, takes the else branch: a toast, then
        // this package's app details settings screen, then finish. The game is not started from
        // this path.
        if (requestCode == 1024 && hasAllPermissionsGranted(grantResults)) {
            fetchSplashAD(this, VIVO_SPLASH_ID, this);
        } else {
            Toast.makeText(this, "应用缺少必要的权限！请点击\"权限\"，打开所需要的权限。", Toast.LENGTH_LONG).show();
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.parse("package:" + getPackageName()));
            startActivity(intent);
            finish();
        }
    }

    /**
     * Builds the splash request with a 3000 ms fetch timeout, the app title and a subtitle, then
     * loads it with the given listener. Results arrive through onNoAD, onADPresent and
     * onADDismissed.
     */
    protected void fetchSplashAD(Activity activity, String posId, SplashAdListener listener) {
        try {
            builder = new SplashAdParams.Builder(posId);

            builder.setFetchTimeout(3000);
            /*
             * 开发者可以根据实际情况自行添加标题
             * setAppTitle()或setLogoResId只需要二选一，为了更优的视觉体验建议使用setAppTitle()来设置标题
             * */
            builder.setAppTitle(getString(R.string.app_name));
            /*
             * 开发者可以根据实际情况自行添加副标题
             * */
            builder.setAppDesc("娱乐休闲首选游戏");
            builder.setSplashOrientation(1);

            vivoSplashAd = new VivoSplashAd(
                    activity, listener, builder.build());

            vivoSplashAd.loadAd();

        } catch (Exception e) {
            // If building or loading throws, the ad is skipped and the game starts directly.
            VADLog.e(TAG, "error", e);
            e.printStackTrace();
            toNextActivity();
        }
    }

    @Override
    public void onADDismissed() {
        VADLog.d(TAG, "onADDismissed");
        // Dismissal goes through next, so the move waits until the activity is in the foreground.
        next();
    }

    @Override
    public void onNoAD(AdError error) {
        VADLog.d(TAG, "onNoAD:" + error.getErrorMsg());
        // With no ad available, the game starts immediately without checking canJump.
        toNextActivity();

    }

    @Override
    public void onADPresent() {
        VADLog.d(TAG, "onADPresent");
    }

    @Override
    public void onADClicked() {
        VADLog.d(TAG, "onADClicked");
    }

    /**
     * Leaves only when canJump is already true; otherwise it sets the flag so that the next
     * onResume completes the move.
     */
    private void next() {
        if (canJump) {
            toNextActivity();
        } else {
            canJump = true;
        }
    }

    /**
     * finish removes the splash from the back stack, so pressing back in the game does not return
     * to it.
     */
    private void toNextActivity() {
        Intent intent = new Intent(SplashActivity.this, UnityPlayerNativeActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        canJump = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (canJump) {
            next();
        }
        canJump = true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and home key presses are consumed here, so they cannot leave the splash while the
        // ad is showing.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            // 开屏页面禁止使用返回键
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
