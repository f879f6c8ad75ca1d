// Stand-in for the Cocos2d-x engine's Java-to-JS bridge: prints the script that the game's JS would run.
package org.cocos2dx.lib;

public class Cocos2dxJavascriptJavaBridge {

    public static void evalString(String value) {
        // Cocos2d-x evaluates the string in its JS engine; this stub evaluates nothing.
        System.out.println("JS <- " + value);
    }
}
