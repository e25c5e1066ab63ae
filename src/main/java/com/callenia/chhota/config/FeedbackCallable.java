/*
 * Defers a feedback call: call() returns api.reportFeedback with the map given at construction, so
 * the request is built only when ConfigManager.request invokes it.
 */
package com.callenia.chhota.config;

import java.util.Map;
import java.util.concurrent.Callable;

public final class FeedbackCallable implements Callable {
    final ConfigManager manager;
    final Map params;

    public FeedbackCallable(ConfigManager manager, Map params) {
        this.manager = manager;
        this.params = params;
    }

    @Override
    public final Object call() throws Exception {
        return manager.api.reportFeedback(params);
    }
}
