/*
 * Enumerates the ranked-game tiers ONE to NINE plus NONE, parsed from server tags of the form
 * "levelN".
 */
package com.ralrelio.xiaodupi.model.level;

/**
 * 排位赛标签的枚举
 * <p/>
 */
public enum LevelTag {

    ONE, TWO, THREE, FOUR, FIVE, SIX, SEVEN, EIGHT, NINE, NONE;

    /**
     * "level1" to "level9" map to ONE through NINE, and "level10" to "level13" also map to NINE,
     * so every tier above nine shares the top value. Any other string, such as "" or "level14",
     * gives NONE. A null str throws NullPointerException in the string switch.
     */
    public static LevelTag parser(String str) {
        LevelTag levelTag = NONE;

        switch (str) {
            case "level1":
                levelTag = ONE;
                break;
            case "level2":
                levelTag = TWO;
                break;
            case "level3":
                levelTag = THREE;
                break;
            case "level4":
                levelTag = FOUR;
                break;
            case "level5":
                levelTag = FIVE;
                break;
            case "level6":
                levelTag = SIX;
                break;
            case "level7":
                levelTag = SEVEN;
                break;
            case "level8":
                levelTag = EIGHT;
                break;
            case "level9":
                levelTag = NINE;
                break;
            case "level10":
                levelTag = NINE;
                break;
            case "level11":
                levelTag = NINE;
                break;
            case "level12":
                levelTag = NINE;
                break;
            case "level13":
                levelTag = NINE;
                break;
            default:
                break;
        }

        return levelTag;
    }
}
