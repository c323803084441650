package app.callbacks;

import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.caltazo.ssp.CreateChallengeActivity;
import com.caltazo.ssp.R;

import app.network.callbacks.ResponseListener;
import e.a.b.g_2;
import e.g.a.b_2;
import e.g.a.l.m.k_2;
import e.l.e.l_2;

/**
 * Handles the challenge QR reply. It shows a dialog with the QR image, or a toast if the reply is
 * unusable.
 */
public class CreateChallengeQrHandler implements ResponseListener {
    public final CreateChallengeActivity activity;

    public CreateChallengeQrHandler(CreateChallengeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(l_2 response) {
        // The loading dialog closes first, so it is gone both before the QR dialog and before the
        // error toast.
        CreateChallengeActivity.getLoadingDialog(activity).dismiss();
        Log.e("challenge QR", response + " nn");

        if (response.y("statusDetails")) {
            int status = response.x("statusDetails").u("code").c();
            String msg = response.x("statusDetails").u("value").l();

            if (status == 200 && msg.equalsIgnoreCase("success")) {
                l_2 resp = response.x("data");

                if (resp != null) {
                    String url = resp.u("qrCode").l();
                    CreateChallengeActivity activity1 = activity;
                    // The two false flags set on the builder below come before the dialog is
                    // built, so the dialog is built with them.
                    g_2.a_2 dialogBuilder = new g_2.a_2(activity1);
                    dialogBuilder.d(R.layout.qr_dialog, true);
                    dialogBuilder.K = false;
                    dialogBuilder.L = false;
                    g_2 dialog = new g_2(dialogBuilder);
                    View viewQR = dialog.c.s;
                    ImageView img = viewQR.findViewById(R.id.teamqrcode);
                    Button ok = viewQR.findViewById(R.id.Ok);
                    TextView textView = viewQR.findViewById(R.id.header);

                    // An empty or missing URL still shows the dialog, just without an image.
                    if (url != null && !url.isEmpty()) {
                        // Load the QR image without memory or disk caching
                        e.g.a.g_2 requestBuilder = b_2.e(activity1.context).i();
                        requestBuilder.F = url;
                        requestBuilder.J = true;
                        ((e.g.a.g_2) ((e.g.a.g_2) requestBuilder.n(true)).d(k_2.d)).x(img);
                    }

                    ok.setOnClickListener(view -> activity1.onCancelClicked(dialog, view));
                    dialog.show();
                    // Returning here is the only way past the toast below. Every other path,
                    // including a bad status or missing data, ends in the toast.
                    return;
                }
            }
        }
        CreateChallengeActivity.showToast(activity, "QR code generation issue.");
    }


    @Override
    public void onFailure(Throwable t) {
        CreateChallengeActivity.getDialog(activity).dismiss();
    }
}
