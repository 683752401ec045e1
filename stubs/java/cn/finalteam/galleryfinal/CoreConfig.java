// Stand-in for GalleryFinal (cn.finalteam.galleryfinal), written for this project because no
// registry serves it (and the device's camera and gallery are not here). Only what the app's code
// uses, written from its callers.
package cn.finalteam.galleryfinal;

import android.content.Context;

/**
 * What GalleryFinal.init needs: the application, whose cache dir receives the photos.
 */
public class CoreConfig {
    private final Context context;

    private CoreConfig(Builder builder) {
        this.context = builder.context;
    }

    Context getContext() {
        return context;
    }

    public static class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context.getApplicationContext();
        }

        public CoreConfig build() {
            return new CoreConfig(this);
        }
    }
}
