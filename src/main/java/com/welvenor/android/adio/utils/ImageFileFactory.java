/*
 * Builds the multipart "image" part for an upload from a local path. Images that are too wide or
 * tall, too heavy on disk, or EXIF-rotated are downsampled, rotated and re-encoded as JPEG. Other
 * images are streamed as is when their extension is jpg/jpeg and fully re-encoded otherwise. All
 * decoding and EXIF work goes through ImageUtils.
 */
package com.welvenor.android.adio.utils;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public final class ImageFileFactory {
    private ImageFileFactory() {
        // Utils class
    }

    public static MultipartBody.Part buildImagePart(final String imagePath, String partKey) {
        final String adjustedPath = imagePath.startsWith("file:///") ? imagePath.replaceFirst("file:///", "/") : imagePath;
        MultipartBody.Part part = null;

        // A missing path or a directory yields a null part.
        if (!ImageUtils.isExistingFile(adjustedPath)) {
            return part;
        }

        // Any one of the three checks sends the image through decode, sample to fit 1600x1600 by
        // powers of two, rotate, and JPEG quality 88.
        if (isOversized(adjustedPath) || isLargeFile(adjustedPath) || needsRotation(adjustedPath)) {
            Bitmap scaledRotatedImage = ImageUtils.rotateBitmap(
                    ImageUtils.decodeSampledBitmap(adjustedPath, 1600, 1600), adjustedPath);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            scaledRotatedImage.compress(Bitmap.CompressFormat.JPEG, 88, out);
            timber.log.Timber.d("Image: %s\nFinal file size: %s KB", adjustedPath, out.size() / 1024);
            part = MultipartBody.Part.createFormData(partKey, new File(adjustedPath).getName(), toJpegBody(out));
        } else {
            // This body is only used in the jpg branch below; a non-jpg file gets a re-encoded
            // body instead.
            RequestBody body = RequestBody.create(
                    MediaType.parse("image/jpg"),
                    new File(adjustedPath)
            );

            if (ImageUtils.isJpeg(adjustedPath)) {
                part = MultipartBody.Part.createFormData(partKey, new File(adjustedPath).getName(), body);
            } else {
                // Non-jpg files are decoded in full and re-encoded as JPEG at quality 100, keeping
                // the original file name in the form data.
                final ByteArrayOutputStream out = ImageUtils.decodeToJpegStream(adjustedPath);
                part = MultipartBody.Part.createFormData(partKey, new File(adjustedPath).getName(), toJpegBody(out));
            }
        }

        return part;
    }

    private static RequestBody toJpegBody(ByteArrayOutputStream out) {
        return RequestBody.create(MediaType.parse("image/jpg"), out.toByteArray());
    }

    private static boolean isOversized(String imagePath) {
        final int[] imageBounds = new int[2];

        ImageUtils.readImageBounds(imagePath, imageBounds);
        final int width = imageBounds[0];
        final int height = imageBounds[1];

        timber.log.Timber.d("Image: %s \nOriginal width=%s height=%s", imagePath, width, height);

        // Either side over 1600 counts, e.g. 1200x1700 is oversized.
        return width > 1600 || height > 1600;
    }

    private static boolean isLargeFile(String imagePath) {
        // 200 * 1024 * 2 = 409600 bytes; a file must be strictly larger to count.
        final int fourHundredKb = 200 * 1024 * 2;
        final File imgFile = new File(imagePath);

        return imgFile.length() > fourHundredKb;
    }

    private static boolean needsRotation(String imagePath) {
        boolean needsRotation = false;
        // Any EXIF rotation of 90, 180 or 270 forces re-encoding so the uploaded pixels are
        // upright.
        final int rotation = ImageUtils.getExifRotation(imagePath);

        if (rotation > 0) {
            needsRotation = true;
        }

        timber.log.Timber.d("Image: %s \nRotation needed: %s", imagePath, needsRotation);

        return needsRotation;
    }
}
