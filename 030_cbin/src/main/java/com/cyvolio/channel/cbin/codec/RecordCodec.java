/*
 * Converts Row objects to and from a GBK binary record with length prefixes, and runs one
 * request-response exchange over TCP. encode walks a row's declared fields by reflection and turns
 * each one into a name/value pair. It puts a big-endian 4-byte length in front of every field,
 * every row and the whole record. decode reads the same layout back and sets the matching declared
 * fields of the response by reflection. send ties the two together: it opens a socket, writes
 * encode's bytes, hands the input stream to decode and closes the socket.
 */
package com.cyvolio.channel.cbin.codec;

import com.cyvolio.channel.cbin.common.DefaultMulitiRowRequest;
import com.cyvolio.channel.cbin.common.DefaultMultiRowResponse;
import com.cyvolio.channel.cbin.common.DefaultResponse;
import com.cyvolio.channel.cbin.common.Request;
import com.cyvolio.channel.cbin.common.Response;
import com.cyvolio.channel.cbin.common.Row;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RecordCodec {

	private static final Charset charset = Charset.forName("GBK");

	private static Logger logger = LoggerFactory.getLogger(RecordCodec.class);

	/**
	 * 解码 </br> <record_len>(4) | [<row_len>(4) | [<field_len>(4)|<name_len>(4)|<name>(n)|<value_len>(4)|<value>]*]*
	 * @param in
	 * @param decodeResult 
	 * @throws Exception
	 */
	public static Response decode(DataInputStream in, Response decodeResult) throws Exception {
		// info builds a trace such as 22->[14  10|1|a:1], and the finally block stores it on
		// decodeResult even when decoding throws; the stream is left open for the caller.
		StringBuilder info = new StringBuilder();
		try {
			// recordLen counts its own 4 bytes, so only recordLen - 4 bytes of rows follow; e.g.
			// one row holding field a=1 gives 4 + (4 + 14) = 22.
			int recordLen = in.readInt();
			info.append(recordLen).append("->");
			int row_head_len = 4; // record_len
			int remainRecordLen = recordLen - row_head_len;
			
			// row num
			boolean mulitRow = decodeResult instanceof DefaultMultiRowResponse;
			DefaultMultiRowResponse decodeResultMulti = mulitRow ? (DefaultMultiRowResponse)decodeResult: null;
			int rowIndex = 0;
			while (remainRecordLen > 0) {
				int rowLen = in.readInt();
				// rowLen excludes its own 4-byte header, hence the bound remainRecordLen - 4; a
				// value out of range stops decoding with an exception instead of reading past the
				// record.
				if (rowLen < 0 || rowLen > remainRecordLen - 4) {
					throw new IllegalStateException("rowLen out of range: rowLen=" + rowLen
							+ ",remainRecordLen=" + remainRecordLen);
				}
				info.append("[").append(rowLen).append(" ");
				int remainRowLen = rowLen;
				int field_head_len = 4; // field_len
				remainRecordLen -= rowLen + 4;
				Map<String, String> fieldMap = new HashMap<String, String>();
				
				// field
				while (remainRowLen > 0) {
					int fieldLen = in.readInt();
					// fieldLen also excludes its header and must be at least 8, room for the
					// nameLen and valueLen ints; for a=1 fieldLen is 4+4+1+1 = 10, which fits a
					// 14-byte row since 10 <= 14 - 4.
					if (fieldLen < 8 || fieldLen > remainRowLen - field_head_len) {
						throw new IllegalStateException("fieldLen out of range: fieldLen=" + fieldLen
								+ ",remainRowLen=" + remainRowLen);
					}
					int nameLen = in.readInt();
					if (nameLen < 0 || nameLen > fieldLen - 8) {
						throw new IllegalStateException("nameLen out of range: nameLen=" + nameLen
								+ ",fieldLen=" + fieldLen);
					}
					byte[] name = new byte[nameLen];
					in.readFully(name);
					// The name is decoded with the platform default charset, while the value below
					// uses GBK.
					String fieldName = new String(name);
					int valueLen = in.readInt();
					// The three lengths must add up exactly; a mismatch aborts before the value
					// bytes are read.
					if(fieldLen != 4+4+nameLen + valueLen){
						throw new IllegalStateException("fieldLen != 8 + nameLen + valueLen: fieldLen="
								+fieldLen +",nameLen="+nameLen +",valueLen"+valueLen);
					}
					byte[] value = new byte[valueLen];
					in.readFully(value);
					String.valueOf(value);
					String filedValue = new String(value, charset);
					logger.debug("fieldName: {}, filedValue: {}", fieldName, filedValue);
					// If a name repeats within one row, only its last value is kept.
					fieldMap.put(fieldName, filedValue);
					// Subtracts header plus body, 14 for a=1, so a well-formed row ends at exactly
					// zero.
					remainRowLen -= field_head_len+fieldLen;
					info.append(" ").append(fieldLen).append("|").append(nameLen).append("|").append(fieldName)
					.append(":").append(filedValue);
					
				}
				
				info.append("]");
				
				try {
					// A multi-row response supplies a target object per row index; otherwise every
					// row is written into decodeResult itself. If getDecodeRow throws
					// IndexOutOfBoundsException, the outer catch drops that row and decoding
					// continues.
					Row r = mulitRow ? decodeResultMulti.getDecodeRow(rowIndex++) : decodeResult;
					Class clazz = r.getClass();
					for (Map.Entry<String, String> entry : fieldMap.entrySet()) {
						String fieldName = entry.getKey();
						String fieldValue = entry.getValue();
						// Empty values are skipped, so the target field keeps whatever value it
						// already had.
						if (null == fieldValue || "".equals(fieldValue)) {
							continue;
						}
						try {
							// Only fields declared on the row's own class are looked up, not
							// inherited ones; an unknown name throws and is logged by the catch
							// below.
							Field f = clazz.getDeclaredField(fieldName);
							if (f == null) {
								logger.warn("Could'nt found match field: {} in class: {}",
										fieldName, clazz);
								continue;
							}
							f.setAccessible(true);
							// Only String and the primitive types listed below are set; fields of
							// any other type are left untouched.
							if (f.getType() == String.class) {
								f.set(r, fieldValue);
							}
	
							if (f.getType() == int.class) {
								f.set(r, Integer.valueOf(fieldValue));
							}
	
							if (f.getType() == long.class) {
								f.set(r, Long.valueOf(fieldValue));
							}
	
							if (f.getType() == boolean.class) {
								// "true" or "y" in any case, or "1", give true; every other value
								// gives false.
								if (fieldValue.equalsIgnoreCase("true")
										|| fieldValue.equalsIgnoreCase("y")
										|| fieldValue.equals("1")) {
									f.set(r, true);
								} else {
									f.set(r, false);
								}
							}
	
							if (f.getType() == float.class) {
								f.set(r, Float.valueOf(fieldValue));
							}
	
							if (f.getType() == double.class) {
								f.set(r, Double.valueOf(fieldValue));
							}
	
							if (f.getType() == byte.class) {
								f.set(r, Byte.valueOf(fieldValue));
							}
	
							if (f.getType() == short.class) {
								f.set(r, Short.valueOf(fieldValue));
							}
						} catch (Exception e) {
							// A failed conversion, e.g. Integer.valueOf on "abc", affects only
							// this field; the remaining fields of the row are still set.
							logger.error("clazz:{},field:{},fieldValue:{}",
									new Object[] { r.getClass().getSimpleName(), fieldName, fieldValue, e });
							if (logger.isDebugEnabled())
								logger.debug("Fields: {}", fieldMap);
						}
					}
				} catch (IndexOutOfBoundsException e) {
					logger.error("fieldMap:{}", fieldMap, e);
				}
					
				// For a single-row response, leftover bytes only trigger a warning; the loop still
				// continues, so any further rows are decoded into the same object.
				if(!mulitRow && remainRecordLen > 0){
					logger.warn("not fully parse resp,remainRecordLen={}", remainRecordLen);
				}
			}
			
		} finally {
			/*
			 * 默认在decode后不去close流，由上层控制
			 */
			decodeResult.setRespMessage(info.toString());
		}
		return decodeResult;
	}

	/**
	 * recordLen starts at 4 because the record length counts its own header. For a multi-row
	 * request only the rows from getEncodeRows are written, not the request's own fields. The
	 * returned buffer is not flipped: its position is at the end, and callers read it through
	 * array().
	 */
	public static ByteBuffer encode(Row value) {
		int recordLen = 4;
		
		// multi rows
		if ((value instanceof DefaultMulitiRowRequest)) {
			DefaultMulitiRowRequest reqMulti = (DefaultMulitiRowRequest) value;
			Row[] rows = reqMulti.getEncodeRows();
			List<ByteBuffer> rowBufs = new ArrayList<ByteBuffer>(rows.length);
			for (Row r : rows) {
				ByteBuffer rowBuf = encodeRow(r);
				// A row buffer's capacity already includes its 4-byte row header.
				recordLen += rowBuf.capacity();
				rowBufs.add(rowBuf);
			}
			
			ByteBuffer recordBuf = ByteBuffer.allocate(recordLen);
			recordBuf.putInt(recordLen);
			for(ByteBuffer rowBuf : rowBufs){
				recordBuf.put(rowBuf.array());
			}
			return recordBuf;
		} else {
			// single row
			ByteBuffer rowBuf = encodeRow(value);
			
			recordLen += rowBuf.capacity();
			ByteBuffer recordBuf = ByteBuffer.allocate(recordLen);
			recordBuf.putInt(recordLen);
			recordBuf.put(rowBuf.array());
			return recordBuf;
			
		}
	}

	/**
	 * A Map-typed field is not written under its own name. Each of its entries becomes a separate
	 * name/value field of the enclosing row, with no extra length prefix, and an entry that fails,
	 * e.g. on a null key or value, is logged and left out. Any other field is written as its name
	 * and its toString() value, with an empty value for null.
	 */
	private static ByteBuffer encodeField(Field f, Object obj) throws IllegalArgumentException, IllegalAccessException {
		f.setAccessible(true);

		if (Map.class.isAssignableFrom(f.getType())) {
			Map<String, String> map = (Map) f.get(obj);
			Set<Map.Entry<String, String>> es = map.entrySet();
			int rowLen = 0;
			List<ByteBuffer> filedBufs = new ArrayList<ByteBuffer>(map.size());
			for (Map.Entry<String, String> entry : es) {
				try {
					String field = entry.getKey().toString();
					String value = entry.getValue().toString();
					ByteBuffer fieldBuf = encodeNameValue(field.getBytes(charset), value.getBytes(charset));
					filedBufs.add(fieldBuf);
					rowLen += fieldBuf.capacity();
				} catch (Exception e) {
                    logger.error("", e);
				}
			}
			
			ByteBuffer allBuf = ByteBuffer.allocate(rowLen);
			for(ByteBuffer filedBuf : filedBufs){
				allBuf.put(filedBuf.array());
			}
			
			return allBuf;
			
		} else {
			String fieldName = f.getName();
			byte[] name = fieldName.getBytes(charset);
			Object fieldValueObj = f.get(obj);
			String fieldValue = fieldValueObj == null ? "" : fieldValueObj.toString();
			byte[] value = fieldValue.getBytes(charset);
			return encodeNameValue(name, value);
		}
	}

	private static ByteBuffer encodeNameValue(byte[] name, byte[] value) {
		int nameLen = name.length;
		int valueLen = value.length;
		// fieldLen covers nameLen, name, valueLen and value but not itself, so the buffer is 4
		// bytes larger; name a with value 1 gives fieldLen 10 and a 14-byte buffer.
		int fieldLen = 4 + 4 + nameLen + valueLen;
		ByteBuffer fieldBuf = ByteBuffer.allocate(4 + fieldLen);
		
		// 写fieldLen
		fieldBuf.putInt(fieldLen);
		
		// 写nameLen
		fieldBuf.putInt(nameLen);
		
		// 写name
		fieldBuf.put(name);
		
		// 写valueLen
		fieldBuf.putInt(valueLen);
		
		// 写value
		fieldBuf.put(value);
		
		return fieldBuf;
	}

	/**
	 * <row_len>(4) | [<field_len>(4)|<name_len>(4)|<name>(n)|<value_len>(4)|<value>]*
	 */
	private static ByteBuffer encodeRow(Row r) {
		// <row_len>(4) | [<field_len>(4)|<name_len>(4)|<name>(n)|<value_len>(4)|<value>]*
		Class clazz = r.getClass();
		// getDeclaredFields returns the class's own fields, static ones included, but not
		// inherited ones, in no guaranteed order; decode matches fields by name, so order does not
		// matter there.
		Field[] fields = clazz.getDeclaredFields();
		
		int rowLen = 0;
		
		List<ByteBuffer> filedBufs = new ArrayList<ByteBuffer>(fields.length);
		
		// 获取field byte 数组, 组合 row 字节数组
		for (Field f : fields) {
			try {
				ByteBuffer fieldBuf = encodeField(f, r);
				filedBufs.add(fieldBuf);
				rowLen += fieldBuf.capacity();
			} catch (Exception e) {
				// A field that fails to encode is dropped; rowLen counts only the buffers actually
				// added, so the row header still matches its contents.
				logger.error("encodeRow error, msg: {}", e.getMessage());
			}
		}
		
		// rowLen excludes the 4-byte row header written next, which is what decode's bounds check
		// expects.
		ByteBuffer rowBuf = ByteBuffer.allocate(4 + rowLen);
		
		// 写一行记录长度
		rowBuf.putInt(rowLen);
		
		for(ByteBuffer filedBuf : filedBufs){
			rowBuf.put(filedBuf.array());
		}
		
		return rowBuf;
	}
	

	/**
	 * Opens a new connection on every call and reports failures only through logging: connect,
	 * encode and decode exceptions are all caught, and the outcome is read from resp's result code
	 * via isOk. timeout is the socket read timeout in milliseconds and does not limit the connect
	 * itself.
	 */
	public static void send(String host, int port, int timeout, Request req, DefaultResponse resp) {
		logger.debug("before encode, 请求: {}", req);

		Socket client = null;
		DataInputStream in = null;
		OutputStream out = null;
		
		try {
			client = new Socket(host, port);
			client.setSoTimeout(timeout);
			out = new DataOutputStream(client.getOutputStream());
			ByteBuffer buffer = RecordCodec.encode(req);
			logger.debug("encoded request: {}", buffer.array());
			out.write(buffer.array());
			out.flush();
			
			in = new DataInputStream(client.getInputStream());
			logger.debug("before decode response: {}", in.toString());
			RecordCodec.decode(in, resp);
			logger.debug("after decoded, 响应: {}", resp);

		} catch (Exception e) {
			logger.error("send request error, msg: {}", e);
		} finally {
			// Runs even after a failure, so whatever result resp then holds decides whether the
			// exchange is logged as an error along with decode's trace.
			boolean resultOk = resp.isOk();
			if (resultOk) {
				logger.debug("{}[{}:{}],req:{},result:{}", req.getRequest(), host, port, req, resp.getResult());
			} else {
				logger.error("{}[{}:{}],req:{},result:{},resp:{}", req.getRequest(), host, port, req, resp.getResult(),
						resp.getRespMessage());
			}
			// Closing the socket also closes in and out.
			if (null != client) {
				try {
					client.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

	}
}
