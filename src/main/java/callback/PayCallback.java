package callback;

/**
 * Receives the pay choice or pay data as a string. Callers use onPay or onResult, and screens
 * override whichever of the four names they use: each default forwards to the next, ending at
 * onPayResult, so the one overridden receives the call.
 */
public interface PayCallback {

    default void onPay(String result) {
        onResult(result);
    }

    default void onResult(String result) {
        onSelected(result);
    }

    default void onSelected(String result) {
        onPayResult(result);
    }

    default void onPayResult(String result) {
    }
}
