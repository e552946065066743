package com.prinodor.pay.config;

import com.prinodor.pay.constant.Constant;
import com.prinodor.pay.util.ExceptionUtil;
import com.prinodor.pay.util.LoggerUtil;

import java.io.File;
import java.io.InputStream;
import java.util.Properties;

/**
 * Holds the settings of one environment, read from <env>.properties next to this class.
 */
public class SystemConfigFactory {
	private static final String TAG = "SystemConfigFactory";
	private static SystemConfigFactory instance = new SystemConfigFactory();
	private Properties config = new Properties();

	public static SystemConfigFactory getInstance() {
		return instance;
	}

	/**
	 * @param env
	 *            "test" 测试环境 "product" 生产环境
	 */
	public void buildConfig(String env) {
		Properties properties = new Properties();
		InputStream in = SystemConfigFactory.class.getResourceAsStream(env + ".properties");
		try {
			properties.load(in);
			in.close();
		} catch (Exception e) {
			LoggerUtil.d(TAG, "读取配置失败：" + env + ExceptionUtil.getStackTrace(e));
		}
		config = properties;
	}

	public String getHttpServer() {
		return config.getProperty("httpServer");
	}

	/**
	 * The lost-report folder lies under the host app's files dir, so Constant.context must be set.
	 */
	public String getPathLostReport() {
		return new File(Constant.context.getFilesDir(), config.getProperty("pathLostReport"))
				.getAbsolutePath();
	}
}
