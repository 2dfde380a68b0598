package com.welvenor.android.bolha.util;

import android.util.Log;

import com.welvenor.android.bolha.App;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import timber.log.Timber;

/**
 * Appends every log line to logs/app.log in the app's files directory.
 */
public class FileLoggingTree extends Timber.DebugTree {

  private static final String[] LEVELS = {"", "", "V", "D", "I", "W", "E", "A"};

  private final SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);

  @Override protected synchronized void log(int priority, String tag, String message, Throwable t) {
    File dir = new File(App.getContext().getFilesDir(), "logs");
    if (!dir.exists() && !dir.mkdirs()) {
      return;
    }
    try (PrintWriter writer = new PrintWriter(new FileWriter(new File(dir, "app.log"), true))) {
      String level = priority >= 0 && priority < LEVELS.length ? LEVELS[priority] : String.valueOf(priority);
      writer.println(timeFormat.format(new Date()) + " " + level + "/" + tag + ": " + message);
    } catch (IOException e) {
      Log.e("FileLoggingTree", "Cannot write the log file", e);
    }
  }
}
