package com.cyvolio.channel.xlabcpay.service;

import java.io.IOException;

/**
 * Returns without writing when the target file already exists.
 */
public interface ABCSettleRequestService {
	/**
	 * 下载对账文件
	 * @param settleDate 日期
	 * @param settleFilePath 文件路径，要带上文件名称以及后缀
	 * 文件会下载到工具包中配置的文件夹下
	 * @throws IOException 下载失败时抛出
	 */
	 void downloadSettleFile(String settleDate,String settleFilePath) throws IOException;
}
