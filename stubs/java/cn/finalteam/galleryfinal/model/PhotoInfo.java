// Stand-in for GalleryFinal (cn.finalteam.galleryfinal), written for this project because no
// registry serves it (and the device's camera and gallery are not here). Only what the app's code
// uses, written from its callers.
package cn.finalteam.galleryfinal.model;

/**
 * One photo handed back by the camera, the gallery or the crop.
 */
public class PhotoInfo {
    private final String photoPath;

    public PhotoInfo(String photoPath) {
        this.photoPath = photoPath;
    }

    /**
     * Absolute path of the photo file.
     */
    public String getPhotoPath() {
        return photoPath;
    }
}
