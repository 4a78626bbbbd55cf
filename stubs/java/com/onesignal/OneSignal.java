/*
 * Stand-in for the OneSignal 3 push SDK (its push services are not served): the builder that
 * MainActivity calls, registering for nothing.
 */
package com.onesignal;

import android.content.Context;

public final class OneSignal {

    public enum OSInFocusDisplayOption {
        Notification
    }

    private OneSignal() {
    }

    /**
     * The context is dropped here; OneSignal's own builder keeps it for init.
     */
    public static Builder startInit(Context context) {
        return new Builder();
    }

    public static final class Builder {
        public Builder inFocusDisplaying(OSInFocusDisplayOption displayOption) {
            return this;
        }

        public Builder unsubscribeWhenNotificationsAreDisabled(boolean unsubscribe) {
            return this;
        }

        public void init() {
        }
    }
}
