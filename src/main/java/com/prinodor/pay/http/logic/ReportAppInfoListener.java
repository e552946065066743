package com.prinodor.pay.http.logic;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.prinodor.pay.constant.Constant;
import com.prinodor.pay.http.AsyncHttpClient;
import com.prinodor.pay.http.UploadResultListener;
import com.prinodor.pay.http.protocol.ReportAppInfoResp;
import com.prinodor.pay.util.LoggerUtil;

import de.greenrobot.event.EventBus;

/**
 * 上报app信息处理.
 * 
 *
 */
class ReportAppInfoListener implements UploadResultListener {

	/**
	 * Code 0 is parsed as ReportAppInfoResp. An empty body or a parse exception gives "数据错误", and any other code
	 * gives "上报App信息失败". The result is posted once.
	 */
	@Override
	public void notify(int code, String data) {
		LoggerUtil.d(ReportAppInfoLogic.TAG, "获取策略返回：" + data);
		ReportAppInfoResp resp;
		if (code == AsyncHttpClient.RESULT_SUCC) {
			try {
				resp = new Gson().fromJson(data, ReportAppInfoResp.class);
				if (resp == null) { // 空数据
					throw new JsonParseException("empty body");
				}
			} catch (Exception e) {
				resp = new ReportAppInfoResp();
				resp.setResult(Constant.RESULT_ERROR);
				resp.setMsg("数据错误");
			}
		} else {
			resp = new ReportAppInfoResp();
			resp.setResult(Constant.RESULT_ERROR);
			resp.setMsg("上报App信息失败");
		}
		EventBus.getDefault().post(resp);
	}

}
