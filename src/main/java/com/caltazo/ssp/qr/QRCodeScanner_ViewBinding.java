/*
 * Binds QRCodeScanner's scanner view and makes a tap on it restart the camera preview; unbind
 * clears both the field and the listener. ButterKnife.bind in the activity finds this class by its
 * name.
 */
package com.caltazo.ssp.qr;

import android.view.View;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.budiyev.android.codescanner.CodeScannerView;
import com.caltazo.ssp.R;

public class QRCodeScanner_ViewBinding implements Unbinder
{
    public QRCodeScanner target;

    public View viewScannerView;

    public QRCodeScanner_ViewBinding(final QRCodeScanner target, View source)
    {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.scannerView, "field 'scannerView' and method 'scannerViewClick'");
        target.scannerView = Utils.castView(view, R.id.scannerView, "field 'scannerView'", CodeScannerView.class);
        viewScannerView = view;
        // The tap reads target.codeScanner at click time. onCreate assigns it right after binding,
        // so this constructor must not touch it.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View view)
            {
                target.codeScanner.startPreview();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind()
    {
        QRCodeScanner target = this.target;
        // target is cleared first, so a second unbind throws instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.scannerView = null;

        // Removing the listener drops the view's reference to the listener that captures the
        // activity.
        viewScannerView.setOnClickListener(null);
        viewScannerView = null;
    }
}
