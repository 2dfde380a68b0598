/*
 * Bitmap and file helpers for picking, decoding and preparing photos. Decoding reads the bounds
 * first, picks a power-of-two sample size, then applies the EXIF rotation. Other helpers create
 * camera output files in the public Pictures directory and grant URI write access to the apps that
 * handle an intent.
 */
package com.welvenor.android.adio.utils;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import com.welvenor.android.adio.config.AppConfig;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ImageUtils {

    private ImageUtils() {
        // Utils class
    }

    /**
     * createTempFile appends a unique suffix, e.g. "IMG_20240101_120000_123.jpg"; if
     * getImageDirectory returns null, Java's temp directory is used instead.
     */
    @SuppressLint("SimpleDateFormat")
    public static File createImageFile(AppConfig config) throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "IMG_" + timeStamp + "_";
        File imageDirectory = getImageDirectory(config);
        return File.createTempFile(imageFileName, ".jpg", imageDirectory);
    }

    /**
     * <p>Decodes an image file and scales it to a maximum width and height.
     * Applies rotation from EXIF.</p>
     */
    public static Bitmap decodeScaledBitmap(String imagePath) {
        // Returns null for a missing path, but a file BitmapFactory cannot decode is still passed
        // on to rotateBitmap.
        if (!isExistingFile(imagePath))
            return null;

        final int maxWidth = 1600;
        final int maxHeight = 1600;

        Bitmap image = decodeSampledBitmap(imagePath, maxWidth, maxHeight);
        image = rotateBitmap(image, imagePath);
        return image;
    }

    /**
     * <p>Checks that the image exists on disk and <strong>is a file</strong>.</p>
     */
    static boolean isExistingFile(String imagePath) {
        File imageFile = new File(imagePath);

        if (!imageFile.exists()) {
            timber.log.Timber.d("File at path %s does not exist", imagePath);
            return false;
        }

        if (!imageFile.isFile()) {
            timber.log.Timber.d("Resource at path %s is not a file", imagePath);
            return false;
        }

        return true;
    }

    /**
     * <p>Rotates an image using rotation defined by EXIF.</p>
     */
    static Bitmap rotateBitmap(Bitmap inputImage, String imagePath) {
        // With no rotation the same Bitmap instance is returned; with 90 or 270 degrees the result
        // has width and height swapped.
        final int rotationDegrees = getExifRotation(imagePath);

        if (rotationDegrees > 0) {
            Matrix rotationMatrix = new Matrix();
            rotationMatrix.postRotate(rotationDegrees);
            // The filter flag smooths the resampled pixels during rotation.
            inputImage = Bitmap.createBitmap(inputImage, 0, 0,
                    inputImage.getWidth(), inputImage.getHeight(), rotationMatrix, true);
        }
        return inputImage;
    }

    /**
     * <p>Decodes a {@link Bitmap} from file located at path with <strong>power of 2</strong>
     * scaling.</p>
     */
    static Bitmap decodeSampledBitmap(String imagePath, int maxWidth, int maxHeight) {
        // First decode with inJustDecodeBounds=true to check dimensions
        final int[] imageBounds = new int[2];
        readImageBounds(imagePath, imageBounds);
        final int width = imageBounds[0];
        final int height = imageBounds[1];

        // Calculate power of 2 inSampleSize value:
        int inSampleSize = 1;
        // For example, a 4000x3000 image with max 1600: size 1 gives 4000, size 2 gives 2000, and
        // size 4 gives 1000x750, so 4 is used.
        while (width / inSampleSize > maxWidth ||
                height / inSampleSize > maxHeight) {
            inSampleSize *= 2;
        }

        timber.log.Timber.d("Image: %s \nScaled width=%s height=%s",
                imagePath,
                width / inSampleSize,
                height / inSampleSize);

        // Decode bitmap with inSampleSize set
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = inSampleSize;
        // BitmapFactory.decodeFile returns null if the file cannot be decoded.
        return BitmapFactory.decodeFile(imagePath, options);
    }


    /**
     * <p>Reads the image bounds without decoding the image and fills the parameter bounds.</p>
     * <p>bounds[0] = width, bounds[1] = height</p>
     */
    static void readImageBounds(String path, int[] bounds) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds only the size fields are filled and no pixels are allocated; an
        // unreadable file leaves both at -1.
        BitmapFactory.decodeFile(path, options);
        bounds[0] = options.outWidth;
        bounds[1] = options.outHeight;
    }

    /**
     * <p>Obtains an EXIF interface and reads the rotation orientation.</p>
     * <p>Returns rotation relative to the natural device orientation: 0, 90, 180 or 270.</p>
     */
    static int getExifRotation(String imagePath) {
        // Determine if rotation needs to be applied:
        try {
            ExifInterface exif = new ExifInterface(imagePath);
            // A missing orientation tag gives null, and parseInt then throws
            // NumberFormatException, which is caught below and maps to 0.
            final int rotationOrientation = Integer.parseInt(exif.getAttribute(ExifInterface.TAG_ORIENTATION));
            switch (rotationOrientation) {
                case ExifInterface.ORIENTATION_NORMAL:
                    return 0;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                // Mirrored and transposed EXIF orientations fall here and are treated as no
                // rotation.
                default:
                    timber.log.Timber.d("Unknown orientation: %s", rotationOrientation);
                    return 0;
            }

        } catch (IOException | NumberFormatException e) {
            timber.log.Timber.d("Error while trying to get rotation for image: %s\n%s",
                    imagePath, e.getMessage());
            // An unreadable file or a bad tag means no rotation, so callers never see an
            // exception.
            return 0;
        }
    }

    /**
     * <p>Checks if an image is <strong>jpg</strong>.</p>
     * <p>It's a naive implementation and it only checks the extension.
     */
    static boolean isJpeg(String imagePath) {
        String fileExtension = getFileExtension(imagePath);
        // Case-insensitive, so "photo.JPG" passes; a path without a dot has no extension and
        // fails.
        return fileExtension != null &&
                (fileExtension.equalsIgnoreCase("jpg") || fileExtension.equalsIgnoreCase("jpeg"));
    }

    /**
     * <p>Converts an image to the <strong>jpg</strong> format.</p>
     */
    static ByteArrayOutputStream decodeToJpegStream(String imagePath) {
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Quality 100 keeps the most detail, so the output can be larger than the source file.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        return out;
    }

    private static String getFileExtension(String path) {
        int i = path.lastIndexOf('.');
        // The last dot anywhere in the path is used, so a dot only in a directory name yields a
        // non-extension string.
        return i == -1 ? null : path.substring(i + 1);
    }

    private static File getImageDirectory(AppConfig appConfig) {
        File pictureDirectory = null;

        String state = Environment.getExternalStorageState();

        if (Environment.MEDIA_MOUNTED.equals(state)) {
            pictureDirectory = getPublicPicturesFile(appConfig.getStorageConfig().getGalleryAlbumDir());
            // mkdirs returns false when the directory already exists, so exists() separates that
            // case from a real failure.
            boolean success = pictureDirectory.mkdirs();

            if (!success && !pictureDirectory.exists()) {
                timber.log.Timber.w("Failed to create directory");
                return null;
            }
        }

        // Null when external storage is not mounted or the album directory could not be created.
        return pictureDirectory;
    }

    private static File getPublicPicturesFile(String prefix) {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), prefix);
    }

    /**
     * Only write permission is granted, for apps that must write to the uri, such as a camera
     * writing its output.
     */
    public static void grantUriPermissions(Context context, Uri uri, Intent intent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // On API 16 to 20 the uri is attached as ClipData so the grant flag applies to it.
            intent.setClipData(ClipData.newUri(context.getContentResolver(), "", uri));
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else {
            // Below API 16, permission is granted to every package whose activity resolves the
            // intent.
            List<ResolveInfo> resInfoListu = context.getPackageManager()
                    .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);

            for (ResolveInfo resolveInfo : resInfoListu) {
                String packageName = resolveInfo.activityInfo.packageName;
                context.grantUriPermission(packageName, uri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
        }
    }
}
