package com.lorleria.purebook.util;

/**
 * Turns repeated presses into one: onPressed runs on the first press, onConfirmed once when the
 * press is dispatched; presses and dispatches in between are ignored.
 */
public class ClickDebouncer {
    public interface Callback {
        void onPressed();

        void onConfirmed();
    }

    private final Callback callback;
    private boolean pressed;

    public ClickDebouncer(Callback callback) {
        this.callback = callback;
    }

    public void onPress() {
        if (!pressed) {
            pressed = true;
            callback.onPressed();
        }
    }

    public void tryDispatch() {
        if (pressed) {
            pressed = false;
            callback.onConfirmed();
        }
    }
}
