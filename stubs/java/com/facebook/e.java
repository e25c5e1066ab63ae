// Stand-in for the Facebook SDK's callback manager: takes the activity results.
package com.facebook;

import android.content.Intent;

public interface e {
    boolean a(int requestCode, int resultCode, Intent data);
}
