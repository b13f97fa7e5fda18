/*
 * Switches a panel between a grid of apps (ToolbarPlugin) and a speech recognizer view.
 * Recognition starts when the speech side is shown and stops when the grid is shown or the panel
 * itself is hidden. The public fields appsGridView and speechView are not assigned in this class,
 * so callers set them before setStatus; appsGridView is used there without a null check. App
 * clicks are passed on to the listener given to setOnAppsClickListener.
 */
package com.ralrelio.xiaodupi.view.newKeyboard.zzkeyboard;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.ralrelio.xiaodupi.controller.main.chat.view.IMSpeechRecognizerView;

import unnamed.ToolbarPlugin;

public class ChatFuncLayout extends RelativeLayout implements ToolbarPlugin.OnAppClickListener {
    public ToolbarPlugin appsGridView;
    public IMSpeechRecognizerView speechView;
    public IMSpeechRecognizerView.OnUpdateUiListener updateUiListener;
    public ToolbarPlugin.OnAppClickListener appsClickListener;
    private int status = 0; // 0为apps主菜单，1为语音


    public ChatFuncLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    public ChatFuncLayout(@NonNull Context context) {
        this(context, null);
    }

    /**
     * Reached only from the one-argument constructor, which passes a null AttributeSet.
     */
    private ChatFuncLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setOnAppsClickListener(ToolbarPlugin.OnAppClickListener listener) {
        appsClickListener = listener;
    }


    public ToolbarPlugin getSimpleAppsGridView() {
        return appsGridView;
    }

    public void setOnUpdateUiListener(IMSpeechRecognizerView.OnUpdateUiListener listener) {
        updateUiListener = listener;
    }

    /**
     * @param status 0为功能的网格，1为语音， 默认0
     */
    public final void setStatus(int status) {
        // The value is stored as given, but only 1 selects speech; any other value, such as 2,
        // takes the grid branch.
        this.status = status;
        // Making the panel visible stops nothing, because the override below stops recognition
        // only for non-visible values.
        setVisibility(VISIBLE);
        switch (status) {
            case 1:
                if (speechView != null) {
                    speechView.setVisibility(VISIBLE);
                }
                // Throws if appsGridView has not been assigned.
                appsGridView.setVisibility(GONE);
                if (speechView != null) {
                    speechView.startRecognition();
                }
                break;
            default:
                if (speechView != null) {
                    speechView.setVisibility(GONE);
                }
                appsGridView.setVisibility(VISIBLE);
                stopSpeechView();
                break;
        }
    }

    public int getStatus() {
        return status;
    }

    private void stopSpeechView() {
        if (speechView != null) {
            speechView.stopRecognition();
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // GONE and INVISIBLE both stop recognition, so a hidden panel keeps no recognizer running;
        // status is left as it was.
        if (visibility != VISIBLE) {
            stopSpeechView();
        }
    }

    @Override
    public final void onAppClick(String s) {
        if (appsClickListener != null) {
            appsClickListener.onAppClick(s);
        }
    }
}
