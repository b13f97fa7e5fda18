/*
 * Scans chat text for keywords and, on a match, fills a container with thirty copies of one
 * drawable that drift downward. playEmojiForMessages and playEmojiForText both reduce their input
 * to a single drawable id through matchEmoji, where -1 means no match, and pass it to
 * launchFlyingSprites. That method removes any earlier sprites from the container, then sizes,
 * places and adds new FlyingSprite views. It then starts one TimeAnimator that moves every
 * FlyingSprite child down on each frame. The animator and the Random are static, so all containers
 * share one running animation: a new launch cancels the previous animator, and stopAnimation
 * cancels it and drops it.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend.utils;

import android.animation.TimeAnimator;
import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.ralrelio.xiaodupi.controller.im.model.DPMessage;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.TextMessage;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import unnamed.ScreenUtils;
import unnamed.R;
import unnamed.ServerTime;

public final class ChatEmojiUtils {
    public static int selectedEmoji = 0;

    /**
     * 生成飘动表情的数量
     */
    private static final int MAX_EMOJI_NUMBER = 30;

    /**
     * 聊天内容与飘动表情的对应关系
     */
    private static Map<String, Integer> emojiKeywords = new HashMap<>();

    /**
     * Created in the static block and shared by every call to randomFloat.
     */
    private static Random random;
    /**
     * The single animator that drives all sprites. It is replaced on each launch and nulled by
     * stopAnimation, so at most one listener from this class moves sprites at a time.
     */
    private static TimeAnimator animator;

    /**
     * Returns the drawable of the first key found as a substring of text, or -1 when text is null,
     * empty or holds no key. HashMap iteration order is unspecified, so for a text containing both
     * 开心 and 晚安, either drawable may be returned.
     */
    private static int matchEmoji(String text) {
        for (Map.Entry<String, Integer> entry : emojiKeywords.entrySet()) {
            String key = entry.getKey();
            if (text != null && !text.equals("") && text.contains(key)) {
                return entry.getValue();
            }
        }

        return -1;
    }

    /**
     * 根据聊天记录匹配飘动的表情并执行飘动动画
     *
     * @param viewGroup 容纳表情rootView
     * @param list      聊天记录
     */
    public static void playEmojiForMessages(ViewGroup viewGroup, List<DPMessage> list) {
        // Stays -1 when list is null or empty, or when no recent text message matches;
        // launchFlyingSprites then does nothing.
        int emoji = -1;
        if (list != null) {
            // Messages are aged against server time, so getCreateTime must use the same clock and
            // unit for the 180000 comparison to hold.
            long now = ServerTime.getServerTime();
            // Walks backward from the end of the list and stops at the first recent text message
            // that matches, so the match nearest the end wins. Non-text and older messages are
            // skipped but do not end the scan.
            for (int i = list.size() - 1; i >= 0; i--) {
                DPMessage message = list.get(i);
                // 只匹配三分钟内的文本消息
                if (message.getMsgContent() instanceof TextMessage
                        && now - message.getCreateTime() < 180000) {
                    emoji = matchEmoji(((TextMessage) message.getMsgContent()).getContent());
                    if (emoji != -1) {
                        break;
                    }
                }
            }
        }

        launchFlyingSprites(viewGroup, emoji);
    }

    /**
     * 根据文本匹配飘动的表情并执行飘动动画
     *
     * @param viewGroup 容纳表情rootView
     * @param text      目标文本内容
     */
    public static void playEmojiForText(ViewGroup viewGroup, String text) {
        launchFlyingSprites(viewGroup, matchEmoji(text));
    }

    private static void launchFlyingSprites(final ViewGroup viewGroup, int emoji) {
        // -1 is matchEmoji's no-match value. Returning here leaves the existing sprites and the
        // animator untouched.
        if (emoji == -1) {
            return;
        }
        // 删除之前的表情
        for (int i = viewGroup.getChildCount() - 1; i >= 0; i--) {
            View child = viewGroup.getChildAt(i);
            if (child instanceof FlyingSprite) {
                viewGroup.removeView((FlyingSprite) child);
            }
        }
        // 开始绘制emoji
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        final int flyingNum = MAX_EMOJI_NUMBER;// 表情数量
        for (int i = 0; i < flyingNum; ++i) {
            FlyingSprite sprite = new FlyingSprite(viewGroup.getContext(), null, emoji);
            viewGroup.addView(sprite, params); // 添加进容器
            // progress grows quadratically with the index. For i = 15 of 30 it is 0.5, squared to
            // 0.25, so later sprites are both larger and faster, while most stay near the low end.
            sprite.progress = i / (float) flyingNum;
            sprite.progress *= sprite.progress;
            // Scale runs from 1.0 at i = 0 up to about 1.93 at i = 29, because 29/30 squared is
            // about 0.934.
            float scale = sprite.progress * 1.f + 1.f; // 1-2
            sprite.setScaleX(scale);
            sprite.setScaleY(scale);
            sprite.setX(randomFloat(ScreenUtils.getScreenHeight() / 3 - sprite.getHeight() * scale));
            sprite.setY(randomFloat(ScreenUtils.getScreenHeight() / 3 - sprite.getHeight() * scale));
            // Speed interpolates between minSpeed and maxSpeed by progress. With a screen height
            // of 1200, min is 30 and max is 80, so a progress of 0.25 gives 30 + 50 * 0.25 = 42.5.
            sprite.speed = sprite.minSpeed + (sprite.maxSpeed - sprite.minSpeed) * sprite.progress;
            // The horizontal position that takes effect is this one: uniform in [0,
            // getScreenWidth()).
            sprite.setX(randomFloat(ScreenUtils.getScreenWidth()));
        }

        // Cancelling the old animator first keeps two listeners from both moving the new sprites.
        if (animator != null) {
            animator.cancel();
        }
        animator = new TimeAnimator();
        animator.setTimeListener(new TimeAnimator.TimeListener() {
            @Override
            public void onTimeUpdate(TimeAnimator animation, long totalTime, long deltaTime) {
                // Moves every FlyingSprite child of the container. The listener never removes
                // sprites or ends itself; it runs until stopAnimation or the next launch cancels
                // it.
                for (int i = 0; i < viewGroup.getChildCount(); i++) {
                    View child = viewGroup.getChildAt(i);
                    if (child instanceof FlyingSprite) {
                        FlyingSprite object = (FlyingSprite) child;
                        // y advances by speed for every 200 ms of frame time. At speed 42.5 and a
                        // 16 ms frame, that is 42.5 * 0.08 = 3.4 pixels, or about 212 pixels per
                        // second.
                        float y = object.getY() + object.speed * (deltaTime / 200.f);
                        object.setY(y);
                    }
                }
            }
        });
        animator.start();
    }

    /**
     * Cancels and forgets the shared animator. Sprites already added stay in their container at
     * their last position.
     */
    public static void stopAnimation() {
        if (animator != null) {
            animator.cancel();
            animator.removeAllListeners();
            animator = null;
        }
    }

    /**
     * Returns a uniform value in [0, max); for a negative max the range becomes (max, 0].
     */
    private static float randomFloat(float max) {
        return (random.nextFloat() * (max - 0) + 0);
    }

    static {
        // Runs once at class load, before any public method can run, so matchEmoji always sees the
        // full table. Keys are case-sensitive substrings, which is why both 3Q and 3q are listed.
        emojiKeywords.put("喜欢", R.drawable.lt_image_aixin);
        emojiKeywords.put("笔芯", R.drawable.lt_image_aixin);
        emojiKeywords.put("比心", R.drawable.lt_image_aixin);
        emojiKeywords.put("好美", R.drawable.lt_image_aixin);
        emojiKeywords.put("超帅", R.drawable.lt_image_aixin);
        emojiKeywords.put("爱你们", R.drawable.lt_image_aixin);
        emojiKeywords.put("结婚", R.drawable.lt_image_aixin);
        emojiKeywords.put("婚礼", R.drawable.lt_image_aixin);
        emojiKeywords.put("处cp", R.drawable.lt_image_aixin);
        emojiKeywords.put("好看", R.drawable.lt_image_aixin);
        emojiKeywords.put("害羞", R.drawable.lt_image_haixiu);
        emojiKeywords.put("勿喷", R.drawable.lt_image_haixiu);
        emojiKeywords.put("爆照", R.drawable.lt_image_haixiu);
        emojiKeywords.put("献丑", R.drawable.lt_image_haixiu);
        emojiKeywords.put("选美", R.drawable.lt_image_haixiu);
        emojiKeywords.put("表白", R.drawable.lt_image_haixiu);
        emojiKeywords.put("喜识", R.drawable.lt_image_haixiu);
        emojiKeywords.put("萌萌哒", R.drawable.lt_image_haixiu);
        emojiKeywords.put("生日快乐", R.drawable.lt_image_dangao);
        emojiKeywords.put("愤怒", R.drawable.lt_image_fennv);
        emojiKeywords.put("生气", R.drawable.lt_image_fennv);
        emojiKeywords.put("好气", R.drawable.lt_image_fennv);
        emojiKeywords.put("呵呵", R.drawable.lt_image_hehe);
        emojiKeywords.put("开心", R.drawable.lt_image_kaixin);
        emojiKeywords.put("心情好", R.drawable.lt_image_kaixin);
        emojiKeywords.put("高兴", R.drawable.lt_image_kaixin);
        emojiKeywords.put("很嗨", R.drawable.lt_image_kaixin);
        emojiKeywords.put("哈哈哈", R.drawable.lt_image_kaixin);
        emojiKeywords.put("嘻嘻", R.drawable.lt_image_kaixin);
        emojiKeywords.put("想笑", R.drawable.lt_image_kaixin);
        emojiKeywords.put("太好啦", R.drawable.lt_image_kaixin);
        emojiKeywords.put("太棒啦", R.drawable.lt_image_kaixin);
        emojiKeywords.put("shabi", R.drawable.lt_image_shabi);
        emojiKeywords.put("傻逼", R.drawable.lt_image_shabi);
        emojiKeywords.put("sb", R.drawable.lt_image_shabi);
        emojiKeywords.put("煞笔", R.drawable.lt_image_shabi);
        emojiKeywords.put("煞逼", R.drawable.lt_image_shabi);
        emojiKeywords.put("晚安", R.drawable.lt_image_wanan);
        emojiKeywords.put("good night", R.drawable.lt_image_wanan);
        emojiKeywords.put("睡觉啦", R.drawable.lt_image_wanan);
        emojiKeywords.put("好梦", R.drawable.lt_image_wanan);
        emojiKeywords.put("谢谢", R.drawable.lt_image_xiexie);
        emojiKeywords.put("3Q", R.drawable.lt_image_xiexie);
        emojiKeywords.put("3q", R.drawable.lt_image_xiexie);
        emojiKeywords.put("thank you", R.drawable.lt_image_xiexie);
        emojiKeywords.put("thank u", R.drawable.lt_image_xiexie);
        emojiKeywords.put("学习", R.drawable.lt_image_zuoye);
        emojiKeywords.put("作业", R.drawable.lt_image_zuoye);
        emojiKeywords.put("补课", R.drawable.lt_image_zuoye);
        emojiKeywords.put("震惊", R.drawable.lt_image_jingya);
        emojiKeywords.put("惊讶", R.drawable.lt_image_jingya);
        emojiKeywords.put("惊呆", R.drawable.lt_image_jingya);
        emojiKeywords.put("惊了", R.drawable.lt_image_jingya);
        emojiKeywords.put("再见", R.drawable.lt_image_zaijian);
        emojiKeywords.put("退了", R.drawable.lt_image_zaijian);
        emojiKeywords.put("灰灰", R.drawable.lt_image_zaijian);
        emojiKeywords.put("走啦", R.drawable.lt_image_zaijian);
        emojiKeywords.put("溜了", R.drawable.lt_image_zaijian);
        emojiKeywords.put("郁闷", R.drawable.lt_image_yumen);
        emojiKeywords.put("忧伤", R.drawable.lt_image_yumen);
        emojiKeywords.put("hello", R.drawable.lt_image_hi);
        emojiKeywords.put("你好", R.drawable.lt_image_hi);
        emojiKeywords.put("大家好", R.drawable.lt_image_hi);
        emojiKeywords.put("想哭", R.drawable.lt_image_ku);
        emojiKeywords.put("难过", R.drawable.lt_image_ku);
        emojiKeywords.put("难受", R.drawable.lt_image_ku);
        emojiKeywords.put("扎心", R.drawable.lt_image_ku);
        emojiKeywords.put("痛苦", R.drawable.lt_image_ku);
        emojiKeywords.put("心碎", R.drawable.lt_image_ku);
        emojiKeywords.put("圣诞快乐", R.drawable.lt_image_shengdanshu);

        random = new Random();

    }

    /**
     * 飘动的表情图片
     */
    static class FlyingSprite extends AppCompatImageView {
        /**
         * Both bounds come from getScreenHeight() when each sprite is built, so maxSpeed is always
         * 40/15, about 2.67 times minSpeed.
         */
        public final float maxSpeed = ScreenUtils.getScreenHeight() / 15.0f;
        public final float minSpeed = ScreenUtils.getScreenHeight() / 40.0f;
        public float speed;
        public float progress;// 0~1

        /**
         * launchFlyingSprites passes attrs as null and passes a drawable id taken from
         * emojiKeywords as imageId.
         */
        public FlyingSprite(Context context, AttributeSet attrs, int imageId) {
            super(context, attrs);

            setImageResource(imageId);
        }

    }
}
