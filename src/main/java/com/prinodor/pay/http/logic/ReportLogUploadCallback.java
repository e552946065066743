/*
 * Logs the reply to a report upload and posts one ReportResultResp on the default EventBus. A
 * parsed reply is tagged with the merchant id, report message and cpMerchantId given at
 * construction, plus the request's result. The request is saved under the lost-report path
 * whenever the report is not confirmed: a non-OK result, an empty body, a parse error or a network
 * error. If that save fails, it is tried once more under a new file name.
 */
package com.prinodor.pay.http.logic;

import com.google.gson.Gson;
import com.prinodor.pay.config.SystemConfigFactory;
import com.prinodor.pay.constant.Constant;
import com.prinodor.pay.http.AsyncHttpClient3R;
import com.prinodor.pay.http.UploadResultListener;
import com.prinodor.pay.http.protocol.ReportResultReq;
import com.prinodor.pay.http.protocol.ReportResultResp;
import com.prinodor.pay.util.LoggerUtil;
import com.prinodor.pay.util.ReportLostCacheUtils;

import de.greenrobot.event.EventBus;

/**
 * Each instance serves one upload; all fields are final and fixed at construction.
 */
class ReportLogUploadCallback implements UploadResultListener {
    private final ReportResultReq reportReq;
    private final String merchantId;
    private final String reportMsg;
    private final String cpMerchantId;
    /**
     * The three strings are copied onto every response rather than read back from req.
     */
    ReportLogUploadCallback(String merchantId, String reportMsg, String cpMerchantId, ReportResultReq req) {
        this.merchantId = merchantId;
        this.reportMsg = reportMsg;
        this.cpMerchantId = cpMerchantId;
        this.reportReq=req;
    }
    @Override
    public void notify(int result, String content) {
        LoggerUtil.d(ReportLogic.TAG, "上报内容返回：" + content);
        ReportResultResp resp;
        if (result == AsyncHttpClient3R.RESULT_SUCC) { // 网络请求成功
            try {
                Gson gson = new Gson();
                resp = gson.fromJson(content, ReportResultResp.class);
                if (resp != null) {
                    resp.setMerchantId(merchantId);
                    resp.setReportMsg(reportMsg);
                    resp.setReportResult(reportReq.getResult());
                    resp.setCpMerchantId(cpMerchantId);

                    // A missing result counts as not OK, so such a reply is still saved to disk.
                    // The parsed reply, carrying the server's own result and msg, is posted either
                    // way.
                    if ((resp.getResult() != null) && (resp.getResult().equals(Constant.RESULT_OK))) {
                        LoggerUtil.d(ReportLogic.TAG, "正常上报成功");

                    } else {
                        String fileName = ReportLostCacheUtils.genFileName();
                        boolean newFile = ReportLostCacheUtils
                                .writeObjToFile(SystemConfigFactory.getInstance()
                                                .getPathLostReport(), fileName,
                                        reportReq);
                        // writeObjToFile reports success as a boolean. On false, one more write is
                        // tried with a freshly generated name, and the outcome of that second
                        // write is ignored.
                        if (newFile) {
                            LoggerUtil.d(ReportLogic.TAG, "正常上报-把上报信息写入文件成功！");
                        } else {
                            ReportLostCacheUtils.writeObjToFile(SystemConfigFactory.getInstance()
                                            .getPathLostReport(), ReportLostCacheUtils.genFileName(),
                                    reportReq);
                        }

                    }

                } else {
                    // An empty body gives a null resp. The request is written to disk and a
                    // "数据异常。" response is posted, as for unparseable JSON.
                    String fileName = ReportLostCacheUtils.genFileName();
                    boolean newFile = ReportLostCacheUtils.writeObjToFile(SystemConfigFactory.getInstance()
                            .getPathLostReport(), fileName, reportReq);
                    if (newFile) {
                        LoggerUtil.d(ReportLogic.TAG, "正常上报-把上报信息写入文件成功！");
                    } else {
                        ReportLostCacheUtils.writeObjToFile(SystemConfigFactory.getInstance()
                                .getPathLostReport(), ReportLostCacheUtils.genFileName(), reportReq);
                    }
                    resp = new ReportResultResp();
                    resp.setReportMsg(reportMsg);
                    resp.setReportResult(reportReq.getResult());
                    resp.setMerchantId(merchantId);
                    // This branch and the catch below use -1L as the result, while the network
                    // branch uses Constant.RESULT_ERROR.
                    resp.setResult(-1L);
                    resp.setMsg("数据异常。");
                    resp.setCpMerchantId(cpMerchantId);
                }

            } catch (Exception e) {
                // 构造错误信息
                resp = new ReportResultResp();
                resp.setReportMsg(reportMsg);
                resp.setReportResult(reportReq.getResult());
                resp.setMerchantId(merchantId);
                resp.setResult(-1L);
                resp.setMsg("数据异常。");
                resp.setCpMerchantId(cpMerchantId);
                LoggerUtil.d(ReportLogic.TAG, "正常上报-把上报信息写入文件");
                // 将上报失败记录的订单信息写入文件去
                String fileName = ReportLostCacheUtils.genFileName();
                boolean newFile = ReportLostCacheUtils.writeObjToFile(SystemConfigFactory.getInstance()
                        .getPathLostReport(), fileName, reportReq);
                if (newFile) {
                    LoggerUtil.d(ReportLogic.TAG, "正常上报-把上报信息写入文件成功！");
                } else {
                    ReportLostCacheUtils.writeObjToFile(SystemConfigFactory.getInstance()
                            .getPathLostReport(), ReportLostCacheUtils.genFileName(), reportReq);
                }
            }
        } else { // 网络错误
            LoggerUtil.d(ReportLogic.TAG, "正常上报-把上报信息写入文件");
            // 将上报失败记录的订单信息写入文件去
            String fileName = ReportLostCacheUtils.genFileName();
            boolean newFile = ReportLostCacheUtils.writeObjToFile(SystemConfigFactory.getInstance()
                    .getPathLostReport(), fileName, reportReq);
            if (newFile) {
                LoggerUtil.d(ReportLogic.TAG, "正常上报-把上报信息写入文件成功！");
            } else {
                ReportLostCacheUtils.writeObjToFile(SystemConfigFactory.getInstance()
                        .getPathLostReport(), ReportLostCacheUtils.genFileName(), reportReq);
            }

            // 构造错误信息
            resp = new ReportResultResp();
            resp.setReportMsg(reportMsg);
            resp.setReportResult(reportReq.getResult());
            // Unlike the other failure responses, this one leaves merchantId unset.
            resp.setResult(Constant.RESULT_ERROR);
            resp.setMsg("网络错误");
            resp.setCpMerchantId(cpMerchantId);
        }

        // Exactly one response is posted per call, whichever branch ran.
        EventBus.getDefault().post(resp);

    }

}
