/*
 * Handles the reply to a report re-sent from the lost-report cache and posts one ReportResultResp
 * on the default EventBus. Every response carries the request's merchant id, message, result and
 * cpMerchantId, plus the GetStaregeParam given at construction. Only a parsed reply whose result
 * equals Constant.RESULT_OK removes the cached records for that merchant id. Any other outcome
 * posts the server's reply or a RESULT_ERROR response and leaves the files in place for another
 * attempt.
 */
package com.prinodor.pay.http.logic;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.prinodor.pay.config.SystemConfigFactory;
import com.prinodor.pay.constant.Constant;
import com.prinodor.pay.http.AsyncHttpClient3R;
import com.prinodor.pay.http.UploadResultListener;
import com.prinodor.pay.http.protocol.GetStaregeParam;
import com.prinodor.pay.http.protocol.ReportResultReq;
import com.prinodor.pay.http.protocol.ReportResultResp;
import com.prinodor.pay.util.LoggerUtil;
import com.prinodor.pay.util.ReportLostCacheUtils;
import com.prinodor.pay.util.StringUtils;

import de.greenrobot.event.EventBus;

class ReportRetryCallback implements UploadResultListener {
    private final ReportResultReq reportReq;
    private final GetStaregeParam startParam;


    ReportRetryCallback(ReportResultReq req,GetStaregeParam param) {
        this.reportReq=req;
        this.startParam=param;

    }

    @Override
    public void notify(int result, String content) {
        LoggerUtil.d(ReportLogic.TAG, "重新上报返回：" + content);
        ReportResultResp resp;
        if (result == AsyncHttpClient3R.RESULT_SUCC) { // 网络请求成功
            try {
                Gson gson = new Gson();
                resp = gson.fromJson(content, ReportResultResp.class);
                if (resp != null) {
                    resp.setMerchantId(reportReq.getMerchantId());
                    resp.setReportMsg(reportReq.getMsg());
                    resp.setReportResult(reportReq.getResult());
                    resp.setCpMerchantId(reportReq.getCpMerchantId());
                    // The start parameters travel with the response, so subscribers get back the
                    // values the retry was built with.
                    resp.setParam(startParam);

                    // A reply without result makes getResult() null and this call throws. The
                    // catch block then posts a RESULT_ERROR response instead.
                    if (resp.getResult().equals(Constant.RESULT_OK)) {
                        final String merchantId = reportReq.getMerchantId();
                        // An empty merchant id skips the delete. A non-OK result is posted as
                        // parsed, without touching the cache.
                        if (StringUtils.isNotEmpty(merchantId)) {
                            Boolean isOk = ReportLostCacheUtils
                                .deleteFileByMerchantId(
                                    SystemConfigFactory
                                                .getInstance().getPathLostReport(), merchantId);
                            LoggerUtil.d(ReportLogic.TAG, "重上报成功，删除记录结果：" + isOk);
                        }
                    }

                } else {
                    // Thrown so that an empty body takes the same catch path as malformed JSON.
                    throw new JsonParseException("empty body");
                }

            } catch (Exception e) {
                LoggerUtil.d(ReportLogic.TAG, "重上报jonson解析-异常-成功。");
                // No file is written on any failure here; the cached copy is removed only in the
                // success path above.
                resp = new ReportResultResp();
                resp.setMerchantId(reportReq.getMerchantId());
                resp.setReportMsg(reportReq.getMsg());
                resp.setReportResult(reportReq.getResult());
                resp.setCpMerchantId(reportReq.getCpMerchantId());
                resp.setResult(Constant.RESULT_ERROR);
                resp.setMsg("数据异常。");
                resp.setParam(startParam);

            }
        } else { // 网络错误

            // A network error builds the same response as a parse error, except for msg.
            resp = new ReportResultResp();
            resp.setMerchantId(reportReq.getMerchantId());
            resp.setReportMsg(reportReq.getMsg());
            resp.setReportResult(reportReq.getResult());
            resp.setCpMerchantId(reportReq.getCpMerchantId());
            resp.setResult(Constant.RESULT_ERROR);
            resp.setMsg("网络错误");
            resp.setParam(startParam);

        }

        EventBus.getDefault().post(resp);
    }

}
