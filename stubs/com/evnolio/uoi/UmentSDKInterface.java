// Stand-in for the ad/pay SDK's analytics plug-in interface.
package com.evnolio.uoi;

import android.content.Context;

public interface UmentSDKInterface {
    void init(Context context);

    void onResume();

    void onPause();

    void onEvent(String key);

    void onEventValue(String key);
}
