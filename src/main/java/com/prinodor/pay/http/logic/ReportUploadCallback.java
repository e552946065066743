/*
 * Handles the reply to a report upload and posts one ReportResultResp on the default EventBus. A
 * parsed reply is tagged with the merchant id, report message, request result and cpMerchantId,
 * and is posted whatever result the server gave. Only a network error saves the request under the
 * lost-report path. An empty or malformed body yields a "数据错误" response without saving anything.
 */
package com.prinodor.pay.http.logic;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.prinodor.pay.config.SystemConfigFactory;
import com.prinodor.pay.constant.Constant;
import com.prinodor.pay.http.AsyncHttpClient3R;
import com.prinodor.pay.http.UploadResultListener;
import com.prinodor.pay.http.protocol.ReportResultReq;
import com.prinodor.pay.http.protocol.ReportResultResp;
import com.prinodor.pay.util.ReportLostCacheUtils;

import de.greenrobot.event.EventBus;

class ReportUploadCallback implements UploadResultListener {
    private final ReportResultReq reportReq;
    private final String merchantId;
    private final String reportMsg;
    private final String cpMerchantId;

    /**
     * The fields are fixed at construction and copied onto every response.
     */
    ReportUploadCallback(String merchantId,String reportMsg,String cpMerchantId,ReportResultReq req){
        this.merchantId=merchantId;
        this.reportMsg=reportMsg;
        this.cpMerchantId=cpMerchantId;
        this.reportReq=req;
    }
    @Override
    public void notify(int result, String content) {

        ReportResultResp resp;
        if (result == AsyncHttpClient3R.RESULT_SUCC) { // 网络请求成功
            try {
                Gson gson = new Gson();
                // Gson returns null for null or empty content, which is answered as "数据错误".
                resp = gson.fromJson(content, ReportResultResp.class);
                if(resp!=null){
                    resp.setMerchantId(merchantId);
                    resp.setReportMsg(reportMsg);
                    resp.setReportResult(reportReq.getResult());
                    resp.setCpMerchantId(cpMerchantId);
                } else {
                    // Thrown so that an empty body reaches the same catch as malformed JSON.
                    throw new JsonParseException("empty body");
                }
            } catch (Exception e) {
                // Error responses here leave merchantId unset; only the parsed-reply path sets it.
                resp = new ReportResultResp();
                resp.setReportMsg(reportMsg);
                resp.setReportResult(reportReq.getResult());
                resp.setCpMerchantId(cpMerchantId);
                resp.setResult(Constant.RESULT_ERROR);
                resp.setMsg("数据错误");
            }
        } else { // 网络错误
            // 将上报失败记录的订单信息写入文件去
            String fileName=ReportLostCacheUtils.genFileName();
            // The boolean returned by the write is not checked, so a failed save is not retried.
            ReportLostCacheUtils.writeObjToFile(SystemConfigFactory.getInstance().getPathLostReport(),fileName, reportReq);

            // 构造错误信息
            resp = new ReportResultResp();
            resp.setReportMsg(reportMsg);
            resp.setReportResult(reportReq.getResult());
            resp.setCpMerchantId(cpMerchantId);
            resp.setResult(Constant.RESULT_ERROR);
            resp.setMsg("网络错误");
        }

        // One response is posted per call, whichever branch ran.
        EventBus.getDefault().post(resp);
    }
}
