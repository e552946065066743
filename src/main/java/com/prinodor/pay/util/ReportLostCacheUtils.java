package com.prinodor.pay.util;

import com.google.gson.Gson;
import com.prinodor.pay.http.logic.ReportLogic;
import com.prinodor.pay.http.protocol.GetStaregeParam;
import com.prinodor.pay.http.protocol.ReportResultReq;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.util.UUID;

/**
 * 未上报支付结果的缓存：目录下每个文件存一个ReportResultReq（JSON）。
 */
public class ReportLostCacheUtils {
	private static final String TAG = "ReportLostCacheUtils";

	public static String genFileName() {
		return System.currentTimeMillis() + "_" + UUID.randomUUID();
	}

	/**
	 * @return true when the request was written
	 */
	public static boolean writeObjToFile(String path, String fileName, ReportResultReq req) {
		File dir = new File(path);
		if (!dir.isDirectory() && !dir.mkdirs()) {
			return false;
		}
		try {
			Writer writer = new OutputStreamWriter(new FileOutputStream(new File(dir, fileName)), "utf-8");
			try {
				writer.write(new Gson().toJson(req));
			} finally {
				writer.close();
			}
			return true;
		} catch (Exception e) {
			LoggerUtil.d(TAG, "写入缓存失败：" + ExceptionUtil.getStackTrace(e));
			return false;
		}
	}

	/**
	 * Despite its name, true when unreported results wait in path.
	 */
	public static boolean hasNoReportResult(String path) {
		return listFiles(path).length > 0;
	}

	/**
	 * Takes each cached result out and re-sends it as a form; ReportFailureCallback caches it
	 * again on a network error.
	 */
	public static void reportPayResultFile(String path) {
		for (File file : listFiles(path)) {
			ReportResultReq req = readObjFromFile(file);
			file.delete();
			if (req != null) {
				ReportLogic.reportResultReq(req);
			}
		}
	}

	/**
	 * Re-sends each cached result encrypted; the file stays until ReportRetryCallback deletes it
	 * with deleteFileByMerchantId.
	 */
	public static void reportPayResultFile(String path, GetStaregeParam param) {
		for (File file : listFiles(path)) {
			ReportResultReq req = readObjFromFile(file);
			if (req != null) {
				ReportLogic.reportResultEncryptReq(req, param);
			}
		}
	}

	/**
	 * @return true when every cached result of merchantId was deleted
	 */
	public static Boolean deleteFileByMerchantId(String path, String merchantId) {
		boolean isOk = true;
		for (File file : listFiles(path)) {
			ReportResultReq req = readObjFromFile(file);
			if (req != null && merchantId.equals(req.getMerchantId())) {
				isOk &= file.delete();
			}
		}
		return isOk;
	}

	private static File[] listFiles(String path) {
		File[] files = new File(path).listFiles();
		return files == null ? new File[0] : files;
	}

	/**
	 * @return null when the file cannot be read as a ReportResultReq
	 */
	private static ReportResultReq readObjFromFile(File file) {
		try {
			Reader reader = new InputStreamReader(new FileInputStream(file), "utf-8");
			try {
				return new Gson().fromJson(reader, ReportResultReq.class);
			} finally {
				reader.close();
			}
		} catch (Exception e) {
			LoggerUtil.d(TAG, "读取缓存失败：" + ExceptionUtil.getStackTrace(e));
			return null;
		}
	}
}
