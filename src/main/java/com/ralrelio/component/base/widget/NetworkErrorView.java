/*
 * Error placeholder view that inflates its layout, binds the image and text through ButterKnife,
 * and picks a picture and message from a request error's code and cause.
 */
package com.ralrelio.component.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import unnamed.R;
import unnamed.BaseHttpClient;

/**
 * common network error icon view
 */

public class NetworkErrorView extends RelativeLayout {


    @BindView(R.id.error_img)
    ImageView errorImg;
    @BindView(R.id.error_text)
    TextView errorTextView;

    public NetworkErrorView(Context context) {
        this(context, null);
    }

    public NetworkErrorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NetworkErrorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ((LayoutInflater) context.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.view_netword_error, this, true);
        // Binding fills errorImg and errorTextView, which setErrorType needs, so it must follow
        // inflation.
        ButterKnife.bind(this);

    }

    public ImageView getErrorImg() {
        return errorImg;
    }

    public TextView getErrorTextView() {
        return errorTextView;
    }

    /**
     * requestError must not be null. Codes 404 and 201 leave the image and text as they were; -2
     * shows the disconnected picture; any other code shows the server picture, with the server
     * message only when the cause is an HttpStatusException and the general network message
     * otherwise.
     */
    public void setErrorType(BaseHttpClient.RequestError requestError) {
        if (requestError.code == 404 || requestError.code == 201) {
        } else if (requestError.code == -2) {
            errorImg.setImageResource(R.drawable.network_discoonected_img);
            errorTextView.setText(getResources().getString(R.string.base_error_network_disconnect));
        } else {
            if (requestError.getCause() instanceof BaseHttpClient.HttpStatusException) {
                errorImg.setImageResource(R.drawable.network_server_problem_img);
                errorTextView.setText(getResources().getString(R.string.base_error_server));
            } else {
                errorImg.setImageResource(R.drawable.network_server_problem_img);
                errorTextView.setText(getResources().getString(R.string.base_error_network));
            }
        }
    }
}
