/*
 * Shows the stored message as a short toast, using the service as context; run it on a thread with
 * a Looper, such as the main thread.
 */
package com.mivorio.dev393814.app379707;

import android.widget.Toast;

/**
 * Shows a message from RssService as a toast.
 */
final class ToastRunnable implements Runnable {
  public ToastRunnable(RssService context, String message) {
    this.context = context;
    this.message = message;
  }

  @Override
  public final void run() {
    Toast.makeText(this.context, this.message, Toast.LENGTH_SHORT).show();
  }

  String message;
  final RssService context; 
}
