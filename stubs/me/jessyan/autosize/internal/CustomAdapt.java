// Stand-in for AndroidAutoSize, which no registry serves: a page with its own design size.
package me.jessyan.autosize.internal;

public interface CustomAdapt {
    boolean isBaseOnWidth();

    float getSizeInDp();
}
