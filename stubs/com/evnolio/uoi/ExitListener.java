// Stand-in for the ad/pay SDK's exit listener interface.
package com.evnolio.uoi;

public interface ExitListener {
    void onExit();

    void onCancel();
}
