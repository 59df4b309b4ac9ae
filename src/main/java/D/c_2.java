package D;

import okhttp3.MultipartBody;

/** Multipart upload parts (okhttp3.MultipartBody.Part). */
public final class c_2 {
    private c_2() {
    }

    /** A form-data part named name carrying a file called fileName with the given body. */
    public static MultipartBody.Part j(String name, String fileName, X5.S_2 body) {
        return MultipartBody.Part.createFormData(name, fileName, body.body);
    }
}
