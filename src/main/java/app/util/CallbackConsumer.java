/*
 * Integer consumer tied to a Holder. For each value, a non-null holder is cast to DetailIndexTask,
 * so any other Holder subclass throws.
 */
package app.util;

import app.ui.listener.DetailIndexTask;

import io.reactivex.functions.Consumer;

public final class CallbackConsumer implements Consumer<Integer> {
    private final Holder holder;

    public CallbackConsumer(Holder holder) {
        this.holder = holder;
    }

    @Override
    public final void accept(Integer integer) {
        if (holder != null) {
            DetailIndexTask task = (DetailIndexTask) holder;
        }
    }
}
