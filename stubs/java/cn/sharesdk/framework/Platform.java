// Stand-in for ShareSDK (cn.sharesdk): one sign-in platform; its account comes only from ShareSDK.setTestAccount.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;

/**
 * authorize() and showUser() answer on the main thread: onComplete with the account (the db then
 * exports it), or onError when no account was given to this platform.
 */
public class Platform {
    private static final int ACTION_AUTHORIZE = 1;
    private static final int ACTION_USER_INFO = 8;

    private final String mName;
    private final PlatformDb mDb = new PlatformDb();
    private PlatformActionListener mListener;
    private boolean mAuthValid;

    Platform(String name) {
        mName = name;
    }

    public PlatformDb getDb() {
        return mDb;
    }

    /**
     * The platform's client counts as present when an account was given to it.
     */
    public boolean isClientValid() {
        return ShareSDK.getTestAccount(mName) != null;
    }

    public boolean isAuthValid() {
        return mAuthValid;
    }

    public void removeAccount(boolean removeCookie) {
        mAuthValid = false;
        mDb.setData(null);
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        mListener = listener;
    }

    // 无客户端可切换，接受即可
    public void SSOSetting(boolean disable) {
    }

    public void authorize() {
        signIn(ACTION_AUTHORIZE);
    }

    /**
     * Signs in if needed and gives the signed-in user's data; account is null for oneself.
     */
    public void showUser(String account) {
        signIn(ACTION_USER_INFO);
    }

    private void signIn(final int action) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                PlatformActionListener listener = mListener;
                String data = ShareSDK.getTestAccount(mName);
                if (data == null) {
                    if (listener != null) {
                        listener.onError(Platform.this, action, new Throwable(mName + " 授权失败：没有可登录的账号"));
                    }
                    return;
                }
                HashMap<String, Object> res = new HashMap<>();
                try {
                    JSONObject json = new JSONObject(data);
                    Iterator<String> keys = json.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        res.put(key, json.get(key));
                    }
                } catch (JSONException e) {
                    if (listener != null) {
                        listener.onError(Platform.this, action, e);
                    }
                    return;
                }
                mAuthValid = true;
                mDb.setData(data);
                if (listener != null) {
                    listener.onComplete(Platform.this, action, res);
                }
            }
        });
    }
}
