/*
 * Base page that adapts screen size by width through AutoSize. It sets its layout from getLayoutId
 * before super.onCreate so BackActivity can find its buttons, and binds ButterKnife views
 * afterwards.
 */
package unnamed;

import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import me.jessyan.autosize.internal.CustomAdapt;

/**
 * 按宽度做屏幕适配的页面基类
 */
public abstract class AutoSizeActivity extends BackActivity implements CustomAdapt {
    private Unbinder unbinder;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // A layout id of 0 skips setContentView, leaving the content to the subclass.
        if (getLayoutId() != 0)
            setContentView(getLayoutId());
        super.onCreate(savedInstanceState);
        unbinder = ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Assumes onCreate ran and set unbinder.
        unbinder.unbind();
    }

    @Override
    public boolean isBaseOnWidth() {
        return true;
    }

    @Override
    public float getSizeInDp() {
        return DisplayHolder.getSizeInDp();
    }

    protected abstract int getLayoutId();
}
