/*
 * Five states a task can be in: waiting, in progress, failed, canceled or succeeded.
 */
package com.welvenor.android.adio.utils;

public enum TaskState {
  WAITING,
  IN_PROGRESS,
  FAILED,
  CANCELED,
  SUCCESS
}
