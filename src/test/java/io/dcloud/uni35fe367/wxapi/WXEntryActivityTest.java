/*
 * Checks that a WeChat login answer, packed into an intent the way the OpenSDK sends it, is handed
 * by WXEntryActivity to the static AbsWXCallbackActivity.loginHandler with its code, state and
 * errCode intact, and that the activity then finishes.
 */
package io.dcloud.uni35fe367.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import io.dcloud.feature.oauth.weixin.AbsWXCallbackActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    @Test
    public void weChatLoginAnswerReachesTheLoginAndClosesTheScreen() {
        List<BaseResp> answers = new ArrayList<>();
        // The handler must be set before the activity is built, because the test expects the
        // answer to be delivered while setup() runs.
        AbsWXCallbackActivity.loginHandler = new IWXAPIEventHandler() {
            @Override
            public void onReq(BaseReq req) {
            }

            @Override
            public void onResp(BaseResp resp) {
                answers.add(resp);
            }
        };
        SendAuth.Resp sent = new SendAuth.Resp();
        sent.code = "081code";
        sent.state = "login-7";

        // setup() drives the activity through creation and resume, so any delivery has happened by
        // the time get() returns.
        WXEntryActivity screen = Robolectric.buildActivity(WXEntryActivity.class,
                WeChatCallbackExample.intentFromWeChat(sent)).setup().get();

        assertEquals(1, answers.size());
        SendAuth.Resp got = (SendAuth.Resp) answers.get(0);
        assertEquals("081code", got.code);
        assertEquals("login-7", got.state);
        // errCode is never set on sent, so this expects its default to arrive as ERR_OK.
        assertEquals(BaseResp.ErrCode.ERR_OK, got.errCode);
        assertTrue(screen.isFinishing());
    }
}
