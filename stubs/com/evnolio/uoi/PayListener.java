// Stand-in for the ad/pay SDK's payment listener interface.
package com.evnolio.uoi;

public interface PayListener {
    void onSuccess(int payCode);

    void onFalse(int payCode);

    void onCancel(int payCode);
}
