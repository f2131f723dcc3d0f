/*
 * Adds no members of its own; all behavior comes from AbsWXCallbackActivity.
 */
package io.dcloud.uni35fe367.wxapi;

import io.dcloud.feature.oauth.weixin.AbsWXCallbackActivity;

public class WXEntryActivity extends AbsWXCallbackActivity{

}
