// Stand-in for GalleryFinal (cn.finalteam.galleryfinal), written for this project because no
// registry serves it (and the device's camera and gallery are not here). Only what the app's code
// uses, written from its callers.
package cn.finalteam.galleryfinal;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Camera, gallery and crop. The camera takes a placeholder photo (a JPEG of one plain colour);
 * the gallery offers the image files of the folder named by the system property "gallery.dir"
 * in name order, or one placeholder photo when that folder is unset or has no images; the crop
 * cuts the centre square of the photo into a new file. New files go to the "galleryfinal" folder of
 * the app's cache dir. The work is done at once and the callback answers later on the main looper.
 */
public class GalleryFinal {
    private static final String GALLERY_DIR_PROPERTY = "gallery.dir";
    private static final List<String> IMAGE_EXTENSIONS = Arrays.asList(".jpg", ".jpeg", ".png", ".webp", ".bmp", ".gif");
    private static final int PLACEHOLDER_WIDTH = 640;
    private static final int PLACEHOLDER_HEIGHT = 480;
    private static final int PLACEHOLDER_COLOR = Color.rgb(0x90, 0xA4, 0xAE);
    private static final int JPEG_QUALITY = 90;

    private static CoreConfig coreConfig;

    public interface OnHanlderResultCallback {
        void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList);

        void onHanlderFailure(int requestCode, String errorMsg);
    }

    /**
     * Gives the photo files of one call; they become the result, cropped when the call asks for it.
     */
    private interface Source {
        List<File> photos(File outDir) throws IOException;
    }

    public static synchronized void init(CoreConfig config) {
        coreConfig = config;
    }

    /**
     * Takes one photo.
     */
    public static void openCamera(int requestCode, FunctionConfig config, OnHanlderResultCallback callback) {
        run(requestCode, config.cropsAfterPick(), callback,
                outDir -> Collections.singletonList(placeholder(outDir)));
    }

    /**
     * Picks up to config's maximum of photos from the gallery.
     */
    public static void openGalleryMuti(int requestCode, FunctionConfig config, OnHanlderResultCallback callback) {
        run(requestCode, config.cropsAfterPick(), callback, outDir -> {
            List<File> images = galleryImages();
            List<File> picked = images.subList(0, Math.max(0, Math.min(images.size(), config.getMutiSelectMaxSize())));
            return picked.isEmpty() ? Collections.singletonList(placeholder(outDir)) : picked;
        });
    }

    /**
     * Crops the photo at photoPath; the result is a new file.
     */
    public static void openCrop(int requestCode, FunctionConfig config, String photoPath, OnHanlderResultCallback callback) {
        run(requestCode, false, callback, outDir -> Collections.singletonList(crop(new File(photoPath), outDir)));
    }

    private static void run(int requestCode, boolean cropAfter, OnHanlderResultCallback callback, Source source) {
        Handler main = new Handler(Looper.getMainLooper());
        CoreConfig config;
        synchronized (GalleryFinal.class) {
            config = coreConfig;
        }
        if (config == null) {
            main.post(() -> callback.onHanlderFailure(requestCode, "GalleryFinal.init has not been called"));
            return;
        }
        List<PhotoInfo> result = new ArrayList<>();
        try {
            File outDir = new File(config.getContext().getCacheDir(), "galleryfinal");
            if (!outDir.isDirectory() && !outDir.mkdirs()) {
                throw new IOException("cannot create " + outDir);
            }
            for (File photo : source.photos(outDir)) {
                result.add(new PhotoInfo((cropAfter ? crop(photo, outDir) : photo).getAbsolutePath()));
            }
        } catch (IOException e) {
            main.post(() -> callback.onHanlderFailure(requestCode, e.getMessage()));
            return;
        }
        main.post(() -> callback.onHanlderSuccess(requestCode, result));
    }

    /**
     * The image files of the gallery folder in name order; none when the property is unset or the
     * folder cannot be read.
     */
    private static List<File> galleryImages() {
        List<File> images = new ArrayList<>();
        String dir = System.getProperty(GALLERY_DIR_PROPERTY);
        File[] files = dir == null || dir.isEmpty() ? null : new File(dir).listFiles();
        if (files == null) {
            return images;
        }
        for (File file : files) {
            String name = file.getName().toLowerCase(Locale.ROOT);
            int dot = name.lastIndexOf('.');
            if (file.isFile() && dot >= 0 && IMAGE_EXTENSIONS.contains(name.substring(dot))) {
                images.add(file);
            }
        }
        Collections.sort(images);
        return images;
    }

    private static File placeholder(File outDir) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(PLACEHOLDER_WIDTH, PLACEHOLDER_HEIGHT, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(PLACEHOLDER_COLOR);
        return writeJpeg(bitmap, File.createTempFile("photo_", ".jpg", outDir));
    }

    private static File crop(File photo, File outDir) throws IOException {
        Bitmap source = BitmapFactory.decodeFile(photo.getAbsolutePath());
        if (source == null) {
            throw new IOException("cannot read image " + photo);
        }
        int side = Math.min(source.getWidth(), source.getHeight());
        Bitmap square = Bitmap.createBitmap(source, (source.getWidth() - side) / 2,
                (source.getHeight() - side) / 2, side, side);
        return writeJpeg(square, File.createTempFile("crop_", ".jpg", outDir));
    }

    private static File writeJpeg(Bitmap bitmap, File file) throws IOException {
        try (OutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out)) {
                throw new IOException("cannot write " + file);
            }
        }
        return file;
    }
}
