/*
 * RxJava error handler that logs every throwable it receives at error level through Timber and
 * does nothing else.
 */
package com.syvazo.ui.fragment;

import io.reactivex.functions.Consumer;

class ErrorConsumer implements Consumer<Throwable> {
    ErrorConsumer(CanvassMapFragment canvassMapFragment) {

    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        timber.log.Timber.e(throwable);
    }
}
