/*
 * Has no fields, so all instances are alike and only the type matters.
 */
package unnamed;

/**
 * Marker event with no payload, asking web views to reload.
 */
public class PhoneBindSuccessEvent {
    public PhoneBindSuccessEvent() {
    }
}
