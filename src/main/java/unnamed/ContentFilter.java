/*
 * Masks a fixed list of words in text.
 */
package unnamed;

public final class ContentFilter {
    private static final String[] WORDS = new String[]{"扣穴", "爆菊", "肉棒", "肏", "阳具", "阴道", "舔你", "口交", "69式", "鸡奸",
            "肉棍", "裸聊", "精液", "屄", "骚穴", "想做爱", "自慰", "阴茎", "阴蒂", "看鸡鸡",
            "肛交", "插屁眼", "下面湿了", "骚穴", "互看身体", "性欲", "弟弟能插", "逼逼紧不紧", "让你高潮", "弟弟硬了", "小弟弟好难受", "看逼逼", "手指插进去"};

    /**
     * Every occurrence of each listed word becomes "**" whatever its length, applied in list
     * order. Content must not be null.
     */
    public static String censor(String content) {
        int length = WORDS.length;
        String result = content;
        String s;
        for (int i = 0; i < length; ++i) {
            s = WORDS[i];
            if (result.contains(s)) {
                result = result.replace(s, "**");
            }
        }
        return result;
    }
}
