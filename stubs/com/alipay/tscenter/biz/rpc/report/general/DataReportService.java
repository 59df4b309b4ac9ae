// Stand-in for Alipay security SDK's DataReportService (SDK not served): the device data report
// service interface; the stand-in RPC factory answers every call with an error.
package com.alipay.tscenter.biz.rpc.report.general;

import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;

public interface DataReportService {

    DataReportResult reportData(DataReportRequest request);
}
