package app.util;

/**
 * Countdown receiver for AppUtils.countdown: each tick carries the seconds left as a Long.
 */
public abstract class CountdownCallback extends TickCallback {
}
