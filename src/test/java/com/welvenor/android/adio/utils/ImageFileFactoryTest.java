/*
 * Checks how an image file becomes the upload's multipart part, and how the editing screen decodes
 * an image at a reduced size. Each case writes a blank bitmap of a chosen size, format and EXIF
 * orientation into a temporary folder. It passes the path to ImageFileFactory.buildImagePart and
 * decodes the bytes the part would send. Legacy graphics mode is set because of the file-decoding
 * limit described below.
 */
package com.welvenor.android.adio.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import okio.Buffer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The image preparation before an upload (ImageUploadController) and the editing screen's decode.
 * Legacy graphics: native decoding of files needs java.io opened to Robolectric, which the build
 * does not do; the legacy shadows still read real sizes and write real JPEG data.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class ImageFileFactoryTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void bigOrTurnedImagesAreScaledAndTurnedAndOthersSentAsJpeg() throws Exception {
        // Over 1600 px: halved until it fits (4000 -> 1000), and re-encoded as JPEG.
        assertArrayEquals(new int[] {1000, 250}, sentSize(image("big.jpg", 4000, 1000, Bitmap.CompressFormat.JPEG, 0)));
        // EXIF turned by 90 degrees: sent upright.
        assertArrayEquals(new int[] {200, 400},
            sentSize(image("turned.jpg", 400, 200, Bitmap.CompressFormat.JPEG, ExifInterface.ORIENTATION_ROTATE_90)));
        // A small PNG is re-encoded as JPEG at its own size.
        assertArrayEquals(new int[] {300, 200}, sentSize(image("small.png", 300, 200, Bitmap.CompressFormat.PNG, 0)));
        // A small upright JPEG goes out as it is, also when named by a file URI.
        File small = image("small.jpg", 300, 200, Bitmap.CompressFormat.JPEG, 0);
        assertArrayEquals(Files.readAllBytes(small.toPath()), sent("file://" + small.getPath()));
        // A path with no file gives no part (null) instead of throwing.
        assertNull(ImageFileFactory.buildImagePart(folder.getRoot() + "/missing.jpg", "file"));

        // The 3300x600 image turned by 270 degrees stands as 600x3300. The decoded bitmap is a
        // quarter of that in each dimension: 150x825.
        Bitmap edited = ImageUtils.decodeScaledBitmap(image("edit.jpg", 3300, 600, Bitmap.CompressFormat.JPEG,
            ExifInterface.ORIENTATION_ROTATE_270).getPath());
        assertEquals(150, edited.getWidth());
        assertEquals(825, edited.getHeight());
    }

    private File image(String name, int width, int height, Bitmap.CompressFormat format, int orientation) throws Exception {
        File file = new File(folder.getRoot(), name);
        // The image is written with JPEG or PNG quality 90. The stream is closed before
        // ExifInterface opens the same file.
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(format, 90, out);
        }
        // Orientation 0 means no EXIF tag is written, which leaves the image upright.
        if (orientation != 0) {
            ExifInterface exif = new ExifInterface(file.getPath());
            exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(orientation));
            exif.saveAttributes();
        }
        return file;
    }

    private byte[] sent(String path) throws Exception {
        Buffer buffer = new Buffer();
        // Writes the part's request body into a buffer, so the exact bytes that would be uploaded
        // can be compared.
        ImageFileFactory.buildImagePart(path, "file").body().writeTo(buffer);
        return buffer.readByteArray();
    }

    /** The size of the JPEG that goes out (the size of anything else fails the check). */
    private int[] sentSize(File file) throws Exception {
        byte[] bytes = sent(file.getPath());
        // Every JPEG starts with the bytes FF D8 (start of image), so this check fails for a part
        // that is not JPEG.
        assertEquals((byte) 0xFF, bytes[0]);
        assertEquals((byte) 0xD8, bytes[1]);
        // Decodes the sent bytes only to read their width and height.
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        return new int[] {bitmap.getWidth(), bitmap.getHeight()};
    }
}
