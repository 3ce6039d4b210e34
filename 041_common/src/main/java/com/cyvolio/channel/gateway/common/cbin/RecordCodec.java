/*
 * Encodes Row objects into a length-prefixed binary record and decodes replies back into Resp
 * objects by reflection. send joins the two in one blocking TCP exchange. A record is a big-endian
 * int total length that counts itself, then a row: an int row length and a run of fields. Each
 * field is an int field length, an int name length, the name bytes, an int value length and the
 * value bytes. encode writes each declared field's value as text, and decode collects name/value
 * pairs into a map before assigning them by field name, so field order does not matter on either
 * side.
 */
package com.cyvolio.channel.gateway.common.cbin;

import com.google.common.base.Strings;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RecordCodec {

	/**
	 * Values are encoded and decoded in GBK, but field names use the platform default charset in
	 * both directions.
	 */
	private static final Charset charset = Charset.forName("GBK");
	private static Logger logger = LoggerFactory.getLogger(RecordCodec.class);

	public static Resp decode(DataInputStream in, Resp decodeResult)
			throws Exception {
		StringBuilder info = new StringBuilder();
		int recordLen = in.readInt();
		info.append(recordLen).append("->");
		// recordLen counts its own 4-byte prefix. For a record holding one field "a"="bc",
		// recordLen is 23, which leaves 19 bytes.
		int remainRecordLen = recordLen - 4;
		if (remainRecordLen > 0) {
			int rowLen = in.readInt();
			info.append("[").append(rowLen).append(" ");
			int remainRowLen = rowLen;
			// This subtracts the row's 4-byte prefix and its body, so a well-formed record ends at
			// 0. In the example, 19-4-15 gives 0.
			remainRecordLen = remainRecordLen - 4 - rowLen;
			Map<String, String> fieldMap = new HashMap<>();
			while (remainRowLen > 0) {
				int fieldLen = in.readInt();
				int nameLen = in.readInt();
				// A field needs at least 8 bytes for its two inner length ints, and its 4-byte
				// prefix plus body must fit in what is left of the row. In the example, fieldLen
				// 11 is within 15-4.
				if (fieldLen < 8 || fieldLen > remainRowLen - 4 || nameLen < 0
						|| nameLen > fieldLen - 8) {
					throw new IllegalStateException(new StringBuilder(
							"invalid field length: fieldLen=")
							.append(fieldLen).append(",nameLen=")
							.append(nameLen).append(",remainRowLen=")
							.append(remainRowLen).toString());
				}
				byte[] name = readBytes(in, nameLen);
				String fieldName = new String(name);
				int valueLen = in.readInt();
				// The declared field length must equal the two inner ints plus the name and value
				// bytes. In the example, 8+1+2 gives 11.
				if (fieldLen != 8 + nameLen + valueLen) {
					throw new IllegalStateException(new StringBuilder(
							"fieldLen != 8 + nameLen + valueLen: fieldLen=")
							.append(fieldLen).append(",nameLen=")
							.append(nameLen).append(",valueLen")
							.append(valueLen).toString());
				}
				byte[] value = readBytes(in, valueLen);
				String filedValue = new String(value, charset);
				// When a name repeats in one row, the later value replaces the earlier one.
				fieldMap.put(fieldName, filedValue);

				// After "a"="bc", 15-4-11 gives 0 and the loop ends.
				remainRowLen = remainRowLen - 4 - fieldLen;
				info.append(" ").append(fieldLen).append("|").append(nameLen)
						.append("|").append(fieldName).append(":")
						.append(filedValue);
			}
			info.append("]");
			try {
				Row r = decodeResult;
				Class<?> clazz = r.getClass();
				Iterator<Map.Entry<String, String>> iterator = fieldMap.entrySet()
						.iterator();
				while (iterator.hasNext()) {
					Map.Entry<String, String> entry = iterator.next();
					String fieldName = entry.getKey();
					String fieldValue = entry.getValue();
					// Empty values are never assigned, so the field keeps its default, and a null
					// encoded as "" reads back the same way.
					if (Strings.isNullOrEmpty(fieldValue)) {
						continue;
					}
					try {
						// Only fields declared on the concrete class are matched. An unknown name,
						// or a value that fails to parse, is logged at the catch below and the
						// loop moves on.
						Field f = clazz.getDeclaredField(fieldName);

						f.setAccessible(true);
						if (f.getType() == String.class) {
							f.set(r, fieldValue);
						} else if (f.getType() == int.class) {
							f.set(r, Integer.valueOf(fieldValue));
						} else if (f.getType() == long.class) {
							f.set(r, Long.valueOf(fieldValue));
						} else if (f.getType() == boolean.class) {
							// For example "Y", "true" and "1" give true, and any other non-empty
							// text gives false.
							if (fieldValue.equalsIgnoreCase("true")
									|| fieldValue.equalsIgnoreCase("y")
									|| fieldValue.equals("1")) {
								f.set(r, true);
							} else {
								f.set(r, false);
							}
						} else if (f.getType() == float.class) {
							f.set(r, Float.valueOf(fieldValue));
						} else if (f.getType() == double.class) {
							f.set(r, Double.valueOf(fieldValue));
						} else if (f.getType() == byte.class) {
							f.set(r, Byte.valueOf(fieldValue));
						} else if (f.getType() == short.class) {
							// A field of any other type is left untouched without a log line.
							f.set(r, Short.valueOf(fieldValue));
						}
					} catch (Exception e) {
						logger.error("clazz:{},field:{},fieldValue:{}",
								r.getClass().getSimpleName(), fieldName,
								fieldValue, e);
					}
				}
			} catch (IndexOutOfBoundsException e) {
				logger.error("fieldMap:{}", fieldMap, e);
			}
			// Bytes beyond the row are left unread in the stream, and only a warning is logged.
			if (remainRecordLen > 0) {
				logger.warn("not fully parse resp,remainRecordLen={}",
						remainRecordLen);
			}
		}
		// The trace looks like "23->[15  11|1|a:bc]", giving the lengths and values as they were
		// read.
		decodeResult.setRespMessage(info.toString());
		return decodeResult;
	}

	/**
	 * Reads exactly len bytes, looping because read may return fewer than asked. The buffer grows
	 * only as data arrives rather than being sized to len upfront. A len of 0 returns an empty
	 * array.
	 */
	private static byte[] readBytes(DataInputStream in, int len)
			throws IOException {
		int chunkSize = Math.min(len, 8192);
		ByteArrayOutputStream buf = new ByteArrayOutputStream(chunkSize);
		byte[] chunk = new byte[chunkSize];
		int remaining = len;
		while (remaining > 0) {
			int n = in.read(chunk, 0, Math.min(remaining, chunk.length));
			if (n < 0) {
				throw new EOFException();
			}
			buf.write(chunk, 0, n);
			remaining -= n;
		}
		return buf.toByteArray();
	}

	/**
	 * The returned buffer is not flipped, so its position sits at the end. Callers must take
	 * array(), as send does. In the example, recordLen is 4+19, which gives 23.
	 */
	public static ByteBuffer encode(Row row) {
		int recordLen = 4;
		ByteBuffer rowBuf = encodeRow(row);
		recordLen = recordLen + rowBuf.capacity();

		ByteBuffer recordBuf = ByteBuffer.allocate(recordLen);
		recordBuf.putInt(recordLen);
		recordBuf.put(rowBuf.array());

		return recordBuf;
	}

	private static ByteBuffer encodeField(Field f, Object obj)
			throws IllegalArgumentException, IllegalAccessException {
		f.setAccessible(true);
		// Map fields are flattened into one encoded field per entry
		if (Map.class.isAssignableFrom(f.getType())) {
			// A null map throws here, and encodeRow drops the field. Entries with a null key or
			// value are skipped.
			Map<Object, Object> map = (Map) f.get(obj);
			Set<Map.Entry<Object, Object>> es = map.entrySet();
			int rowLen = 0;
			List<ByteBuffer> filedBufs = new ArrayList<>(map.size());
			for (Map.Entry<Object, Object> entry : es) {
				try {
					String field = entry.getKey().toString();
					String value = entry.getValue().toString();
					ByteBuffer fieldBuf = encodeNameValue(field.getBytes(charset),
							value.getBytes(charset));
					filedBufs.add(fieldBuf);
					int fieldLen = fieldBuf.capacity();
					rowLen = rowLen + fieldLen;
				} catch (Exception e) {
					logger.error("", e);
				}
			}
			ByteBuffer allBuf = ByteBuffer.allocate(rowLen);
			for (ByteBuffer filedBuf : filedBufs) {
				allBuf.put(filedBuf.array());
			}
			return allBuf;
		} else {

			// The name is written as the Java field name, so the receiver must use the same names
			// for decode to match them.
			String fieldName = f.getName();
			byte[] name = fieldName.getBytes();

			Object fieldValueObj = f.get(obj);
			// A null value is written as an empty value.
			String fieldValue = fieldValueObj != null ? fieldValueObj
					.toString() : "";
			byte[] value = fieldValue.getBytes(charset);

			return encodeNameValue(name, value);
		}
	}

	/**
	 * Builds one field with its own 4-byte prefix, so the capacity is fieldLen+4. For "a"="bc"
	 * that is 11+4, which gives 15.
	 */
	private static ByteBuffer encodeNameValue(byte[] name, byte[] value) {
		int nameLen = name.length;
		int valueLen = value.length;
		int fieldLen = 8 + nameLen + valueLen;
		ByteBuffer fieldBuf = ByteBuffer.allocate(4 + fieldLen);
		fieldBuf.putInt(fieldLen);
		fieldBuf.putInt(nameLen);
		fieldBuf.put(name);
		fieldBuf.putInt(valueLen);
		fieldBuf.put(value);
		return fieldBuf;
	}

	private static ByteBuffer encodeRow(Row r) {
		Class<?> clazz = r.getClass();
		// getDeclaredFields skips inherited fields and gives no guaranteed order. Any field whose
		// encoding throws is logged and left out of the row.
		Field[] fields = clazz.getDeclaredFields();
		int rowLen = 0;
		List<ByteBuffer> filedBufs = new ArrayList<>(fields.length);
		for (Field f : fields) {
			try {
				ByteBuffer fieldBuf = encodeField(f, r);
				filedBufs.add(fieldBuf);
				int fieldLen = fieldBuf.capacity();
				rowLen = rowLen + fieldLen;
			} catch (Exception e) {
				logger.error("", e);
			}
		}
		// rowLen is the sum of the full field buffers, prefixes included, and the row adds its own
		// 4-byte prefix.
		ByteBuffer rowBuf = ByteBuffer.allocate(4 + rowLen);
		rowBuf.putInt(rowLen);
		for (ByteBuffer filedBuf : filedBufs) {
			rowBuf.put(filedBuf.array());
		}
		return rowBuf;
	}

	/**
	 * Opens a new socket for every call and applies timeout to reads. Every failure is logged and
	 * swallowed, so callers learn the outcome only through resp. For example, a UserInfoResp whose
	 * result stays 0 reports isOk false.
	 */
	public static void send(String host, int port, int timeout, Req req,
			DefaultResp resp) {
		Socket client = null;
		DataInputStream in = null;
		OutputStream out = null;
		boolean resultOk = false;
		try {
			client = new Socket(host, port);
			client.setSoTimeout(timeout);
			out = new DataOutputStream(client.getOutputStream());
			ByteBuffer buffer = RecordCodec.encode(req);
			out.write(buffer.array());
			out.flush();

			in = new DataInputStream(client.getInputStream());
			decode(in, resp);
			resultOk = resp.isOk();
			if (resultOk) {
				logger.debug("{}[{}:{}],req:{},result:{}", req.getRequest(),
						host, port, req, resp.getResult());
			} else {
				logger.error("{}[{}:{}],req:{},result:{},resp:{}",
						req.getRequest(), host, port, req, resp.getResult(),
						resp.getRespMessage());
			}

		} catch (Exception e) {
			logger.error("", e);
		} finally {
			try {
				if (null != out) {
					out.close();
				}
				if (null != in) {
					in.close();
				}
				if (null != client) {
					client.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return;
	}
}
