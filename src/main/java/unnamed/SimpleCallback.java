/*
 * Single hook ImageLoadTask calls once the Glide request is configured, just before starting it.
 */
package unnamed;

public interface SimpleCallback {

    void onReady();
}
