/*
 * Handles the reply to a BI upload by logging only: nothing is posted to EventBus, and the
 * responses built in the two error branches are dropped when the method returns.
 */
package com.prinodor.pay.http.logic;

import com.google.gson.Gson;
import com.prinodor.pay.constant.Constant;
import com.prinodor.pay.http.AsyncHttpClient;
import com.prinodor.pay.http.UploadResultListener;
import com.prinodor.pay.http.protocol.ReportUserActionResp;
import com.prinodor.pay.util.LoggerUtil;

/**
 * 上报Bi的返回处理.
 * 
 */
class ReportBiInfoListener implements UploadResultListener {
	@Override
	public void notify(int code, String data) {
		LoggerUtil.d(ReportBiInfoLogic.TAG, "BI上报内容返回：" + data);
		// 返回
		if (code == AsyncHttpClient.RESULT_SUCC) {
			try {
				ReportUserActionResp resp = new Gson().fromJson(data,
						ReportUserActionResp.class);
				// A null parse result or a result other than RESULT_OK logs failure. A null result
				// field makes equals throw, which the catch below also logs as failure.
				if (resp != null && resp.getResult().equals(Constant.RESULT_OK)) {
					LoggerUtil.d(ReportBiInfoLogic.TAG, "BI上报成功" + resp.getMsg());
				} else {
					LoggerUtil.d(ReportBiInfoLogic.TAG, "BI上报失败！！！");
				}
			} catch (Exception e) {
				ReportUserActionResp resp = new ReportUserActionResp();
				resp.setResult(-1L);
				resp.setMsg("数据异常。");
				LoggerUtil.d(ReportBiInfoLogic.TAG, "BI上报失败！！！");
			}
		} else {
			ReportUserActionResp resp = new ReportUserActionResp();
			resp.setResult(Constant.RESULT_ERROR);
			resp.setMsg("网络错误");
			LoggerUtil.d(ReportBiInfoLogic.TAG, "BI请求--上报失败！！！");
		}
	}
}
