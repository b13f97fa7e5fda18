package com.ralrelio.xiaodupi.utils.filter;

public class GPUImageNativeLibrary {

    static {
        // Runs once, when the class is initialised. Until the library is loaded, the native
        // methods below cannot be called.
        System.loadLibrary("gpuimage-library");
    }

    /**
     * YUV转RGBA
     * @param yuvs yuv数据
     * @param width 图片的宽度
     * @param height 图片的高度
     * @param rgbs RGBA数组
     */
    public static native void YUVtoRBGA(byte[] yuvs, int width, int height, int[] rgbs);

    /**
     * YUV转ARGB
     * @param yuvs yuv数据
     * @param width 图片的宽度
     * @param height 图片的高度
     * @param rgbs ARGB数组
     */
    public static native void YUVtoARBG(byte[] yuvs, int width, int height, int[] rgbs);
}
