/*
 * Downloads the settlement file for one date and writes its detail records to a file under the
 * directory held in ABCUtil.settleDownFile. A failed response is logged and turned into an
 * IOException. On success the directory is created if missing, and the target file is written only
 * when it does not exist yet, so a second call for an existing path returns without touching it.
 * Records are written one per line with CRLF endings, and a write that fails midway closes and
 * deletes the partial file so a later call can start again.
 */
package com.cyvolio.channel.xlabcpay.service;

import com.hitrust.trustpay.client.TrxResponse;
import com.hitrust.trustpay.client.b2c.SettleFile;
import com.hitrust.trustpay.client.b2c.SettleRequest;
import com.cyvolio.channel.xlabcpay.util.ABCUtil;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class ABCSettleRequestServiceImpl implements ABCSettleRequestService {
	
	private static Logger log = LoggerFactory.getLogger(ABCSettleRequestServiceImpl.class);

	@Override
	public void downloadSettleFile(String settleDate, String settleFilePath) throws IOException {
		//先new一个对账的请求类
		SettleRequest request = new SettleRequest();
		//对账文件日期，格式为yyyyMMdd
		request.setSettleDate(settleDate);
		//对账类型，这里必须为TRX。
		request.setSettleType("TRX");
		//提交请求。
		TrxResponse response = request.postRequest();
		//判断请求是否成功。
		if(response.isSuccess()) {
			//生成一个对账类
			SettleFile settleFile = new SettleFile(response);
			//取得文件目录地址
			String direct=ABCUtil.settleDownFile;
			File dir=new File(direct);
			//判断目录是否存在
			if(!dir.exists()){
				dir.mkdirs();
			}
			// settleFilePath is resolved inside the configured directory; only that directory is
			// created above, not any folder named within settleFilePath.
			File file = new File(direct+File.separator+settleFilePath);
			//判断文件是否存在，不存在直接创建该文件
			if(!file.exists()){
				// createNewFile sits outside the try, so an IOException here propagates without
				// the cleanup in finally.
				file.createNewFile();
				// written becomes true only after every record is written and the file closed; the
				// finally block uses it to tell failure from success.
				boolean written = false;
				RandomAccessFile fs = null;
				try {
				//取得明细的数据
				String []strings = settleFile.getDetailRecords();
				
				// Each record plus CRLF is encoded with the platform default charset and must fit
				// in the 1024-byte buffer, or put throws BufferOverflowException; each write goes
				// at position channel.size(), so records are appended in array order.
				log.debug("文件的长度为"+strings.length);
				//定义一个字节缓冲区
				ByteBuffer buffer = ByteBuffer.allocate(1024);
				//创建一个随机读写类
				fs = new RandomAccessFile(file, "rw");
				//获取文件通道
				FileChannel channel = fs.getChannel();
				//获取文件锁
				FileLock lock = channel.tryLock();
				//逐行将数据经ByteBuffer写入通道
				for (int i = 0; i < strings.length; i++) {
					//清空缓冲区
					buffer.clear();
					// 要写入文件的内容
					buffer.put((strings[i] + "\r\n").getBytes());
					// 标记待读数据
					buffer.flip();
					// 将ByteBuffer中的数据写入到通道中
					channel.write(buffer, channel.size());
				}
				//释放锁
				lock.release();
				fs.close();
				written = true;
				} finally {
					if (!written) {
						try {
							if (fs != null) {
								fs.close();
							}
						} finally {
							// Deletion sits in an inner finally so the partial file is removed
							// even if closing it throws.
							file.delete();
						}
					}
				}
			}
		}else{
			log.error("下载文件返回的错误码和信息"+ response.getErrorMessage()+response.getReturnCode());
			// Return code and message are only logged; the thrown exception carries a fixed
			// message.
			throw new IOException("下载文件失败");
		}
	}
	
	/**
	 * Standalone entry point that creates a fixed local directory and an empty aa.txt inside it
	 * when they are missing; downloadSettleFile does not call it, and it sends no request.
	 */
	public static void main(String[] args) throws IOException{
		String absolutFilePath="D:\\bb\\bb";
		System.out.println(absolutFilePath);
		File dir=new File(absolutFilePath);
		//判断目录是否存在
		if(!dir.exists()){
			dir.mkdirs();
		}
		File file = new File(absolutFilePath+ File.separator+"aa.txt");
		//判断文件是否存在
		if(!file.exists()){
			file.createNewFile();
		}
	}

}
