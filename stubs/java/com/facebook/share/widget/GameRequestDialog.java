// Stand-in for the Facebook SDK's game request dialog: starts the host's request screen for a
// result with the content as extras ("title", "message", "filters").
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;

import com.facebook.internal.CallbackManagerImpl;
import com.facebook.share.model.GameRequestContent;

public final class GameRequestDialog {
    public static final String ACTION_GAME_REQUEST = "com.facebook.share.GAME_REQUEST";
    private final Activity activity;

    public GameRequestDialog(Activity activity) {
        this.activity = activity;
    }

    public void show(GameRequestContent content) {
        Intent intent = new Intent(ACTION_GAME_REQUEST)
                .putExtra("title", content.getTitle())
                .putExtra("message", content.getMessage())
                .putExtra("filters", String.valueOf(content.getFilters()));
        activity.startActivityForResult(intent, CallbackManagerImpl.RequestCodeOffset.GameRequest.toRequestCode());
    }
}
