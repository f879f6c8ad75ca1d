// Stand-in for the ad/pay SDK's UI-thread callback interface.
package com.evnolio.uoi;

public interface RunUICallback {
    void uiCallBack();
}
