/*
 * Runs AppActivity under Robolectric and plays the JSBridge calls named in the js system property,
 * separated by semicolons. For each call it finds the public static method by name, converts its
 * argument words to int, float or String by parameter type, and invokes it. It then idles the main
 * looper so posted work runs, and prints the call, any non-void result and the text of a toast
 * that appeared. Finally it pauses the activity.
 */
package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;

/**
 * The README's start: Robolectric hosts AppActivity, and this runner does the engine's part of
 * calling JSBridge, with the calls of -Djs="name arg ...; name arg ...".
 */
@RunWith(RobolectricTestRunner.class)
public class StartGame {

    @Test
    public void start() throws Exception {
        ActivityController<AppActivity> game = Robolectric.buildActivity(AppActivity.class).setup();
        Toast toast = null;
        for (String call : System.getProperty("js", "").split(";")) {
            // The limit of 2 keeps every argument in words[1] for the split below.
            String[] words = call.trim().split("\\s+", 2);
            if (words[0].isEmpty()) {
                continue;
            }
            Method method = null;
            // The last method with a matching name wins. An unknown name leaves method null, so
            // the next line throws NullPointerException and the run stops.
            for (Method each : JSBridge.class.getMethods()) {
                if (each.getName().equals(words[0])) {
                    method = each;
                }
            }
            Class<?>[] types = method.getParameterTypes();
            // Limiting the split to the parameter count lets a last String keep its spaces:
            // "shilitishi 12 nice tip" gives "12" and "nice tip".
            String[] texts = types.length == 0 ? new String[0] : words[1].split("\\s+", types.length);
            Object[] args = new Object[types.length];
            for (int i = 0; i < types.length; i++) {
                args[i] = types[i] == int.class ? Integer.valueOf(texts[i])
                        : types[i] == float.class ? Float.valueOf(texts[i]) : texts[i];
            }
            System.out.println("> " + call.trim());
            Object result = method.invoke(null, args);
            shadowOf(Looper.getMainLooper()).idle();
            if (method.getReturnType() != void.class) {
                System.out.println("= " + result);
            }
            // Comparing by identity prints each new toast once, not the same toast after every
            // later call.
            if (ShadowToast.getLatestToast() != toast) {
                toast = ShadowToast.getLatestToast();
                System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
            }
        }
        game.pause();
    }
}
