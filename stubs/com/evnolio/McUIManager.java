// Stand-in for the ad/pay SDK's UI manager: runs callbacks on the main looper.
package com.evnolio;

import android.os.Handler;
import android.os.Looper;

import com.evnolio.uoi.RunUICallback;

public class McUIManager {

    private static final McUIManager instance = new McUIManager();

    public static McUIManager getInstance() {
        return instance;
    }

    public void runUiThead(final RunUICallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.uiCallBack();
            }
        });
    }
}
