/*
 * Turns a GIF resource back into its raw encoded bytes. It takes the ByteBuffer held by the
 * decoder of the drawable's frame loader. It then either hands out the buffer's backing array as
 * is or copies the readable bytes into a new array. The result is wrapped in a BytesResource.
 */
package app.share.poster;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicReference;

import app.gif.GifDrawable;
import app.gif.GifFrameLoader;

import buffer.ByteArrayPool;
import buffer.CollectChoiceListener;

import options.EncodeOptions;

import resource.Resource;

import bytes.BytesResource;

public class ByteBufferEncoder implements ResourceEncoder {
    @Override
    public final Resource encode(Resource resource, EncodeOptions encodeOptions) {
        byte[] bytes;
        // resource.get() must return a GifDrawable whose frame loader is a GifFrameLoader, or
        // these casts throw ClassCastException.
        GifDrawable drawable = (GifDrawable) resource.get();
        GifFrameLoader helper = (GifFrameLoader) drawable.state.frameLoader;
        ByteBuffer byteBuffer = helper.decoder.buffer;

        // Working on a read-only view leaves the position and limit of the decoder's own buffer
        // untouched.
        ByteBuffer readOnlyBuffer = byteBuffer.asReadOnlyBuffer();
        AtomicReference bufferRef = ByteArrayPool.bufferRef;
        CollectChoiceListener collectChoiceListener;
        if (!readOnlyBuffer.isReadOnly() && readOnlyBuffer.hasArray()) {
            byte[] array = readOnlyBuffer.array();
            int arrayOffset = readOnlyBuffer.arrayOffset();
            int limit = readOnlyBuffer.limit();
            collectChoiceListener = new CollectChoiceListener(arrayOffset, limit, array);
        } else {
            collectChoiceListener = null;
        }
        // The backing array is reused only when it is reachable and spans exactly offset 0 to its
        // full length, otherwise the readable bytes are copied. Example: limit 1024 in a 2048-byte
        // array fails the length test, so 1024 bytes are copied.
        if (collectChoiceListener == null || collectChoiceListener.offset != 0 || collectChoiceListener.limit != ((byte[])collectChoiceListener.array).length) {
            ByteBuffer bufferCopy = readOnlyBuffer.asReadOnlyBuffer();
            // 创建字节数组
            byte[] copiedBytes = new byte[bufferCopy.limit()];
            // 重置到字节列表首位后，才将字节列表读取到 bytes 中
            ((Buffer) bufferCopy).position(0);
            bufferCopy.get(copiedBytes);
            bytes = copiedBytes;
        } else {
            bytes = readOnlyBuffer.array();
        }
        return new BytesResource(bytes);
    }
}
