/*
 * A number is the 17-character time, then an 8-character host code fetched once and cached, then a
 * counter taken modulo the caller's limit. The readers cut a number at the fixed offsets 17 and
 * 25, so everything after offset 25 is treated as the index.
 */
package com.cyvolio.channel.sms.util;

import java.net.UnknownHostException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Unique numbers: a millisecond time stamp (yyyyMMddHHmmssSSS), the fixed-width machine number of
 * this host, then a rolling index. Each part can be read back from a number.
 */
public abstract class SequenceGenerator {

	public static final String TIME_STAMP_FORMAT = "yyyyMMddHHmmssSSS";
	public static final int DEFAULT_MAX_INDEX = 10000;

	private static final int TIME_STAMP_LENGTH = TIME_STAMP_FORMAT.length();
	/**
	 * Here 17 + 8 = 25: characters 17 to 24 hold the machine number and the index begins at 25.
	 */
	private static final int MACHINE_END = TIME_STAMP_LENGTH + NetWorkUtils.MACHINE_NUMBER_WIDTH;
	private static final AtomicLong INDEX = new AtomicLong();
	private static volatile String machineNumber;

	public static String generateSequence() {
		return generateSequence(DEFAULT_MAX_INDEX);
	}

	public static String generateSequence(int maxIndex) {
		// The pad width is the digit count of the largest index: maxIndex 10000 gives 9999 and
		// width 4, while maxIndex 100 gives width 2.
		int width = String.valueOf(maxIndex - 1).length();
		long index = INDEX.getAndIncrement() % maxIndex;
		String timeStamp = new SimpleDateFormat(TIME_STAMP_FORMAT).format(new Date());
		// For index 42 under the default limit the tail is 0042, giving 17 + 8 + 4 = 29
		// characters.
		return timeStamp + getMachineNumber() + String.format("%0" + width + "d", index);
	}

	public static String getMachineNumberBySequence(String sequence) {
		if (sequence == null || sequence.length() < MACHINE_END) {
			return null;
		}
		return sequence.substring(TIME_STAMP_LENGTH, MACHINE_END);
	}

	public static long getTimeStamp(String sequence) throws ParseException {
		if (sequence == null || sequence.length() < TIME_STAMP_LENGTH) {
			throw new ParseException("Illegal sequence: " + sequence, 0);
		}
		return new SimpleDateFormat(TIME_STAMP_FORMAT).parse(sequence.substring(0, TIME_STAMP_LENGTH)).getTime();
	}

	public static String getIndex(String sequence) {
		if (sequence == null || sequence.length() < MACHINE_END) {
			return null;
		}
		return sequence.substring(MACHINE_END);
	}

	private static String getMachineNumber() {
		if (machineNumber == null) {
			try {
				machineNumber = NetWorkUtils.getWidthMachineNumber();
			} catch (UnknownHostException e) {
				// If the local host can't be resolved, a fixed code of the same eight-character
				// width keeps the offsets used by the readers valid.
				machineNumber = "7f000001";
			}
		}
		return machineNumber;
	}
}
