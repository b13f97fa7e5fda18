/*
 * Builds and animates one-line notice labels. One factory makes a prize-draw label that joins the
 * nickname, a fixed phrase and the prize content. Another makes a photo notice by filling a
 * nickname placeholder in the notice text. Each factory adds a centered label to the given
 * RelativeLayout and returns it. slideLabelIn and slideLabelOut move a label by 50 dp over 500 ms,
 * and the slide-out path removes the view when done.
 */
package unnamed;

import io.reactivex.disposables.CompositeDisposable;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralrelio.component.base.widget.textView.XDPTextView;
import com.ralrelio.xiaodupi.model.prizeDraw.NoticeBean;

public final class PrizeDrawNotices {

    public static String PHOTO_TYPE = "photofragment";
    public static String PRIZE_TYPE = "prizedraw";

    public static abstract interface Completion {

        void onComplete();

    }

    /**
     * The CompositeDisposable is created in the constructor so holders can add subscriptions to it
     * and dispose them together.
     */
    public CompositeDisposable subscriptions;

    String nicknamePlaceholder = "[nickname]";

    public PrizeDrawNotices() {
        this.subscriptions = new CompositeDisposable();
    }

    static TextView createPrizeDrawLabel(Context context, NoticeBean notice, RelativeLayout container) {
        TextView label = new TextView(context);
        label.setTypeface(FontManager.getInstance().loadTypeface(context));
        label.setTextColor(Color.parseColor("#F1A556"));
        label.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.0f);
        if (ScreenUtils.isPad(context)) {
            label.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0f);
        }
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        label.setLayoutParams(params);
        // The label is attached to the container before its text is set, and the layout params
        // center it there.
        container.addView(label);
        String nickname = notice.getName();
        String content = notice.getContent();
        SpannableString span = new SpannableString(nickname + "人品爆发抽中了" + content);
        // Colors only the fixed phrase, which is seven characters long and starts right after the
        // nickname. Example: a nickname of length 3 gives the span 3 to 10.
        span.setSpan(new ForegroundColorSpan(Color.parseColor("#393B5F")), nickname.length(), nickname.length() + 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        label.setText(span);
        return label;
    }

    static TextView createPhotoNoticeLabel(PrizeDrawNotices owner, Context context, NoticeBean notice, RelativeLayout container) {
        XDPTextView label = new XDPTextView(context);
        label.setTypeface(FontManager.getInstance().loadTypeface(context));
        label.setTextColor(Color.parseColor("#687492"));
        label.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0f);
        label.setShouldResize(true);
        if (ScreenUtils.isPad(context)) {
            label.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0f);
        }
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        label.setLayoutParams(params);
        container.addView(label);
        String nickname = notice.getName();
        // Every occurrence of the placeholder is replaced, then the first nickname.length
        // characters are colored; these are the nickname only when the placeholder starts the
        // text. Example: "[nickname] won" with nickname "Bo" becomes "Bo won", with characters 0
        // to 2 colored. No span is set when either string is empty.
        String content = notice.getContent().replace(owner.nicknamePlaceholder, nickname);
        SpannableString span = new SpannableString(content);
        if (nickname.length() > 0 && content.length() > 0) {
            span.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_photo_item_banner_notice)), 0, nickname.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        label.setText(span);
        return label;
    }

    static void slideLabelIn(Context context, View view) {
        // The label starts 50 dp below its final place and slides up to it over 500 ms.
        TranslateAnimation animation = new TranslateAnimation(0.0f, 0.0f, DensityUtil.dpToPx(context, 50.0f), 0.0f);
        animation.setDuration(500);
        view.setAnimation(animation);
        animation.start();
    }

    static void slideLabelOut(PrizeDrawNotices owner, Context context, RelativeLayout container, View view) {
        TranslateAnimation animation = new TranslateAnimation(0.0f, 0.0f, 0.0f, -DensityUtil.dpToPx(context, 50.0f));
        animation.setDuration(500);
        view.setAnimation(animation);
        animation.start();
        // The listener removes the view from the container when this animation ends, so each
        // slide-out also detaches the label.
        animation.setAnimationListener(new NoticeAnimationListener(owner, container, view));
    }

}
