/*
 * Handles the QR code reply after a challenge is created: it closes the loading dialog and, for
 * 200/success with a data object, builds a non-cancelable dialog from the qr_dialog layout, loads
 * the qrCode URL into its image and wires the Ok button to the activity. Every other reply falls
 * through to one error toast, while a network failure only dismisses the dialog returned by
 * getDialog.
 */
package app.callbacks;

import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.caltazo.ssp.CreateChallengeActivity;
import com.caltazo.ssp.R;

import app.network.callbacks.ResponseListener;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.JsonObject;

public class CreateChallengeQrHandler implements ResponseListener {
    public final CreateChallengeActivity activity;

    public CreateChallengeQrHandler(CreateChallengeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject response) {
        // Dismissed before any parsing, so the spinner goes away even when the reply turns out
        // unusable.
        CreateChallengeActivity.getLoadingDialog(activity).dismiss();
        Log.e("challenge QR", response + " nn");

        if (response.has("statusDetails")) {
            int status = response.getAsJsonObject("statusDetails").get("code").getAsInt();
            String msg = response.getAsJsonObject("statusDetails").get("value").getAsString();

            if (status == 200 && msg.equalsIgnoreCase("success")) {
                JsonObject resp = response.getAsJsonObject("data");

                if (resp != null) {
                    String url = resp.get("qrCode").getAsString();
                    MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(activity);
                    dialogBuilder.customView(R.layout.qr_dialog, true);
                    // Neither back press nor outside taps close this dialog; the Ok button,
                    // handled by onCancelClicked, is the way out.
                    dialogBuilder.cancelable(false);
                    dialogBuilder.canceledOnTouchOutside(false);
                    MaterialDialog dialog = dialogBuilder.build();
                    View viewQR = dialog.getCustomView();
                    ImageView img = viewQR.findViewById(R.id.teamqrcode);
                    Button ok = viewQR.findViewById(R.id.Ok);
                    TextView textView = viewQR.findViewById(R.id.header);

                    // A null or empty qrCode still shows the dialog, only with no image loaded.
                    if (url != null && !url.isEmpty()) {
                        // Load the QR image without memory or disk caching
                        com.bumptech.glide.RequestBuilder requestBuilder = Glide.with(activity.context).asDrawable();
                        requestBuilder.load(url);
                        ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) requestBuilder.skipMemoryCache(true)).diskCacheStrategy(DiskCacheStrategy.RESOURCE)).into(img);
                    }

                    ok.setOnClickListener(view -> activity.onCancelClicked(dialog, view));
                    dialog.show();
                    // Returning here skips the error toast, which every other path through the
                    // checks reaches.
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
