// Stand-in for GalleryFinal (cn.finalteam.galleryfinal), written for this project because no
// registry serves it (and the device's camera and gallery are not here). Only what the app's code
// uses, written from its callers.
package cn.finalteam.galleryfinal;

/**
 * Options of one camera, gallery or crop call.
 */
public class FunctionConfig {
    private final boolean enableCrop;
    private final boolean forceCrop;
    private final int mutiSelectMaxSize;

    private FunctionConfig(Builder builder) {
        this.enableCrop = builder.enableCrop;
        this.forceCrop = builder.forceCrop;
        this.mutiSelectMaxSize = builder.mutiSelectMaxSize;
    }

    /**
     * Whether photos from the camera or the gallery go through the crop before they are returned.
     */
    boolean cropsAfterPick() {
        return enableCrop && forceCrop;
    }

    int getMutiSelectMaxSize() {
        return mutiSelectMaxSize;
    }

    public static class Builder {
        private boolean enableCrop;
        private boolean forceCrop;
        private int mutiSelectMaxSize = 1;

        public Builder setEnableCrop(boolean enableCrop) {
            this.enableCrop = enableCrop;
            return this;
        }

        /**
         * With crop enabled, crops every photo the camera or the gallery returns.
         */
        public Builder setForceCrop(boolean forceCrop) {
            this.forceCrop = forceCrop;
            return this;
        }

        /**
         * The most photos one gallery call returns.
         */
        public Builder setMutiSelectMaxSize(int mutiSelectMaxSize) {
            this.mutiSelectMaxSize = mutiSelectMaxSize;
            return this;
        }

        public FunctionConfig build() {
            return new FunctionConfig(this);
        }
    }
}
