/*
 * Carries no data; subscribers react to the type alone.
 */
package unnamed;

/**
 * Marker event with no payload, posted when phone binding changes.
 */
public class PhoneBindEvent {
    public PhoneBindEvent() {
    }
}
