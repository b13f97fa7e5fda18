// Stand-in for AndroidAutoSize, which no registry serves: marks a page that keeps the screen's own density.
package me.jessyan.autosize.internal;

public interface CancelAdapt {
}
