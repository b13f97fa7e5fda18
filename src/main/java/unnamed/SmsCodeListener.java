/*
 * SmsCodeObserver calls this, on the main thread, with the code that SmsFilter found.
 */
package unnamed;

/**
 * Receives a verification code read from an incoming SMS.
 */
public interface SmsCodeListener {
    void onCodeReceived(String code);
}
