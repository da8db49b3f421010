/*
 * Observer that ignores every item, completion and error, for subscriptions whose outcome is not
 * needed.
 */
package app.course.content;

import rxobservers.BaseDisposableObserver;

public final class NoOpSubscriber extends BaseDisposableObserver {
        @Override
        public final void onComplete() {
        }

        @Override
        public final void onNext(Object t) {
        }

        @Override
        public final void onError(Throwable e) {
        }
    }
