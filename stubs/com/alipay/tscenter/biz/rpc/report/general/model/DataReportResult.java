// Stand-in for Alipay security SDK's DataReportResult (SDK not served): the answer to a report.
package com.alipay.tscenter.biz.rpc.report.general.model;

import java.util.Map;

public class DataReportResult {
    public boolean success;
    public String resultCode;
    public String apdid;
    public String token;
    public Map<String, String> resultData;
}
