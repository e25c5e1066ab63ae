// Stand-in for a Tapjoy placement: content is available as soon as it is requested over a connected
// network; the wall shows and closes at once, reporting show, then dismiss.
package com.tapjoy;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class TJPlacement {
    private final Context context;
    private final String name;
    private final TJPlacementListener listener;
    private boolean content;

    public TJPlacement(Context context, String name, TJPlacementListener listener) {
        this.context = context;
        this.name = name;
        this.listener = listener;
    }

    public String getName() {
        return name;
    }

    public void requestContent() {
        if (!Tapjoy.isConnected() || !a.a.a.a.a.e.a.a_2.a(context)) {
            listener.onRequestFailure(this, new TJError(-1, "No connection"));
            return;
        }
        // Both callbacks fire before this returns, unlike the real SDK, which answers later.
        content = true;
        listener.onRequestSuccess(this);
        listener.onContentReady(this);
    }

    public boolean isContentAvailable() {
        return content;
    }

    public boolean isContentReady() {
        return content;
    }

    public void showContent() {
        if (!content) {
            return;
        }
        content = false;
        listener.onContentShow(this);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onContentDismiss(TJPlacement.this);
            }
        });
    }
}
