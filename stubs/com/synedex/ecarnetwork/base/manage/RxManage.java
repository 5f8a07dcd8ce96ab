/*
 * Stand-in for the maker's network library (com.synedex.ecarnetwork): keeps a presenter's
 * subscriptions so they can be ended together.
 */
package com.synedex.ecarnetwork.base.manage;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class RxManage {
    private CompositeSubscription subscriptions = new CompositeSubscription();

    public void add(Subscription subscription) {
        if (subscription != null) {
            subscriptions.add(subscription);
        }
    }

    /** Unsubscribes everything added so far; the manager can be used again afterwards. */
    public void clear() {
        subscriptions.clear();
    }
}
