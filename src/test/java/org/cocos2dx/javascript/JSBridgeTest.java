/*
 * Drives JSBridge's static calls against an AppActivity that Robolectric creates before each test,
 * and reads their effects from standard output, where McSdkManager prints lines starting "SDK "
 * and the engine's bridge lines starting "JS <- ". Each check clears the capture, makes a call,
 * idles the main looper so posted work runs, then inspects the text or the latest toast. Other SDK
 * answers come from swapping McSdkManager's static instance through reflection. restore() puts a
 * fresh manager back and clears the gg property, so no test leaks its SDK or ad setting into the
 * next.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.Toast;

import com.evnolio.McSdkManager;
import com.evnolio.uoi.PayListener;
import com.evnolio.uoi.m;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.utils.UMUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;

/** The game's JS calls, made on the activity that the program starts. */
@RunWith(RobolectricTestRunner.class)
public class JSBridgeTest {

    /**
     * Saved when the test object is built, before start() redirects output, so restore() can
     * always put the real console back.
     */
    private final PrintStream console = System.out;
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private AppActivity activity;

    @Before
    public void start() {
        // setup() runs the activity through create, start and resume, so onCreate has already set
        // JSBridge.mMainActivity and initialised Umeng.
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        System.setOut(new PrintStream(out, true));
    }

    @After
    public void restore() throws Exception {
        System.setOut(console);
        // McSdkManager.getGGValue reads this property with Integer.getInteger, so clearing it
        // brings back its default of 1.
        System.clearProperty("gg");
        useSdk(new McSdkManager());
    }

    /** What the call printed, the SDK's and the engine's stand-ins included, once the main looper ran. */
    private String run(Runnable call) {
        // Only this call's output is returned, not what setup or an earlier call printed.
        out.reset();
        call.run();
        // Work that the call posted to the main looper, such as an McUIManager.runUiThead
        // callback, runs only here.
        shadowOf(Looper.getMainLooper()).idle();
        return out.toString();
    }

    /** The scripts that the call handed to JS. */
    private String js(Runnable call) {
        StringBuilder scripts = new StringBuilder();
        for (String line : run(call).split("\n")) {
            if (line.startsWith("JS <- ")) {
                // The prefix "JS <- " is six characters, so "JS <- Platforms_Android.payFalse(3);"
                // yields "Platforms_Android.payFalse(3);" plus a newline.
                scripts.append(line.substring(6)).append('\n');
            }
        }
        return scripts.toString();
    }

