/*
 * Binds the eight views of ViewTeamQRActivity and wires two clicks: the close icon finishes the
 * activity and the scanner area opens QRCodeScanner. unbind clears every bound field and both
 * listeners. ButterKnife.bind in the activity locates this class by its name.
 */
package com.caltazo.ssp.qr;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caltazo.ssp.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ViewTeamQRActivity_ViewBinding implements Unbinder
{
    public ViewTeamQRActivity target;

    public View viewCloseIcon;

    public View viewQrCodeScanner;

    public ViewTeamQRActivity_ViewBinding(final ViewTeamQRActivity target, View source)
    {
        this.target = target;

        View view;
        // findRequiredView throws if the layout lacks this id, so a layout change must keep every
        // id used here. castView throws if the view is not an ImageView.
        view = Utils.findRequiredView(source, R.id.closeicon, "field 'closeIcon_' and method 'CloseClick'");
        target.closeIcon_ = Utils.castView(view, R.id.closeicon, "field 'closeIcon_'", ImageView.class);
        viewCloseIcon = view;
        // DebouncingOnClickListener drops a repeat tap that arrives before the previous one has
        // been handled.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View view)
            {
                target.finish();
            }
        });
        // The remaining display views get no click handler; each is looked up and cast, and a
        // missing id or wrong type throws.
        target.teamQRCode_ = Utils.findRequiredViewAsType(source, R.id.teamqrcode, "field 'teamQRCode_'", ImageView.class);
        target.profileTeamIcon_ = Utils.findRequiredViewAsType(source, R.id.teamprofilePic, "field 'profileTeamIcon_'", CircleImageView.class);
        target.teamName_ = Utils.findRequiredViewAsType(source, R.id.teamName, "field 'teamName_'", TextView.class);
        target.sportName_ = Utils.findRequiredViewAsType(source, R.id.sportName, "field 'sportName_'", TextView.class);
        target.locationName_ = Utils.findRequiredViewAsType(source, R.id.locationName, "field 'locationName_'", TextView.class);
        target.teamOwnerName_ = Utils.findRequiredViewAsType(source, R.id.TeamOwnerName, "field 'teamOwnerName_'", TextView.class);
        view = Utils.findRequiredView(source, R.id.qrCodeScanner, "field 'qrCodeScanner_' and method 'scannerClick'");
        target.qrCodeScanner_ = Utils.castView(view, R.id.qrCodeScanner, "field 'qrCodeScanner_'", ConstraintLayout.class);
        viewQrCodeScanner = view;
        // Each tap starts a new QRCodeScanner activity through an explicit Intent, with rapid
        // repeats filtered by the debounce.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View view)
            {
                target.startActivity(new Intent(target, QRCodeScanner.class));
            }
        });
    }

    @Override
    @CallSuper
    public void unbind()
    {
        ViewTeamQRActivity target = this.target;
        // target is nulled before anything else, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.closeIcon_ = null;
        target.teamQRCode_ = null;
        target.profileTeamIcon_ = null;
        target.teamName_ = null;
        target.sportName_ = null;
        target.locationName_ = null;
        target.teamOwnerName_ = null;
        target.qrCodeScanner_ = null;

        // Both listeners are removed so the views stop holding the anonymous listeners that
        // capture the activity.
        viewCloseIcon.setOnClickListener(null);
        viewCloseIcon = null;

        viewQrCodeScanner.setOnClickListener(null);
        viewQrCodeScanner = null;
    }
}
