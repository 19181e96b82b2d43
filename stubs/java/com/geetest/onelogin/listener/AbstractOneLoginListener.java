// Stand-in for GeeTest OneLogin's AbstractOneLoginListener (closed one-click login SDK, not served
// by the registry): the app's listener gets every result, success or failure, as JSON.
package com.geetest.onelogin.listener;

import org.json.JSONObject;

public abstract class AbstractOneLoginListener {
    public abstract void onResult(JSONObject jsonObject);
}
