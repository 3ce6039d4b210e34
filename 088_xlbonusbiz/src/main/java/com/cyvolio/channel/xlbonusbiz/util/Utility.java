package com.cyvolio.channel.xlbonusbiz.util;

import com.cyvolio.channel.thundercore.client.proxy.ClientProxy;
import com.cyvolio.channel.thundercore.client.request.RechargeRequest;
import com.cyvolio.channel.thundercore.client.response.RechargeResponse;
import com.cyvolio.channel.util.UserUtility;
import com.cyvolio.common.util.DatetimeUtil;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.log4j.Logger;
import org.apache.myfaces.custom.fileupload.UploadedFile;
import org.apache.velocity.context.Context;

/**
 * Dates, the ware pictures and pages, and the recharge of lottery winners on the ledger server.
 */
public class Utility {

	private static final Logger logger = Logger.getLogger(Utility.class);

	private static final AtomicInteger APPLY_SEQUENCE = new AtomicInteger();

	/** Today, yyyy-MM-dd. */
	public static String dateofnow() {
		return DatetimeUtil.today();
	}

	public static String dateofyestoday() {
		return DatetimeUtil.yesterday();
	}

	/** The date days days from today (negative: before). */
	public static String dateofSepcial(int days) {
		return DatetimeUtil.dateofSepcial(days);
	}

	/** Now, yyyy-MM-dd HH:mm:ss. */
	public static String timeofnow() {
		return DatetimeUtil.now();
	}

	/**
	 * Recharges num thunder points to the user (user name) on the ledger server, as the console's
	 * caller; true when the ledger answers 00.
	 */
	public static boolean recharge(String usershow, int num, String desc) {
		try {
			String applyId = System.currentTimeMillis() + String.format("%03d", APPLY_SEQUENCE.incrementAndGet() % 1000);
			RechargeRequest request = new RechargeRequest(ApplicationConfigUtil.getThunderCoreBizNo(),
					ApplicationConfigUtil.getThunderCoreBizKey(), applyId, usershow, UserUtility.getUserIdByUserName(usershow),
					String.valueOf(num), desc);
			RechargeResponse response = (RechargeResponse) ClientProxy.create().request(request);
			logger.info("recharge " + usershow + " " + num + ": " + response.getRtnCode());
			return "00".equals(response.getRtnCode());
		} catch (Exception e) {
			logger.error("recharge " + usershow + " failed", e);
			return false;
		}
	}

	/** Saves the uploaded picture among the pay centre's pictures; its path as the pages name it. */
	public static String upLoadPicture(UploadedFile file) {
		String name = file.getName();
		int dot = name.lastIndexOf('.');
		String ext = dot < 0 ? "" : name.substring(dot);
		if (ext.length() > 0 && !ext.toLowerCase(java.util.Locale.ROOT).matches("\\.(jpg|jpeg|jpe|gif|png|bmp|webp)")) {
			throw new XLBonusbizRuntimeException("图片上传失败：不支持的文件类型 " + ext);
		}
		name = System.currentTimeMillis() + ext;
		try {
			File dir = new File(PayCenter2AppConfigUtil.getImgPath());
			dir.mkdirs();
			java.nio.file.Files.write(new File(dir, name).toPath(), file.getBytes());
		} catch (IOException e) {
			throw new XLBonusbizRuntimeException("图片上传失败：" + e.getMessage());
		}
		return "pictures/ourwares/images/" + name;
	}

	/** Merges the page template vmFile (the card site's templates) into dtPath + dtFile. */
	public static void velocityFile(Context context, String dtPath, String vmFile, String dtFile) throws Exception {
		VmUtil.createFile(dtPath + dtFile, VmUtil.getVmContent(context, ApplicationConfigUtil.getVmPath(), vmFile));
	}
}
