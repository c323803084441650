// Stand-in for com.facebook.CallbackManager (Facebook Login SDK; a plain sign-in stand-in):
// keeps the callbacks registered per request code and hands activity results to them.
package com.facebook;

import android.content.Intent;

public interface CallbackManager {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return new com.facebook.internal.CallbackManagerImpl();
        }
    }
}
