// Stand-in for Alipay security SDK's BugTrackMessageService (SDK not served): the remote log
// collection service interface; the stand-in RPC factory answers every call with an error.
package com.alipay.tscenter.biz.rpc.deviceFp;

public interface BugTrackMessageService {

    /** Sends collected logs; answers a JSON text with a "success" flag. */
    String logCollect(String content);
}
