/*
 * Draws a chat row for a message flagged as a violation, and picks the warning by who sent it. The
 * sender sees a plain warning, with the mute length when one is set. A peer's message gets a
 * styled notice with two tappable spans: one opens an article page, the other confirms and then
 * reports the target id. Every call to setData sets the visibility of both warning views, so a
 * reused row never shows the other branch's view.
 */
package com.ralrelio.xiaodupi.controller.main.chat.view;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;

import butterknife.BindView;

import com.ralrelio.component.base.widget.textView.XDPTextView;
import com.ralrelio.xiaodupi.controller.im.model.DPMessage;
import com.ralrelio.xiaodupi.model.chat.IMReportItem;

import unnamed.R;
import unnamed.DialogUtils;
import unnamed.ReportHelper;
import unnamed.Reportable;
import unnamed.UrlRouter;

public class ChatIllegalView extends ChatBaseView {
    @BindView(R.id.warn_view)
    View warnView;
    @BindView(R.id.tv_warn)
    XDPTextView tvWarn;
    @BindView(R.id.tv_other_warn)
    XDPTextView tvOtherWarn;

    public ChatIllegalView(Context context) {
        super(context);
    }

    @Override
    protected int getResId() {
        return R.layout.list_item_station_chat_illegal_message;
    }

    @Override
    public void setData(final DPMessage message) {
        super.setData(message);
        // Own messages show the plain warning and hide the peer notice; the else branch does the
        // reverse.
        if (message.isSelfSend()) {
            warnView.setVisibility(VISIBLE);
            tvOtherWarn.setVisibility(GONE);
            // Null content, or a forbidden-hour count of zero or less, falls to the wording with
            // no mute length; a count of 24 is put straight into the text.
            if (message.getMsgContent()!=null && message.getMsgContent().getForbiddenHour()>0) {
                tvWarn.setText("警告：因检测到你发送违规消息，已被禁言" + message.getMsgContent().getForbiddenHour() + "小时，\n请注意你的言行。");
            } else {
                tvWarn.setText("警告：因检测到你发送违规消息，已被系统过滤，\n请注意你的言行，保持网络环境健康文明。");
            }
        } else {
            warnView.setVisibility(GONE);
            ClickableSpan reportClick = new ClickableSpan() {
                @Override
                public void onClick(View v) {
                    // Reporting needs a second confirmation, and only the positive button runs the
                    // report, with type GO_CHAT and the message's target id.
                    DialogUtils.showConfirmDialog(getContext(), "", "确定举报该用户吗", "确定", "取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ReportHelper.report(getContext(), new Reportable() {
                                @Override
                                public String getReportType() {
                                    return IMReportItem.IMReportType.GO_CHAT.toString();
                                }

                                @Override
                                public String getReportId() {
                                    return message.getTargetId();
                                }
                            });
                        }
                    });
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(Color.parseColor("#FFFF8C6A"));//设置字体颜色
                    ds.setUnderlineText(false); //去掉下划线
                }
            };
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    UrlRouter.openUrl(context,"http://www.chat-app.example/act/activity/artical?id=988&moreBtn=hidden",null);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(Color.WHITE);//设置字体颜色
                    ds.setUnderlineText(true);
                }
            };
            // The span offsets below fit this exact string, so any edit to the text means counting
            // them again.
            String warnText = "《网络自我保护手册》提醒：对方因发送\n违规消息，已被系统过滤，若收到过\n违规消息，请 举报TA";
            SpannableString ss = new SpannableString(warnText);
            // Index 43 to the end (the length is 47) covers the trailing 举报TA, so the space before
            // it does not respond to taps.
            ss.setSpan(reportClick, 43, ss.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            // The end is exclusive: indices 1 to 8 are the eight characters of the handbook title,
            // so both bracket marks stay outside the link.
            ss.setSpan(clickableSpan, 1, 9, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            // Without LinkMovementMethod the text view would not pass taps to the ClickableSpans.
            tvOtherWarn.setMovementMethod(LinkMovementMethod.getInstance());
            tvOtherWarn.setText(ss);
            tvOtherWarn.setVisibility(VISIBLE);
        }
    }
}
