package com.prinodor.pay.http.logic;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.prinodor.pay.constant.Constant;
import com.prinodor.pay.http.AsyncHttpClient;
import com.prinodor.pay.http.UploadResultListener;
import com.prinodor.pay.http.protocol.GetThirdPayResp;
import com.prinodor.pay.util.LoggerUtil;

import de.greenrobot.event.EventBus;

/**
 * 获取计费网页 
 * 
 *
 */
class ThirdPayListListener implements UploadResultListener{

	/**
	 * Code 0 is parsed as GetThirdPayResp. An empty body or a parse exception becomes "数据异常.", and any other code
	 * becomes "网络异常.". No local context is added before posting.
	 */
	@Override
	public void notify(int code, String data) {
		LoggerUtil.d(HttpLogic.TAG, "获取支持网页列表返回：" + data);
		GetThirdPayResp resp;
		if (code == AsyncHttpClient.RESULT_SUCC) {
			try {
				resp = new Gson().fromJson(data, GetThirdPayResp.class);
				if (resp == null) { // 空数据
					throw new JsonParseException("empty body");
				}
			} catch (Exception e) {
				resp = new GetThirdPayResp();
				resp.setResult(Constant.RESULT_ERROR);
				resp.setMsg("数据异常.");
			}
		}else {
			resp = new GetThirdPayResp();
			resp.setResult(Constant.RESULT_ERROR);
			resp.setMsg("网络异常.");
		}
		EventBus.getDefault().post(resp);
	}

}
