/*
 * Plain holder for one expression emoji, pairing an int image value with a GIF string, a display
 * name and a file name. The constructor sets all four together, and each can then be read or
 * replaced on its own. Nothing here checks or converts the values, so a null or empty string
 * passed in is kept as is.
 */
package com.ralrelio.xiaodupi.model.photo;

public class ExpressEmoji {
    private int emojiImage;  //表情图片
    private String emojiGif;     //表情gif图
    private String emojiName;    //表情名
    private String emojiFileName;

    public ExpressEmoji(int emojiImage, String emojiGif, String emojiName, String emojiFileName) {
        this.emojiImage = emojiImage;
        this.emojiGif = emojiGif;
        this.emojiName = emojiName;
        this.emojiFileName = emojiFileName;
    }

    public int getEmojiImage() {
        return emojiImage;
    }

    public void setEmojiImage(int emojiImage) {
        this.emojiImage = emojiImage;
    }

    public String getEmojiGif() {
        return emojiGif;
    }

    public void setEmojiGif(String emojiGif) {
        this.emojiGif = emojiGif;
    }

    public String getEmojiName() {
        return emojiName;
    }

    public void setEmojiName(String emojiName) {
        this.emojiName = emojiName;
    }

    public String getEmojiFileName() {
        return emojiFileName;
    }

    public void setEmojiFileName(String emojiFileName) {
        this.emojiFileName = emojiFileName;
    }
}
