/*
 * Callback pair for AppUtils.countdown: onTick receives the seconds left, and onFinish runs at
 * zero.
 */
package app.util;

public abstract class TickCallback<T> {
    public abstract void onTick(T time);
    public abstract void onFinish();
}
