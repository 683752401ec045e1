// Stand-in for Tiny (com.zxy.tiny), written for this project because no registry serves it. Only
// what the app's code uses, written from its callers.
package com.zxy.tiny;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.zxy.tiny.callback.BitmapCallback;
import com.zxy.tiny.callback.FileBatchCallback;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Image compression. Images are decoded with their longer side brought down to at most
 * {@link #MAX_SIDE} pixels; file compression then writes them as JPEG files, lowering the quality
 * (and then the size) until a file fits the size the options ask for, into the "tiny" folder of
 * the app's cache dir. The work is done at once and the callback answers later on the main looper.
 */
public class Tiny {
    private static final int MAX_SIDE = 1280;
    private static final int START_QUALITY = 90;
    private static final int MIN_QUALITY = 10;
    private static final int QUALITY_STEP = 10;
    private static final int MIN_SIDE = 64;

    private static final Tiny INSTANCE = new Tiny();

    private Application application;

    public static Tiny getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Application application) {
        this.application = application;
    }

    public FileSource source(String path) {
        return new FileSource(path);
    }

    public FilesSource source(String[] paths) {
        return new FilesSource(paths);
    }

    /**
     * Bitmap compression with the default bound of {@link #MAX_SIDE} pixels.
     */
    public static class BitmapCompressOptions {
    }

    public static class FileCompressOptions {
        /**
         * The most each output file may weigh, in KB; 0 means no limit.
         */
        public float size;
    }

    public class FileSource {
        private final String path;

        FileSource(String path) {
            this.path = path;
        }

        public BitmapRequest asBitmap() {
            return new BitmapRequest(path);
        }
    }

    public class FilesSource {
        private final String[] paths;

        FilesSource(String[] paths) {
            this.paths = paths;
        }

        public FileBatchRequest batchAsFile() {
            return new FileBatchRequest(paths);
        }
    }

    public class BitmapRequest {
        private final String path;

        BitmapRequest(String path) {
            this.path = path;
        }

        public BitmapRequest withOptions(BitmapCompressOptions options) {
            return this;
        }

        /**
         * Decodes the file into a bitmap within the bound.
         */
        public void compress(BitmapCallback callback) {
            Handler main = new Handler(Looper.getMainLooper());
            try {
                Bitmap bitmap = decode(path);
                main.post(() -> callback.callback(true, bitmap, null));
            } catch (IOException e) {
                main.post(() -> callback.callback(false, null, e));
            }
        }
    }

    public class FileBatchRequest {
        private final String[] paths;
        private FileCompressOptions options = new FileCompressOptions();

        FileBatchRequest(String[] paths) {
            this.paths = paths;
        }

        public FileBatchRequest withOptions(FileCompressOptions options) {
            this.options = options;
            return this;
        }

        /**
         * Compresses every file; any failure fails the whole batch.
         */
        public void batchCompress(FileBatchCallback callback) {
            Handler main = new Handler(Looper.getMainLooper());
            try {
                File outDir = outDir();
                String[] outfile = new String[paths.length];
                for (int i = 0; i < paths.length; i++) {
                    byte[] jpeg = encode(decode(paths[i]), options.size);
                    File file = File.createTempFile("tiny_", ".jpg", outDir);
                    try (OutputStream out = new FileOutputStream(file)) {
                        out.write(jpeg);
                    }
                    outfile[i] = file.getAbsolutePath();
                }
                main.post(() -> callback.callback(true, outfile, null));
            } catch (IOException | RuntimeException e) {
                main.post(() -> callback.callback(false, null, e));
            }
        }
    }

    private synchronized File outDir() throws IOException {
        if (application == null) {
            throw new IllegalStateException("Tiny.getInstance().init(application) has not been called");
        }
        File dir = new File(application.getCacheDir(), "tiny");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        return dir;
    }

    private static Bitmap decode(String path) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        int sample = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / (sample * 2) >= MAX_SIDE) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            throw new IOException("cannot read image " + path);
        }
        int longer = Math.max(bitmap.getWidth(), bitmap.getHeight());
        return longer > MAX_SIDE ? scale(bitmap, (float) MAX_SIDE / longer) : bitmap;
    }

    private static Bitmap scale(Bitmap bitmap, float factor) {
        int width = Math.max(1, Math.round(bitmap.getWidth() * factor));
        int height = Math.max(1, Math.round(bitmap.getHeight() * factor));
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /**
     * JPEG bytes of bitmap within sizeKb: the quality steps down to {@link #MIN_QUALITY}, then the
     * bitmap shrinks until it fits or reaches {@link #MIN_SIDE} pixels.
     */
    private static byte[] encode(Bitmap bitmap, float sizeKb) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = START_QUALITY;
        while (true) {
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            if (sizeKb <= 0 || out.size() <= sizeKb * 1024) {
                return out.toByteArray();
            }
            if (quality > MIN_QUALITY) {
                quality = Math.max(MIN_QUALITY, quality - QUALITY_STEP);
            } else if (Math.min(bitmap.getWidth(), bitmap.getHeight()) > MIN_SIDE) {
                bitmap = scale(bitmap, 0.8f);
            } else {
                return out.toByteArray();
            }
        }
    }
}
