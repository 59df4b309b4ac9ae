/*
 * Decodes a GIF from an InputStream by reading the whole stream into a byte array in 16 KB chunks.
 * It wraps the bytes in a ByteBuffer and hands them, with the requested size and options, to
 * GifDecoderFactory.decode. The c method accepts a source only when animation is not disabled in
 * the options and the header parsers report a GIF.
 */
package app.gif;

import android.util.Log;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;

public final class StreamGifDecoder implements q0.m_2 {
  public final ArrayList parsers;
  public final GifDecoderFactory gifDecoder;
  public final t0.j_2 arrayPool;

  public StreamGifDecoder(ArrayList parsers, GifDecoderFactory gifDecoder, t0.j_2 arrayPool) {
    this.parsers = parsers;
    this.gifDecoder = gifDecoder;
    this.arrayPool = arrayPool;
  }

  @Override
  public final s0.a b(Object source, int width, int height, q0.k_2 options) {
    InputStream stream = (InputStream) source;
    ByteArrayOutputStream output = new ByteArrayOutputStream(16384);
    s0.a resource = null;
    byte[] data;
    try {
      byte[] chunk = new byte[16384];
      while (true) {
        int read = stream.read(chunk);
        if (read == -1) {
          break;
        }
        output.write(chunk, 0, read);
      }
      output.flush();
      data = output.toByteArray();
    } catch (IOException e) {
      // A read failure is logged at level 5, Log.WARN, and the method then returns null rather
      // than throwing.
      if (Log.isLoggable("StreamGifDecoder", 5)) {
        Log.w("StreamGifDecoder", "Error reading data from stream", e);
      }
      data = null;
    }
    if (data != null) {
      ByteBuffer buffer = ByteBuffer.wrap(data);
      resource = gifDecoder.decode(buffer, width, height, options);
    }
    return resource;
  }

  @Override
  public final boolean c(Object source, q0.k_2 options) throws IOException {
    InputStream stream = (InputStream) source;
    // The option is checked first, so with animation disabled the stream is never passed to the
    // parsers.
    return !(Boolean) options.d(GifOptions.DISABLE_ANIMATION)
        && com.bumptech.glide.d.u(parsers, stream, arrayPool) == ImageHeaderParser.ImageType.GIF;
  }
}
