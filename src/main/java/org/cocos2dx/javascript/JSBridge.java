/*
 * Exposes static methods that pass game requests to McSdkManager, mostly by posting them to the
 * main thread through m_Handler. Results from payments, order queries and video ads go back to the
 * script as Platforms_Android.* calls through Cocos2dxJavascriptJavaBridge.evalString, run on the
 * GL thread via AppActivity.runOnGLThread. All callbacks share mMainActivity, which has to hold an
 * AppActivity before any callback or toast runs. lastInsertAdTime limits how often interstitials
 * can be shown.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.evnolio.McSdkManager;
import com.evnolio.McUIManager;
import com.evnolio.uoi.ExitListener;
import com.evnolio.uoi.PayListener;
import com.evnolio.uoi.RunUICallback;
import com.evnolio.uoi.m;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class JSBridge {

    // 定义Handler对象
    public static Handler m_Handler = new Handler(Looper.getMainLooper());
    /**
     * Callbacks cast this to AppActivity, and Toast.makeText uses it as its context, so a null or
     * different Activity breaks them.
     */
    static public Activity mMainActivity = null;
    /**
     * Holds the time in milliseconds of the last accepted interstitial request. Its starting value
     * of 0 lets the first request through the interval check.
     */
    static long lastInsertAdTime;



    static public void yszc () {
        McSdkManager.getInstance().ysxy(mMainActivity);
    }
    static public int hasMore() {
        // This is a fixed answer and does not ask the SDK.
        return 1;
    }
    static public void moreGame() {
        McSdkManager.getInstance().more();
    }


    // 多语言支持
    static public int getLanguageType() {
        return McSdkManager.getInstance().getLanguageType();
    }

    public static void  exit() {
        // Both ExitListener callbacks are empty, so the script gets no word on whether the player
        // exited or cancelled.
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                McSdkManager.getInstance().exit(new ExitListener() {
                    @Override
                    public void onExit() {
                        //直接退出,游戏暂不处理
                    }

                    @Override
                    public void onCancel() {
                        //继续游戏,游戏暂不处理
                    }
                });
            }
        });
    }

    /**
     * Only id is reported back to the script; price, desc and the SDK's payCode are not. A success
     * calls paySuccess(id). A failure and a cancel both call payFalse(id).
     */
    public static void pay(final int  id,final float price,final String desc) {
        System.out.println("pay===");
        mMainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                McSdkManager.getInstance().mcpay(id, price,desc, new PayListener() {
                    @Override
                    public void onSuccess(int payCode) {
                        // Success and failure go through McUIManager.runUiThead before moving to
                        // the GL thread.
                        McUIManager.getInstance().runUiThead(new RunUICallback() {
                            @Override
                            public void uiCallBack() {
                                ((AppActivity) mMainActivity).runOnGLThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // For example, id 3 produces
                                        // "Platforms_Android.paySuccess(3);".
                                        String jsCall = "Platforms_Android.paySuccess(" + id + ");";
                                        Cocos2dxJavascriptJavaBridge.evalString(jsCall);
                                    }
                                });
                            }
                        });
                    }

                    @Override
                    public void onFalse(int payCode) {
                        McUIManager.getInstance().runUiThead(new RunUICallback() {
                            @Override
                            public void uiCallBack() {
                                ((AppActivity) mMainActivity).runOnGLThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // 支付失败
                                        String jsCall = "Platforms_Android.payFalse(" + id + ");";
                                        Cocos2dxJavascriptJavaBridge.evalString(jsCall);
                                    }
                                });
                            }
                        });
                    }

                    @Override
                    public void onCancel(int payCode) {
                        ((AppActivity) mMainActivity).runOnGLThread(new Runnable() {
                            @Override
                            public void run() {
                                // 取消支付，按支付失败通知
                                String jsCall = "Platforms_Android.payFalse(" + id + ");";
                                Cocos2dxJavascriptJavaBridge.evalString(jsCall);
                            }
                        });
                    }
                });
            }
        });
    }
    // 查询订单
    public static void  doOrder() {
        // The query is started on the caller's thread rather than being posted. Only success sends
        // orderResult(code) to the script, so for a failure or a cancel the script gets no reply.
        McSdkManager.getInstance().doQuery(new PayListener() {
            @Override
            public void onSuccess(final int code) {

                ((AppActivity)mMainActivity).runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        // For example, code 5 produces "Platforms_Android.orderResult(5)".
                        String jsCallStr = "Platforms_Android.orderResult(" + code + ")";
                        Cocos2dxJavascriptJavaBridge.evalString(jsCallStr);
                    }
                });
            }
            @Override
            public void onFalse(int code) {

            }

            @Override
            public void onCancel(int code) {

            }
        });
    }

    public static int getGGType() {
        // onShowInsertAD reads this same value to pick the interstitial interval.
        return McSdkManager.getInstance().getGGValue();
    }

    public  static void onShowBannerAD() {
        McSdkManager.getInstance().whcxiztjck(null);
    }

    public static void onShowInsertAD() {


        // A value of 0 turns interstitials off completely.
        if (McSdkManager.getInstance().getGGValue()==0){
            return;
        }

        // The value sets the minimum gap in seconds: 1 gives 60, 2 gives 30 and 3 gives 1. Any
        // other non-zero value leaves time at 0, which means no gap is enforced.
        int time =  0;
        if (McSdkManager.getInstance().getGGValue()==1){
            time = 60;
        }
        if (McSdkManager.getInstance().getGGValue()==2){
            time = 30;
        }
        if (McSdkManager.getInstance().getGGValue()==3){
            time = 1;
        }

        // For example, with value 2 the gap is 30000 ms, so a request 20000 ms after the last
        // accepted one returns here.
        if ((System.currentTimeMillis() - lastInsertAdTime) < (time * 1000)) { //间隔时间内不能频繁显示插屏
            return;
        }

        // The timestamp is updated before the SDK is called, so the request counts toward the gap
        // even if the ad never appears.
        lastInsertAdTime = System.currentTimeMillis();

        m_Handler.post(new Runnable() {
              @Override
              public void run() {

                  // The toast is shown on every accepted request, before McSdkManager.ayrczmixtg
                  // is called.
                  JSBridge.ShowToast(" 显示 插屏 广告", Toast.LENGTH_LONG);

                  McSdkManager.getInstance().ayrczmixtg(null);
              }
          });
    }


    /**
     * 视频广告
     */
    public static void  onShowVideoAD() {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                // Each callback posts a fixed script call to the GL thread. A show calls
                // cb_videoShow, a failure calls onVideoFalse, and a reward calls onVideoComplete.
                // Clicks are ignored.
                McSdkManager.getInstance().clgvaek(new m() {
                    @Override
                    public void onGgShow() {
                        ((AppActivity)mMainActivity).runOnGLThread(new Runnable() {
                            @Override
                            public void run() {
                                String jsCallStr = "Platforms_Android.cb_videoShow()";
                                Cocos2dxJavascriptJavaBridge.evalString(jsCallStr);
                            }
                        });
                    }
                    @Override
                    public void onClick() {

                    }

                    @Override
                    public void onFailed(String msg) {
                        ((AppActivity)mMainActivity).runOnGLThread(new Runnable() {
                            @Override
                            public void run() {
                                String jsCallStr = "Platforms_Android.onVideoFalse()";
                                Cocos2dxJavascriptJavaBridge.evalString(jsCallStr);
                            }
                        });
                    }

                    @Override
                    public void onCompleteAward() {
                        ((AppActivity)mMainActivity).runOnGLThread(new Runnable() {
                            @Override
                            public void run() {
                                String jsCallStr = "Platforms_Android.onVideoComplete()";
                                Cocos2dxJavascriptJavaBridge.evalString(jsCallStr);
                            }
                        });
                    }

                    @Override
                    public void onClose(boolean playcomplete) {
                        ((AppActivity)mMainActivity).runOnGLThread(new Runnable() {
                            @Override
                            public void run() {
                                // A close after the full playback sends nothing here, since the
                                // reward is already reported by onCompleteAward. A close before
                                // the end calls cb_videoClose.
                                if (!playcomplete) {
                                    String jsCallStr = "Platforms_Android.cb_videoClose()";
                                    Cocos2dxJavascriptJavaBridge.evalString(jsCallStr);
                                }
                            }
                        });

                    }
                });
            }
        });

    }


    public static void ShowToast(final String message, final int duration) {
        // The toast is sent through McUIManager.runUiThead, because a Toast has to be shown from
        // the UI thread.
        McUIManager.getInstance().runUiThead(new RunUICallback() {
            @Override
            public void uiCallBack() {
                Toast.makeText(JSBridge.mMainActivity, message, duration).show();
            }
        });
    }
    // 弹吐司
    public static void androidToast(final String a_Str) {
        // Toasts from the script always use the long duration.
        ShowToast(a_Str, Toast.LENGTH_LONG);
    }
    public static void shilitishi(final int value,final String content) {
        System.out.println("shilitishi:");
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                // value and content are passed on unchanged, together with mMainActivity, on the
                // main thread.
                McSdkManager.getInstance().shilingtishi(mMainActivity,value,content);
            }
        });
    }

    public static void nativeCping( final int x,final int y,final int size) {
        System.out.println("nativeCping:"+x+","+y+","+size);
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                // The position and size arrive from the script and are passed on unchanged, with
                // no listener.
                McSdkManager.getInstance().nativeCpingObg(x,y,size,null);
            }
        });
    }

    public static void hideNativeCping( ) {
        System.out.println("hideNativeCping:");
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                // The hide is posted to the main thread like the show, so it runs after any show
                // request posted earlier.
                McSdkManager.getInstance().hideNativeCpingObg();
            }
        });
    }

    public static void hideBanner( ) {
        System.out.println("hideBanner:");

        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                // Hides the banner requested by onShowBannerAD. It is posted to the main thread,
                // whereas onShowBannerAD calls the SDK directly on the caller's thread.
                McSdkManager.getInstance().hideHengfObg();
            }
        });
    }

}
