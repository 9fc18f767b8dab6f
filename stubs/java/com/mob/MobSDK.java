// Stand-in for MobSDK (com.mob): init and the privacy-policy grant report.
package com.mob;

import android.content.Context;

public class MobSDK {
    private static Context sContext;

    public static void init(Context context) {
        sContext = context;
    }

    /**
     * Answers at once: onComplete(null) after init, onFailure before it.
     */
    public static void submitPolicyGrantResult(boolean granted, OperationCallback<Void> callback) {
        if (sContext == null) {
            if (callback != null) {
                callback.onFailure(new IllegalStateException("MobSDK.init was not called"));
            }
            return;
        }
        if (callback != null) {
            callback.onComplete(null);
        }
    }
}
