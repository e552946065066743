/*
 * Turns the reply to one report upload into a ReportResultResp and posts it on the default
 * EventBus. A successful HTTP result is parsed with Gson and tagged with the request's
 * cpMerchantId. A parse failure becomes a RESULT_ERROR response. A network failure first saves the
 * request under the lost-report path through ReportLostCacheUtils, then posts a RESULT_ERROR
 * response.
 */
package com.prinodor.pay.http.logic;

import com.google.gson.Gson;
import com.prinodor.pay.config.SystemConfigFactory;
import com.prinodor.pay.constant.Constant;
import com.prinodor.pay.http.AsyncHttpClient3R;
import com.prinodor.pay.http.UploadResultListener;
import com.prinodor.pay.http.protocol.ReportResultReq;
import com.prinodor.pay.http.protocol.ReportResultResp;
import com.prinodor.pay.util.ReportLostCacheUtils;

import de.greenrobot.event.EventBus;

class ReportFailureCallback implements UploadResultListener {
    private final ReportResultReq reportReq;
    ReportFailureCallback(ReportResultReq req){
        this.reportReq=req;
    }
    @Override
    public void notify(int result, String content) {
        ReportResultResp resp;
        if (result == AsyncHttpClient3R.RESULT_SUCC) { // 网络请求成功
            try {
                Gson gson = new Gson();
                resp = gson.fromJson(content, ReportResultResp.class);
                // An empty body makes fromJson return null, so this call throws and the catch
                // builds the "数据错误" response instead.
                resp.setCpMerchantId(reportReq.getCpMerchantId());
            } catch (Exception e) {
                // 构造错误信息
                resp = new ReportResultResp();
                resp.setResult(Constant.RESULT_ERROR);
                resp.setMsg("数据错误");
                resp.setCpMerchantId(reportReq.getCpMerchantId());
            }
        } else { // 网络错误
            // 将上报失败记录的订单信息写入文件去
            String fileName=ReportLostCacheUtils.genFileName();
            ReportLostCacheUtils.writeObjToFile(SystemConfigFactory.getInstance().getPathLostReport(),
                    fileName, reportReq);

            // 构造错误信息
            resp = new ReportResultResp();
            resp.setResult(Constant.RESULT_ERROR);
            resp.setMsg("网络错误");
            resp.setCpMerchantId(reportReq.getCpMerchantId());
        }

        // Every branch reaches this post, so subscribers receive exactly one response per call.
        EventBus.getDefault().post(resp);
    }

}
