/*
 * Shows an icon and a message that describe why a request failed. The constructor inflates the
 * error layout into this view and binds the image and text fields, and setErrorType then picks the
 * pair from the error's code and cause.
 */
package com.ralrelio.xiaodupi.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrelio.xiaodupi.R;

import unnamed.NetworkErrors;

public class NetworkErrorView extends RelativeLayout {
    @BindView(R.id.errorImg)
    ImageView errorImg;
    @BindView(R.id.errorTextView)
    TextView errorTextView;


    public NetworkErrorView(Context context) {
        this(context, null);
    }

    public NetworkErrorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NetworkErrorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rootView = inflater.inflate(R.layout.network_error_layout, this, true);
        ButterKnife.bind(this,rootView);
    }

    public ImageView getErrorImg() {
        return errorImg;
    }

    public TextView getErrorTextView() {
        return errorTextView;
    }

    /**
     * The checks run in order. Code 201 or 404 leaves the current image and text unchanged, code
     * -2 shows the no-connection pair, a ServiceException cause shows the busy message, and
     * anything else shows the generic failure message. For example, code 500 with a
     * ServiceException cause gets system_error with system_busy.
     */
    public void setErrorType(NetworkErrors.RequestError retrofitError) {
        if (retrofitError.code == 201
                || retrofitError.code == 404) {

        } else if (isNetworkError(retrofitError)) {
            errorImg.setImageResource(R.drawable.error_icon);
            errorTextView.setText(getResources().getString(R.string.no_network_connection));

        } else if (retrofitError.getCause() instanceof NetworkErrors.ServiceException) {
            errorImg.setImageResource(R.drawable.system_error);
            errorTextView.setText(getResources().getString(R.string.system_busy));

        } else {
            errorImg.setImageResource(R.drawable.system_error);
            errorTextView.setText(getResources().getString(R.string.system_failed));
        }
    }

    /**
     * 网络错误类型
     */
    private boolean isNetworkError(NetworkErrors.RequestError error) {
        // Only code -2 counts as a network error.
        if (error.code == -2) {
            return true;
        }
        return false;
    }
}
