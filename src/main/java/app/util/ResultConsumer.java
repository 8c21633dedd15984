/*
 * Subscription consumer tied to a Holder. On accept, a non-null holder is cast to DetailIndexTask,
 * so a holder of any other subclass throws ClassCastException.
 */
package app.util;

import app.ui.listener.DetailIndexTask;

import org.reactivestreams.Subscription;

import io.reactivex.functions.Consumer;

public final class ResultConsumer implements Consumer<Subscription> {
    private final Holder holder;

    public ResultConsumer(Holder holder) {
        this.holder = holder;
    }

    @Override
    public final void accept(Subscription t) {
        if (holder != null) {
            DetailIndexTask task = (DetailIndexTask) holder;
        }
    }
}
