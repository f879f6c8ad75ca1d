/*
 * Starts the game's activity, makes it the one JSBridge reaches, and creates and initialises the
 * UmengSdk analytics plug-in, passing it the activity's resume and pause.
 */
package org.cocos2dx.javascript;

import android.os.Bundle;

import com.evnolio.uoi.UmentSDKInterface;
import com.evnolio.vukb.UmengSdk;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AppActivity extends Cocos2dxActivity {

    private UmentSDKInterface umentSDK;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        JSBridge.mMainActivity = this;
        umentSDK = new UmengSdk();
        umentSDK.init(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        umentSDK.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        umentSDK.onPause();
    }
}
