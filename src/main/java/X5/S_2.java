package X5;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/** A request body (it holds the okhttp3.RequestBody that is sent), e.g. a file to upload. */
public class S_2 {
    public final RequestBody body;

    public S_2(RequestBody body) {
        this.body = body;
    }

    /** A body that sends the file's bytes as the given media type. */
    public static S_2 create(MediaType contentType, File file) {
        return new S_2(RequestBody.create(file, contentType));
    }
}