    /** Puts an SDK with other answers in place of the stand-in: the test's own code. */
    private static void useSdk(McSdkManager sdk) throws Exception {
        // The name must match McSdkManager's private static field; set(null, ...) works because
        // the field is static.
        Field instance = McSdkManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, sdk);
    }

    @Test
    public void startMakesTheActivityTheBridgesAndInitsUmengFromTheManifest() {
        assertSame(activity, JSBridge.mMainActivity);
        assertTrue(UMConfigure.getInitStatus());
        // Expects the app key and channel values that Umeng read from the manifest.
        assertEquals("UMENG_APPKEY_PLACEHOLDER", UMUtils.getAppkey(activity));
        assertEquals("UMENG_CHANNEL_PLACEHOLDER", UMUtils.getChannel(activity));
    }

    @Test
    public void sdkCallsReachTheSdk() {
        assertTrue(run(JSBridge::yszc).contains("SDK ysxy " + activity));
        assertEquals(1, JSBridge.hasMore());
        assertTrue(run(JSBridge::moreGame).contains("SDK more"));
        assertTrue(run(() -> JSBridge.shilitishi(12, "tip")).contains("SDK shilingtishi " + activity + " 12 tip"));
        // McSdkManager prints its listener argument, so "null" shows the banner call hands it no
        // listener.
        assertTrue(run(JSBridge::onShowBannerAD).contains("SDK whcxiztjck null"));
        assertTrue(run(JSBridge::hideBanner).contains("SDK hideHengfObg"));
        assertTrue(run(() -> JSBridge.nativeCping(1, 2, 3)).contains("SDK nativeCpingObg 1 2 3 null"));
        assertTrue(run(JSBridge::hideNativeCping).contains("SDK hideNativeCpingObg"));
    }

    @Test
    public void languageAndAdSettingAreTheSdks() {
        // Robolectric's default locale is not Chinese, so McSdkManager answers 1.
        assertEquals(1, JSBridge.getLanguageType());
        System.setProperty("gg", "2");
        assertEquals(2, JSBridge.getGGType());
    }

    @Test
    public void exitAsksTheSdkOnTheMainLooper() {
        JSBridge.exit();
        // Nothing is printed before the looper runs, which shows exit only posts its SDK call; the
        // empty runnable below just idles the looper.
        assertEquals("", out.toString());
        assertTrue(run(() -> { }).contains("SDK exit"));
    }

    @Test
    public void payTellsJsTheOutcomeForItsItem() throws Exception {
        // The default manager answers onFalse with the item's id, 3, giving payFalse(3).
        assertEquals("Platforms_Android.payFalse(3);\n", js(() -> JSBridge.pay(3, 6f, "coins")));
        // This manager cancels and then succeeds with code 0, yet JS is expected to hear
        // payFalse(3) then paySuccess(3): a cancel is reported as a failure, and both carry the
        // bridge's own item id rather than the listener's code.
        useSdk(new McSdkManager() {
            @Override
            public void mcpay(int id, float price, String desc, PayListener listener) {
                listener.onCancel(0);
                listener.onSuccess(0);
            }
        });
        assertEquals("Platforms_Android.payFalse(3);\nPlatforms_Android.paySuccess(3);\n",
                js(() -> JSBridge.pay(3, 6f, "coins")));
    }

    @Test
    public void orderQueryTellsJsOnlyOfAPaidOrder() throws Exception {
        assertTrue(run(JSBridge::doOrder).contains("SDK doQuery"));
        // The default query answers onFalse(0), which must reach JS as nothing.
        assertEquals("", js(JSBridge::doOrder));
        useSdk(new McSdkManager() {
            @Override
            public void doQuery(PayListener listener) {
                listener.onSuccess(5);
            }
        });
        // Unlike pay, the order result carries the listener's own code, 5.
        assertEquals("Platforms_Android.orderResult(5)\n", js(JSBridge::doOrder));
    }

    @Test
    public void interstitialShowsAToastThenTheAd() {
        // A last-shown time of 0 is far enough in the past that no throttle applies.
        JSBridge.lastInsertAdTime = 0;
        assertTrue(run(JSBridge::onShowInsertAD).contains("SDK ayrczmixtg null"));
        assertEquals(" 显示 插屏 广告", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void interstitialIsOffAtZeroAndThrottledByTheAdSetting() {
        // Pairs of gg setting and the least number of seconds expected between interstitials.
        int[][] settingAndSeconds = {{1, 60}, {2, 30}, {3, 1}};
        for (int[] each : settingAndSeconds) {
            System.setProperty("gg", String.valueOf(each[0]));
            // For setting 2 this puts the last ad 29.5 s ago, under 30 s, so no ad; the 500 ms
            // margin on each side absorbs the time between here and the call.
            JSBridge.lastInsertAdTime = System.currentTimeMillis() - each[1] * 1000L + 500;
            assertFalse(run(JSBridge::onShowInsertAD).contains("ayrczmixtg"));
            JSBridge.lastInsertAdTime = System.currentTimeMillis() - each[1] * 1000L - 500;
            assertTrue(run(JSBridge::onShowInsertAD).contains("ayrczmixtg"));
        }
        // With setting 0 no interstitial shows, however long ago the last one was.
        System.setProperty("gg", "0");
        JSBridge.lastInsertAdTime = 0;
        assertFalse(run(JSBridge::onShowInsertAD).contains("ayrczmixtg"));
    }

    @Test
    public void videoPlayedThroughIsCompleteWithoutClose() {
        // The default manager calls onGgShow, onCompleteAward and onClose(true); a close after
        // full play is expected to send JS nothing.
        assertEquals("Platforms_Android.cb_videoShow()\nPlatforms_Android.onVideoComplete()\n",
                js(JSBridge::onShowVideoAD));
    }

    @Test
    public void videoClosedEarlyOrFailedTellsJs() throws Exception {
        // An early close and a failure must each reach JS: cb_videoClose, then onVideoFalse.
        useSdk(new McSdkManager() {
            @Override
            public void clgvaek(m listener) {
                listener.onGgShow();
                listener.onClose(false);
                listener.onFailed("no fill");
            }
        });
        assertEquals("Platforms_Android.cb_videoShow()\nPlatforms_Android.cb_videoClose()\n"
                + "Platforms_Android.onVideoFalse()\n", js(JSBridge::onShowVideoAD));
    }

    @Test
    public void toastsShowTheirText() {
        run(() -> JSBridge.androidToast("hello"));
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
        run(() -> JSBridge.ShowToast("short", Toast.LENGTH_SHORT));
        assertEquals("short", ShadowToast.getTextOfLatestToast());
        // The duration passed to ShowToast is expected to reach the toast unchanged.
        assertEquals(Toast.LENGTH_SHORT, ShadowToast.getLatestToast().getDuration());
    }
}
