/*
 * Builds request strings for a payment channel: it filters empty values into a parameter map,
 * joins pairs as key=value with "&" either in sorted key order or in the map's own order,
 * URL-encodes or decodes single values, and signs a string. It also issues order numbers made of a
 * time-based prefix plus a counter. Each of the two nested generators keeps its prefix, counter
 * and next-midnight deadline as static state shared by all callers. A lock-free fast path draws
 * from the counter, and a synchronized refresh renews the prefix or resets the counter when
 * needed.
 */
package com.cyvolio.channel.xlpayproxyutil.alipay.util;

import com.cyvolio.channel.xlpayproxyutil.common.encrypt.Md5Encrypt;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public class AlipayHelper {

	/**
	 * Skips the put when the key is null or empty, the map is null, the value is null, or the
	 * value's toString is empty. Otherwise it stores the original object, not its string, so
	 * Integer 0 is kept as 0.
	 */
	public static void putNotEmpty2Map(String key, Object value, Map<String, Object> params){
		if(key == null || key.isEmpty()
				|| value == null
				|| params == null) return;
		String tValue = value.toString();
		if(tValue.isEmpty()) return;
		
		params.put(key, value);
	}
	
	/**
	 * Keys sort by String natural order, so uppercase letters come before lowercase. A null value
	 * is appended as "null". An empty map gives an empty builder, and a null map throws
	 * NullPointerException at keySet.
	 */
	public static StringBuilder sortParams(Map<String, Object> params){
		//把参数组装成以&分割的字符串（需要升序排序）
		List<String> noSignParamList = new ArrayList<String>(params.keySet());
		Collections.sort(noSignParamList);
		Iterator<String> itor = noSignParamList.iterator();
		StringBuilder builder = new StringBuilder();
		boolean first = true;
		while(itor.hasNext()) {
			String name = itor.next();
			Object value = params.get(name);
			if(first){
				first = false;
			}else {
				builder.append("&");
			}
			builder.append(name).append("=").append(value);
		}
		return builder;
	}
	
	/**
	 * Form encoding turns a space into "+", so "a b&c" becomes "a+b%26c". An unknown charset
	 * prints the stack trace and returns "", the same result as empty input.
	 */
	public static String paramUrlEncode(String param, String charset) {
		if(param == null || param.isEmpty()) return "";
		try{
			return URLEncoder.encode(param, charset);
		}catch(Exception e){
			e.printStackTrace();
			return "";
		}
	}

	/**
	 * "+" decodes to a space. A bad charset or a malformed escape such as "%G1" is caught and
	 * yields "".
	 */
	public static String paramUrlDecode(String param, String charset) {
		if(param == null || param.isEmpty()) return "";
		try{
			return URLDecoder.decode(param, charset);
		}catch(Exception e){
			e.printStackTrace();
			return "";
		}
	}
	
	/**
	 * Unlike sortParams, this returns null for a null or empty map and keeps the map's own
	 * iteration order, so a LinkedHashMap yields insertion order.
	 */
	public static StringBuilder appendParams(Map<String, Object> params){
		if(params == null || params.isEmpty()) return null;

		StringBuilder builder = new StringBuilder();
		boolean first = true;
		for(String key : params.keySet()){
			Object value = params.get(key);
			if(first){
				first = false;
			}else {
				builder.append("&");
			}
			builder.append(key).append("=").append(value);
		}
		return builder;
	}
	
	/**
	 * A null or empty type defaults to MD5. The match is case-sensitive, so "md5" or any other
	 * type returns null.
	 */
	public static String creatSign(String input, String signType, String charset) {
		if(signType == null || signType.isEmpty()) signType = "MD5";
		if(signType.equals("MD5")){
			return Md5Encrypt.md5(input, charset);
		}
		return null;
	}
	
	public static String createBatchNo() {
        return CreateBatchNo.createBatchNo();
    }

    public static String createBillNoId() {
        return CreateBillId.createBillNoId();
    }

    /**
     * Batch numbers are a 14-digit yyyyMMddHHmmss prefix followed by the counter with no padding,
     * so their length grows with the counter.
     */
    private static class CreateBatchNo {
        private static String batchNoPrex = null;
        private static AtomicLong atomicBatchNo = new AtomicLong();
        private static long nextDateTimeMillis = 0;
        private static long BillNoMaxSeqIndex = 999999999999999999l;

        /**
         * getAndIncrement gives every caller a distinct value without locking. When a refresh is
         * needed, the first draw is thrown away and a new one taken. So the very first call draws
         * 0, refreshes and returns the prefix followed by "1".
         */
        public static String createBatchNo() {
            long seq = atomicBatchNo.getAndIncrement();
            if (batchNoPrex == null || System.currentTimeMillis() > nextDateTimeMillis
                    || seq > BillNoMaxSeqIndex) {
                refresh();
                seq = atomicBatchNo.getAndIncrement();
            }
            return batchNoPrex + seq;
        }

        /**
         * The lock plus the repeated deadline check mean threads queued behind the first refresher
         * do not advance the deadline again. On the first run the deadline is the coming local
         * midnight. Later runs move it one day on from the previous deadline, not from now. The
         * prefix is the refresh time itself, not midnight. The counter is not reset at the day
         * change, only when it passes the ceiling.
         */
        private static synchronized void refresh() {
            if (System.currentTimeMillis() > nextDateTimeMillis) {
                Calendar c = Calendar.getInstance();
                if (nextDateTimeMillis == 0) {
                    c.set(Calendar.HOUR_OF_DAY, 0);
                    c.set(Calendar.MINUTE, 0);
                    c.set(Calendar.SECOND, 0);
                    c.set(Calendar.MILLISECOND, 0);
                } else {
                    c.setTimeInMillis(nextDateTimeMillis);
                }
                c.add(Calendar.DATE, 1);
                nextDateTimeMillis = c.getTimeInMillis();
                DateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
                batchNoPrex = format.format(new Date());
            }
            if (atomicBatchNo.get() > BillNoMaxSeqIndex) {
                atomicBatchNo.set(0);
            }
        }
    }

    /**
     * Bill ids are a 12-digit yyMMddHHmmss prefix plus an unpadded counter of at most 9999.
     */
    private static class CreateBillId {
        private static String billNoIdPrex = null;
        private static AtomicInteger atomicBillNoId = new AtomicInteger();
        private static long nextDateTimeMillis = 0;
        private static int BillNoMaxSeqIndex = 9999;

        public static String createBillNoId() {
            int seq = atomicBillNoId.getAndIncrement();
            if (billNoIdPrex == null || System.currentTimeMillis() > nextDateTimeMillis
                    || seq > BillNoMaxSeqIndex) {
                refresh();
                seq = atomicBillNoId.getAndIncrement();
            }
            return billNoIdPrex + seq;
        }

        private static synchronized void refresh() {
            if (System.currentTimeMillis() > nextDateTimeMillis) {
                Calendar c = Calendar.getInstance();
                if (nextDateTimeMillis == 0) {
                    c.set(Calendar.HOUR_OF_DAY, 0);
                    c.set(Calendar.MINUTE, 0);
                    c.set(Calendar.SECOND, 0);
                    c.set(Calendar.MILLISECOND, 0);
                } else {
                    c.setTimeInMillis(nextDateTimeMillis);
                }
                c.add(Calendar.DATE, 1);
                nextDateTimeMillis = c.getTimeInMillis();
                DateFormat format = new SimpleDateFormat("yyMMddHHmmss");
                billNoIdPrex = format.format(new Date());
            }
            // Once the counter passes 9999, the loop waits, still holding the lock, until the
            // clock formats a different second. Only then does it reset the counter, so the new
            // prefix plus counter cannot repeat an id already issued. For example, the call that
            // draws 10000 gets the new prefix followed by "0".
            if (atomicBillNoId.get() > BillNoMaxSeqIndex) {
                DateFormat format = new SimpleDateFormat("yyMMddHHmmss");
                String newPrex = format.format(new Date());
                while (newPrex.equals(billNoIdPrex)) {
                    newPrex = format.format(new Date());
                }
                billNoIdPrex = newPrex;
                atomicBillNoId.set(0);
            }
        }
    }
}
