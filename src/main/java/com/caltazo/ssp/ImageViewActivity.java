/*
 * Shows one image full screen, locked to portrait, in a zoomable view that Glide loads. A local
 * file path from the extras takes precedence over a URL.
 */
package com.caltazo.ssp;

import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.jsibbold.zoomage.ZoomageView;

import java.io.File;

public class ImageViewActivity extends AppCompatActivity {

    @BindView(R.id.imageView)
    public ZoomageView imageView;
    @BindView(R.id.cancel)
    public ImageView cancel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        setContentView(R.layout.activity_image_view);
        ButterKnife.bind(this);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String url = extras.getString("url");
            String localPath = extras.getString("localPath");
            // When localPath is given, url is never tried, even if the file is missing; in that
            // case the view stays empty.
            if (localPath != null) {
                File imgFile = new File(localPath);
                if (imgFile.exists()) {
                    // Glide is given the application context, so the request follows the
                    // application's lifecycle rather than this activity's.
                    RequestBuilder<Drawable> drawableGlideRequestBuilder = Glide.with(getApplicationContext()).asDrawable().load(imgFile);
                    drawableGlideRequestBuilder.into(imageView);
                } else {
                    return;
                }
            } else if (url != null){
                RequestBuilder<Drawable> drawableGlideRequestBuilder = Glide.with(getApplicationContext()).asDrawable().load(url);
                drawableGlideRequestBuilder.into(imageView);
            }else {
                return;
            }
        }
    }


}
