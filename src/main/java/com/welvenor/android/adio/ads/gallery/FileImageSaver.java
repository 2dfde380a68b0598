/*
 * Downloads an image over HTTP with OkHttp and writes its bytes to a timestamp-named file inside a
 * fixed directory, all wrapped in an RxJava Completable. Nothing runs until the Completable is
 * subscribed, and the work then happens on the subscribing thread. An unsuccessful status or an IO
 * failure is thrown from the lambda, and RxJava delivers it as onError.
 */
package com.welvenor.android.adio.ads.gallery;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class FileImageSaver implements ImageSaver {

  private OkHttpClient httpClient;
  private String directory;

  public FileImageSaver(String directory, OkHttpClient httpClient) {
    this.directory = directory;
    this.httpClient = httpClient;
  }

  @Override
  public io.reactivex.Completable saveImage(String imageUrl) {
    return io.reactivex.Completable.create((io.reactivex.CompletableOnSubscribe) emit -> {

      final Request request = new Request.Builder().url(imageUrl).build();
      // execute() blocks the subscribing thread until the response headers arrive.
      Response response = httpClient.newCall(request).execute();

      if (!response.isSuccessful()) {
        throw new IOException("Failed to download file: " + response);
      }

      File dir = new File(directory);
      // mkdir creates only the last directory level, so the parent must already exist or opening
      // the output file fails.
      if (!dir.exists()) {
        dir.mkdir();
      }
      // The extension is taken from the last "." of the URL path's last segment onward. A segment
      // with no dot gets no extension.
      final String path = request.url().encodedPath();
      final String lastSegment = path.substring(path.lastIndexOf("/") + 1);
      final String fileType = lastSegment.contains(".") ? lastSegment.substring(lastSegment.lastIndexOf(".")) : "";
      // For the URL path /img/photo.jpg this gives IMG_<millis>.jpg. Two saves in the same
      // millisecond with the same extension produce the same name, and the second save truncates
      // and overwrites the first file.
      final String name = "IMG_" + System.currentTimeMillis() + fileType;
      final String fullPath = directory + File.separator + name;

      FileOutputStream fos = new FileOutputStream(fullPath);
      // The whole response body is read into memory before it is written.
      fos.write(response.body().bytes());
      fos.close();
      emit.onComplete();
    });
  }
}
