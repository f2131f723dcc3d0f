/*
 * Stand-in for the app runtime's AbsWXCallbackActivity. The runtime is the host program and is not rebuilt
 * here: this plain stand-in only lets the app's WXEntryActivity run. It hands what WeChat sends, through the
 * real WeChat OpenSDK, to the runtime's WeChat login, which the runtime sets as loginHandler.
 */
package io.dcloud.feature.oauth.weixin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public abstract class AbsWXCallbackActivity extends Activity implements IWXAPIEventHandler {

    /** The runtime's WeChat login, set by the runtime. */
    public static IWXAPIEventHandler loginHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handle(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handle(intent);
    }

    private void handle(Intent intent) {
        WXAPIFactory.createWXAPI(this, null, false).handleIntent(intent, this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
        if (loginHandler != null) {
            loginHandler.onReq(req);
        }
    }

    @Override
    public void onResp(BaseResp resp) {
        if (loginHandler != null) {
            loginHandler.onResp(resp);
        }
    }
}
