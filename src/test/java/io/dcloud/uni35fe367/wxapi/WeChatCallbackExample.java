/*
 * Runs WXEntryActivity once on an answer built from system properties and prints what the login
 * handler receives, for manual trials rather than assertions. intentFromWeChat, also used by
 * WXEntryActivityTest, has the OpenSDK build the intent, takes it from Robolectric's record of
 * started activities instead of launching anything, and adds the token extra. run() installs a
 * printing loginHandler first, then builds the activity.
 */
package io.dcloud.uni35fe367.wxapi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import io.dcloud.feature.oauth.weixin.AbsWXCallbackActivity;
import io.dcloud.uni35fe367.BuildConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Does the host's part: WeChat answers a login with the code, state and errCode given as system properties,
 * and the runtime's WeChat login prints what reaches it.
 * mvn -q test -Dtest=WeChatCallbackExample -Dcode=... -Dstate=... -DerrCode=0
 */
@RunWith(RobolectricTestRunner.class)
public class WeChatCallbackExample {

    /** The intent WeChat sends to WXEntryActivity with its answer, made by the OpenSDK itself. */
    static Intent intentFromWeChat(BaseResp resp) {
        Bundle bundle = new Bundle();
        // toBundle writes the answer's fields, including its type, into the bundle that the
        // receiving side reads back.
        resp.toBundle(bundle);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = BuildConfig.APPLICATION_ID;
        args.targetClassName = BuildConfig.APPLICATION_ID + ".wxapi.WXEntryActivity";
        args.bundle = bundle;
        Application app = RuntimeEnvironment.getApplication();
        // Under Robolectric no activity really starts; the shadow application records the intent,
        // which the next line takes, and getNextStartedActivity returns null if nothing was
        // recorded.
        MMessageActV2.send(app, args);
        Intent intent = shadowOf(app).getNextStartedActivity();
        intent.putExtra(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        return intent;
    }

    @Test
    public void run() {
        AbsWXCallbackActivity.loginHandler = new IWXAPIEventHandler() {
            @Override
            public void onReq(BaseReq req) {
                System.out.println("request type=" + req.getType());
            }

            @Override
            public void onResp(BaseResp resp) {
                // The cast assumes every answer is a SendAuth.Resp; any other answer type throws
                // ClassCastException here.
                SendAuth.Resp auth = (SendAuth.Resp) resp;
                // print rather than println, so the finished flag printed at the end of run()
                // completes this same line.
                System.out.print("answer type=" + resp.getType() + " errCode=" + resp.errCode
                        + " code=" + auth.code + " state=" + auth.state);
            }
        };
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = System.getProperty("code", "");
        resp.state = System.getProperty("state", "");
        // A non-numeric errCode makes parseInt throw NumberFormatException before any activity is
        // built.
        resp.errCode = Integer.parseInt(System.getProperty("errCode", "0"));
        WXEntryActivity screen = Robolectric.buildActivity(WXEntryActivity.class, intentFromWeChat(resp))
                .setup().get();
        System.out.println(" finished=" + screen.isFinishing());
    }
}
