package app.util;

import app.ui.listener.DetailIndexTask;

import f.a.ResultEvent;

import io.reactivex.functions.Consumer;

/**
 * Same cast rule as the integer consumer: a non-null holder that is not a DetailIndexTask throws.
 */
public final class ResultConsumer implements Consumer<ResultEvent> {
    private final Holder holder;

    public ResultConsumer(Holder holder) {
        this.holder = holder;
    }

    @Override
    public final void accept(ResultEvent t) {
        if (holder != null) {
            DetailIndexTask task = (DetailIndexTask) holder;
        }
    }
}
