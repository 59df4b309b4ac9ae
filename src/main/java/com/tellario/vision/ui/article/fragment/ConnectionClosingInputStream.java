/*
 * Input stream wrapper that disconnects its HttpURLConnection when the stream is closed, so a
 * caller releases both by closing only the stream.
 */
package com.tellario.vision.ui.article.fragment;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

public final class ConnectionClosingInputStream extends FilterInputStream {
   public final HttpURLConnection connection;

   public ConnectionClosingInputStream(InputStream stream,HttpURLConnection connection) {
      super(stream);
      this.connection = connection;
   }

   @Override
   public void close() throws IOException {
      HttpURLConnection connection = this.connection;
      // disconnect sits in finally so the connection is dropped even when closing the inner stream
      // throws, and that IOException still propagates to the caller.
      try {
         super.close();
      } finally {
         connection.disconnect();
      }
   }
}
