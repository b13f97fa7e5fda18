/*
 * Stores text as a Spannable. When ellipsize is END, it redoes the end truncation after layout so
 * that text capped by maxLines ends with an ellipsis that fits the last visible line. The check is
 * posted so it runs once the layout and line count exist. It cuts the text at the start of the
 * last allowed line, ellipsizes only the remainder to the content width and sets the joined
 * result.
 */
package com.ralrelio.xiaodupi.view.widget;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

public class EllipseFixedEmojiTextView
  extends TextViewEllipseEndFixed
{
  public EllipseFixedEmojiTextView(Context paramContext)
  {
    super(paramContext);
  }
  
  public EllipseFixedEmojiTextView(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
  }
  
  public EllipseFixedEmojiTextView(Context paramContext, AttributeSet paramAttributeSet, int paramInt)
  {
    super(paramContext, paramAttributeSet, paramInt);
  }
  
  private void superSetText(CharSequence paramCharSequence)
  {
    super.setText(paramCharSequence);
  }
  
  @Override
  public void setText(CharSequence paramCharSequence, TextView.BufferType paramBufferType)
  {
    // The requested buffer type is ignored and the text is always stored as SPANNABLE.
    super.setText(paramCharSequence, TextView.BufferType.SPANNABLE);
    if (getEllipsize() == TextUtils.TruncateAt.END) {
      post(new Runnable()
      {
        @Override
        public final void run()
        {
          int i = EllipseFixedEmojiTextView.this.getMaxLines();
          // Runs only when a max line count is set and the text exceeds it. Example: maxLines 2
          // with 4 lines keeps line 1 and ellipsizes from line 2 onward to the text area width.
          if ((i > 0) && (EllipseFixedEmojiTextView.this.getLineCount() > i))
          {
            // keep the text before the last visible line and ellipsize the rest
            i = EllipseFixedEmojiTextView.this.getLayout().getLineStart(i - 1);
            // The width is the view width minus the compound padding. Example: width 300 with 10
            // padding on each side cuts the remainder to fit 280 pixels.
            Object localObject = TextUtils.ellipsize(EllipseFixedEmojiTextView.this.getText().subSequence(i, EllipseFixedEmojiTextView.this.getText().length()), EllipseFixedEmojiTextView.this.getPaint(), EllipseFixedEmojiTextView.this.getWidth() - EllipseFixedEmojiTextView.this.getCompoundPaddingLeft() - EllipseFixedEmojiTextView.this.getCompoundPaddingRight(), TextUtils.TruncateAt.END);
            SpannableStringBuilder localSpannableStringBuilder = new SpannableStringBuilder();
            localObject = localSpannableStringBuilder.append(EllipseFixedEmojiTextView.this.getText().subSequence(0, i)).append((CharSequence)localObject);
            EllipseFixedEmojiTextView.this.superSetText((CharSequence)localObject);
          }
        }
      });
    }
  }
}
