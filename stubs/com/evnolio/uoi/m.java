// Stand-in for the ad/pay SDK's ad listener interface.
package com.evnolio.uoi;

public interface m {
    void onGgShow();

    void onClick();

    void onFailed(String msg);

    void onCompleteAward();

    void onClose(boolean playcomplete);
}
