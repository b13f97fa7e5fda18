/*
 * Because TYPE_SEND and PREVIEW_SOURCE equal TYPE_CUSTOM, a switch can use only one of the three
 * as a case label; two of them would not compile.
 */
package unnamed;

/**
 * Action types of PickEmotionNotifyEvent and of ChatKeyboardController.insertEmoticon: a built-in
 * emoticon goes into the text as its code; a custom one (picked in the keyboard or in the preview
 * list) is sent at once as a message of its own, so TYPE_CUSTOM, TYPE_SEND and PREVIEW_SOURCE are
 * one value.
 */
public final class EmoticonConfig {
    public static final int TYPE_NORMAL = 1;
    public static final int TYPE_CUSTOM = 2;
    public static final int TYPE_SEND = TYPE_CUSTOM;
    public static final int PREVIEW_SOURCE = TYPE_CUSTOM;
    /** The delete key of the emoticon panel. */
    public static final int ACTION_DELETE = 3;

    /**
     * Holds constants only and is never instantiated.
     */
    private EmoticonConfig() {
    }
}
