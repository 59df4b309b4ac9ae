/*
 * Contract for turning one resource into another, such as a bitmap or a GIF into bytes.
 */
package app.share.poster;

import options.EncodeOptions;

import resource.Resource;

public interface ResourceEncoder {
    Resource encode(Resource data, EncodeOptions encodeOptions);
}
