// Stand-in for the Cocos2d-x engine's activity (the engine is not to be had here): the content is the
// view that onCreateView() makes, and the GL thread is a single background thread.
package org.cocos2dx.lib;

import android.app.Activity;
import android.opengl.GLSurfaceView;
import android.os.Bundle;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;

public abstract class Cocos2dxActivity extends Activity {
    private static final ExecutorService GL_THREAD = Executors.newSingleThreadExecutor();

    /** Red, green, blue, alpha, depth and stencil sizes of the GL surface. */
    protected int[] mGLContextAttrs = {5, 6, 5, 0, 16, 8};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(onCreateView());
    }

    public Cocos2dxGLSurfaceView onCreateView() {
        return new Cocos2dxGLSurfaceView(this);
    }

    public void runOnGLThread(Runnable runnable) {
        GL_THREAD.execute(runnable);
    }

    /** Picks the first EGL config with at least the asked sizes. */
    public class Cocos2dxEGLConfigChooser implements GLSurfaceView.EGLConfigChooser {
        private final int[] attributes;

        public Cocos2dxEGLConfigChooser(int[] glContextAttrs) {
            attributes = new int[] {EGL10.EGL_RED_SIZE, glContextAttrs[0], EGL10.EGL_GREEN_SIZE, glContextAttrs[1],
                    EGL10.EGL_BLUE_SIZE, glContextAttrs[2], EGL10.EGL_ALPHA_SIZE, glContextAttrs[3],
                    EGL10.EGL_DEPTH_SIZE, glContextAttrs[4], EGL10.EGL_STENCIL_SIZE, glContextAttrs[5], EGL10.EGL_NONE};
        }

        @Override
        public EGLConfig chooseConfig(EGL10 egl, EGLDisplay display) {
            EGLConfig[] configs = new EGLConfig[1];
            int[] count = new int[1];
            // Takes only an exact match and gives null otherwise; the engine's chooser retries
            // weaker configs.
            return egl.eglChooseConfig(display, attributes, configs, 1, count) && count[0] > 0 ? configs[0] : null;
        }
    }
}
