// Stand-in for com.budiyev.android:code-scanner (not served): the decode result callback.
package com.budiyev.android.codescanner;

import com.google.zxing.Result;

public interface DecodeCallback {
    void onDecoded(Result result);
}
