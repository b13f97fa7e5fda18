/*
 * Sets up an off-screen OpenGL ES 2.0 rendering target. The constructor initializes the default
 * EGL display and picks an RGBA 8-bit configuration with no depth or stencil buffer. It then
 * creates an ES 2 context and a pbuffer surface of the requested size, and makes both current on
 * the calling thread. EGL binds a current context to one thread, so GL calls through the stored GL
 * object belong on the thread whose name is recorded at the end.
 */
package unnamed;

import android.graphics.Bitmap;
import android.opengl.EGL14;
import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;
import javax.microedition.khronos.opengles.GL10;

public final class EglOffscreenSurface {

    Bitmap bitmap;
    EGL10 egl;
    EGLDisplay display;
    EGLConfig config;
    EGLConfig[] configs;
    EGLContext eglContext;
    EGLSurface surface;
    GL10 gl;
    GLSurfaceView.Renderer renderer;
    String threadName;
    int width, height;

    public EglOffscreenSurface(int width, int height) {
        this.width = width;
        this.height = height;

        // Pbuffer size attributes, given as key/value pairs ended by EGL_NONE, are passed to
        // eglCreatePbufferSurface below.
        int attributes[] = { EGL14.EGL_WIDTH, this.width, EGL14.EGL_HEIGHT, this.height, EGL14.EGL_NONE };

        int[] version = new int[2]; // receives the major and minor EGL version.

        this.egl = (EGL10) EGLContext.getEGL();
        this.display = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
        egl.eglInitialize(display, version);

        //Choose a configuration.
        int[] configAttrs = {
                EGL14.EGL_DEPTH_SIZE, 0,
                EGL14.EGL_STENCIL_SIZE, 0,
                EGL14.EGL_RED_SIZE, 8,
                EGL14.EGL_GREEN_SIZE, 8,
                EGL14.EGL_BLUE_SIZE, 8,
                EGL14.EGL_ALPHA_SIZE, 8,
                EGL14.EGL_RENDERABLE_TYPE,
                EGL14.EGL_OPENGL_ES2_BIT,
                EGL14.EGL_NONE
        };

        int[] num_config = new int[1];
        // The first call passes a null array only to learn how many configurations match, so the
        // array below can be sized exactly. The second call fills that array.
        egl.eglChooseConfig(display, configAttrs, null, 0, num_config);

        int numConfigs = num_config[0];

        this.configs = new EGLConfig[numConfigs];
        egl.eglChooseConfig(display, configAttrs, configs, numConfigs, num_config);

        this.config = configs[0];
        // Client version 2 in this attribute list gives an ES 2 context, which matches the ES2
        // renderable bit requested in the config.
        this.eglContext = egl.eglCreateContext(display, config, EGL10.EGL_NO_CONTEXT, new int[] { EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE });
        this.surface = egl.eglCreatePbufferSurface(display, config, attributes);
        egl.eglMakeCurrent(display, surface, surface, eglContext);

        this.gl = (GL10) eglContext.getGL();
        this.threadName = Thread.currentThread().getName();
    }

}
