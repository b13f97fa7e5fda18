// Stand-in for the Cocos2d-x engine, which is not here (its native core and scripts are not built): lets the app's code run; the engine's GL view.
package org.cocos2dx.lib;

import android.content.Context;
import android.opengl.GLSurfaceView;

public class Cocos2dxGLSurfaceView extends GLSurfaceView {
    /**
     * Unlike the engine's view, this view passes no touch or text input to the engine.
     */
    public Cocos2dxGLSurfaceView(Context context) {
        super(context);
        setEGLContextClientVersion(2);
    }
}
