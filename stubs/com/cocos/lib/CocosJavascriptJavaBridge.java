// Stand-in for the Cocos engine's script bridge: there is no JS VM here, so each script that
// would reach the game is kept, in order, for the start and the tests to read.
package com.cocos.lib;

import java.util.ArrayList;
import java.util.List;

public class CocosJavascriptJavaBridge {

    public static final List<String> scripts = new ArrayList<>();

    public static void evalString(String script) {
        scripts.add(script);
    }
}
