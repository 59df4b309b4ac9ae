/*
 * Compresses a Bitmap resource to JPEG bytes at a fixed full quality, recycles the source and
 * returns the bytes as a BytesResource.
 */
package app.share.poster;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

import options.EncodeOptions;

import resource.Resource;

import bytes.BytesResource;

public class JpegBitmapEncoder implements ResourceEncoder {

    public final Bitmap.CompressFormat format;
    public final int quality;

    public JpegBitmapEncoder() {
        format = Bitmap.CompressFormat.JPEG;
        // 100 is the top of the 0 to 100 quality range of Bitmap.compress.
        quality = 100;
    }

    @Override
    public final Resource encode(Resource resource, EncodeOptions encodeOptions) {
        Bitmap bitmap = (Bitmap) resource.get();
        // 先创建一个 ByteArrayOutputStream 来存储 Bitmap 数据
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        // 将 Bitmap 按指定的格式和质量压缩
        bitmap.compress(format, quality, os);
        // 回收资源
        resource.recycle();
        // 将已压缩好的 ByteArrayOutputStream 中的字节转换成 byte[]
        return new BytesResource(os.toByteArray());
    }
}
