// Stand-in for the WeChat SDK's request base.
package com.tencent.mm.sdk.modelbase;

import android.os.Bundle;

public abstract class BaseReq {
    public abstract void toBundle(Bundle bundle);
}
