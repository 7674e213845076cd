// Stand-in for the Umeng push SDK (a push service is not rebuilt): it does nothing.
package com.umeng.message;

import android.content.Context;

public class PushAgent {
    public static PushAgent getInstance(Context context) {
        return new PushAgent();
    }

    public void onAppStart() {
    }
}
