// Stand-in for the ad/pay SDK, which can't be had: it prints what it is asked, billing answers
// unpaid, and its video plays through.
package com.evnolio;

import android.app.Activity;

import com.evnolio.uoi.ExitListener;
import com.evnolio.uoi.PayListener;
import com.evnolio.uoi.m;

import java.util.Locale;

public class McSdkManager {

    private static McSdkManager instance = new McSdkManager();

    public static McSdkManager getInstance() {
        return instance;
    }

    private static void print(String call) {
        System.out.println("SDK " + call);
    }

    public void ysxy(Activity activity) {
        print("ysxy " + activity);
    }

    public void more() {
        print("more");
    }

    public void shilingtishi(Activity activity, int value, String content) {
        print("shilingtishi " + activity + " " + value + " " + content);
    }

    public void whcxiztjck(m listener) {
        print("whcxiztjck " + listener);
    }

    public void ayrczmixtg(m listener) {
        print("ayrczmixtg " + listener);
    }

    public void nativeCpingObg(int x, int y, int size, m listener) {
        print("nativeCpingObg " + x + " " + y + " " + size + " " + listener);
    }

    public void hideNativeCpingObg() {
        print("hideNativeCpingObg");
    }

    public void hideHengfObg() {
        print("hideHengfObg");
    }

    public void exit(ExitListener listener) {
        print("exit: confirmed");
        listener.onExit();
    }

    public void mcpay(int id, float price, String desc, PayListener listener) {
        print("mcpay " + id + " " + price + " " + desc + ": unpaid");
        listener.onFalse(id);
    }

    public void doQuery(PayListener listener) {
        print("doQuery: no paid order");
        listener.onFalse(0);
    }

    public void clgvaek(m listener) {
        print("clgvaek: video played through");
        listener.onGgShow();
        listener.onCompleteAward();
        listener.onClose(true);
    }

    public int getGGValue() {
        return Integer.getInteger("gg", 1);
    }

    public int getLanguageType() {
        return Locale.getDefault().getLanguage().equals("zh") ? 0 : 1;
    }
}
