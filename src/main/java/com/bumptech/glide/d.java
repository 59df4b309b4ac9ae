package com.bumptech.glide;

import android.icu.text.DateFormat;
import android.icu.util.TimeZone;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParserUtils;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** Static helpers under renamed names: image header checks, and a date as pickers show it. */
public final class d {
    private d() {
    }

    /**
     * The date of a UTC timestamp as the date picker writes it: "Mar 5" in the current year,
     * "Mar 5, 2021" otherwise.
     */
    public static String p(long timeInMillis) {
        Calendar now = Calendar.getInstance(java.util.TimeZone.getTimeZone("UTC"));
        Calendar then = Calendar.getInstance(java.util.TimeZone.getTimeZone("UTC"));
        then.setTimeInMillis(timeInMillis);
        String skeleton = now.get(Calendar.YEAR) == then.get(Calendar.YEAR) ? "MMMd" : "yMMMd";
        DateFormat format = DateFormat.getInstanceForSkeleton(skeleton, Locale.getDefault());
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(timeInMillis));
    }

    /** The image type the first parser that knows reads from the stream (ImageHeaderParserUtils). */
    @SuppressWarnings("unchecked")
    public static ImageHeaderParser.ImageType u(List<?> parsers, InputStream stream, t0.j_2 arrayPool)
            throws IOException {
        return ImageHeaderParserUtils.getType((List<ImageHeaderParser>) parsers, stream, arrayPool.glidePool());
    }

    /** The image type the first parser that knows reads from the buffer (ImageHeaderParserUtils). */
    @SuppressWarnings("unchecked")
    public static ImageHeaderParser.ImageType v(List<?> parsers, ByteBuffer buffer) throws IOException {
        return ImageHeaderParserUtils.getType((List<ImageHeaderParser>) parsers, buffer);
    }
}
