/*
 * Connects ViewUserQRActivity to its layout. Each field is looked up by id and cast to its
 * declared type, and the close icon and scanner area get click listeners that call CloseClick and
 * scannerClick. The two clickable views are kept here so unbind can detach their listeners; unbind
 * also nulls the activity's view fields and may run only once.
 */
package com.caltazo.ssp.qr;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caltazo.ssp.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ViewUserQRActivity_ViewBinding implements Unbinder {

    public ViewUserQRActivity target;

    public View closeIconView;

    public View qrCodeScannerView;

    public ViewUserQRActivity_ViewBinding(final ViewUserQRActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with this description when the id is missing from the layout, so
        // a renamed id fails at bind time instead of showing up later as a null field.
        view = Utils.findRequiredView(source, R.id.closeicon, "field 'closeIcon_' and method 'CloseClick'");
        target.closeIcon_ = Utils.castView(view, R.id.closeicon, "field 'closeIcon_'", ImageView.class);
        closeIconView = view;
        // The debouncing listener ignores clicks that arrive before the previous one has been
        // handled, so a double tap cannot call finish or start the scanner twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.CloseClick();
            }
        });
        target.userQRCode_ = Utils.findRequiredViewAsType(source, R.id.userQRCode, "field 'userQRCode_'", ImageView.class);
        target.userProfileIcon_ = Utils.findRequiredViewAsType(source, R.id.userProfilePic, "field 'userProfileIcon_'", CircleImageView.class);
        target.userName_ = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName_'", TextView.class);
        target.contactNumber_ = Utils.findRequiredViewAsType(source, R.id.contactNumber, "field 'contactNumber_'", TextView.class);
        target.locationName_ = Utils.findRequiredViewAsType(source, R.id.locationName, "field 'locationName_'", TextView.class);
        view = Utils.findRequiredView(source, R.id.qrCodeScanner, "field 'qrCodeScanner_' and method 'scannerClick'");
        target.qrCodeScanner_ = Utils.castView(view, R.id.qrCodeScanner, "field 'qrCodeScanner_'", ConstraintLayout.class);
        qrCodeScannerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.scannerClick();
            }
        });
    }

    @Override
    public void unbind() {
        ViewUserQRActivity target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.closeIcon_ = null;
        target.userQRCode_ = null;
        target.userProfileIcon_ = null;
        target.userName_ = null;
        target.contactNumber_ = null;
        target.locationName_ = null;
        target.qrCodeScanner_ = null;

        // Listeners are removed before the view references are dropped, so the views no longer
        // reach the activity through them.
        closeIconView.setOnClickListener(null);
        closeIconView = null;
        qrCodeScannerView.setOnClickListener(null);
        qrCodeScannerView = null;
    }
}
