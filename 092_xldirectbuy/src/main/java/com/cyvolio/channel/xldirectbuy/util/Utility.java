package com.cyvolio.channel.xldirectbuy.util;

/**
 * The fixed-width byte helpers of the direct-buy frames (getGiveLengthBytes, addByteArray), as the card
 * admin's Utility has them. Not joined to it: the card admin (089) uses the shop back end (099), which
 * delivers through this client, so this part cannot depend on the card admin.
 */
public class Utility {

	/** len bytes of b. */
	public static byte[] getTheBytes(byte b, int len) {
		byte[] s = new byte[len];
		for (int i = 0; i < len; i++)
			s[i] = b;

		return s;
	}

	/**
	 * src cut or padded to len bytes: type 0 pads spaces on the right, any other type zeros ('0') on the
	 * left.
	 */
	public static byte[] getGiveLengthBytes(int type, byte[] src, int len) {
		byte[] rtn = new byte[len];
		if (src.length > len) {
			System.arraycopy(src, 0, rtn, 0, len);
			return rtn;
		}

		if (type == 0) {
			byte[] s = getTheBytes((byte) 0x20, len - src.length);
			rtn = addByteArray(src, s);
		} else {
			byte[] s = getTheBytes((byte) 0x30, len - src.length);
			rtn = addByteArray(s, src);
		}

		return rtn;
	}

	/** first followed by second. */
	public static byte[] addByteArray(byte[] first, byte[] second) {
		byte[] rtn = new byte[first.length + second.length];
		System.arraycopy(first, 0, rtn, 0, first.length);
		System.arraycopy(second, 0, rtn, first.length, second.length);
		return rtn;
	}
}
