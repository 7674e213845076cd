// Stand-in for the WeChat SDK's factory: the WeChat app counts as installed when package
// com.tencent.mm is; sendReq hands the request to that package as intent extras.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class WXAPIFactory {
    private static final String WECHAT = "com.tencent.mm";

    /**
     * The appId argument is ignored; unlike the WeChat SDK, only the id given to registerApp,
     * which always succeeds, is sent.
     */
    public static IWXAPI createWXAPI(final Context context, String appId) {
        return new IWXAPI() {
            private String registered;

            @Override
            public boolean isWXAppInstalled() {
                try {
                    context.getPackageManager().getPackageInfo(WECHAT, 0);
                    return true;
                } catch (PackageManager.NameNotFoundException e) {
                    return false;
                }
            }

            @Override
            public boolean registerApp(String appId) {
                registered = appId;
                return true;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                if (registered == null || !isWXAppInstalled()) {
                    return false;
                }
                Bundle bundle = new Bundle();
                req.toBundle(bundle);
                context.startActivity(new Intent().setPackage(WECHAT).putExtras(bundle)
                        .putExtra("appid", registered).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                return true;
            }
        };
    }
}
