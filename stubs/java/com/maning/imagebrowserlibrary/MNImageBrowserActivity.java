// Stand-in for MNImageBrowser (com.maning.imagebrowserlibrary), written for this project because
// no registry serves it. Only what the app's code uses, written from its callers.
package com.maning.imagebrowserlibrary;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.maning.imagebrowserlibrary.model.ImageBrowserConfig;

import java.lang.ref.WeakReference;

/**
 * The browser: the pictures full screen on black, one page each, swiped sideways, opened at the
 * configured index. The configuration (with the engine and listener, which cannot go in an Intent)
 * is handed over in a static field.
 */
public class MNImageBrowserActivity extends FragmentActivity {
    private static ImageBrowserConfig pendingConfig;
    private static WeakReference<MNImageBrowserActivity> current;

    private ImageBrowserConfig config;

    static void start(Context context, ImageBrowserConfig config, View view) {
        pendingConfig = config;
        Intent intent = new Intent(context, MNImageBrowserActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        Bundle options = null;
        if (view != null && view.getWidth() > 0 && view.getHeight() > 0) {
            options = ActivityOptions.makeScaleUpAnimation(view, 0, 0, view.getWidth(), view.getHeight()).toBundle();
        }
        context.startActivity(intent, options);
    }

    static void finishCurrent() {
        MNImageBrowserActivity activity = current == null ? null : current.get();
        if (activity != null) {
            activity.finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        config = pendingConfig;
        if (config == null) {
            finish();
            return;
        }
        current = new WeakReference<>(this);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (config.screenOrientationType == ImageBrowserConfig.ScreenOrientationType.ScreenOrientation_Portrait) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        ViewPager pager = new ViewPager(this);
        pager.setId(View.generateViewId());
        pager.setBackgroundColor(Color.BLACK);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return config.imageList.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView imageView = new ImageView(MNImageBrowserActivity.this);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                String url = config.imageList.get(position);
                config.imageEngine.loadImage(MNImageBrowserActivity.this, url, imageView);
                imageView.setOnClickListener(v -> onImageClick(imageView, position, url));
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        int last = config.imageList.size() - 1;
        pager.setCurrentItem(Math.max(0, Math.min(config.currentPosition, last)), false);
        setContentView(pager);
    }

    private void onImageClick(ImageView imageView, int position, String url) {
        if (config.onClickListener != null) {
            config.onClickListener.onClick(this, imageView, position, url);
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        if (current != null && current.get() == this) {
            current = null;
        }
        // Once closed for good, the listener (which may hold the opening activity) is let go.
        if (isFinishing() && pendingConfig == config) {
            pendingConfig = null;
        }
        super.onDestroy();
    }
}
