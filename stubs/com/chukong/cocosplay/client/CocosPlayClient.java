// Stand-in for the Cocos Play client of the Cocos2d-x engine, which is not here: records where the game's files are.
package com.chukong.cocosplay.client;

public class CocosPlayClient {
    private static String gameRoot;

    public static void setGameRoot(String root, boolean isInApk) {
        gameRoot = root;
    }

    public static String getGameRoot() {
        return gameRoot;
    }
}
