// Stand-in for the Facebook SDK's share dialog: starts the host's share screen for a result with
// the content as extras ("title", "description", "image", "link"); OK is done, CANCELED is
// cancelled, anything else an error.
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;

import com.facebook.b.f;
import com.facebook.h;
import com.facebook.share.model.ShareLinkContent;

public final class c_2 {
    public static final String ACTION_SHARE = "com.facebook.share.SHARE";
    private final Activity activity;

    public c_2(Activity activity) {
        this.activity = activity;
    }

    public void a(f callbackManager, final h callback) {
        callbackManager.b(f.b_2.Share.a(), new f.a() {
            @Override
            public boolean a(int resultCode, Intent data) {
                if (resultCode == Activity.RESULT_OK) {
                    callback.a(data);
                } else if (resultCode == Activity.RESULT_CANCELED) {
                    callback.a();
                } else {
                    callback.b();
                }
                return true;
            }
        });
    }

    public void b(ShareLinkContent content) {
        Intent intent = new Intent(ACTION_SHARE)
                .putExtra("title", content.g)
                .putExtra("description", content.f)
                .putExtra("image", String.valueOf(content.h))
                .putExtra("link", String.valueOf(content.a));
        activity.startActivityForResult(intent, f.b_2.Share.a());
    }
}
