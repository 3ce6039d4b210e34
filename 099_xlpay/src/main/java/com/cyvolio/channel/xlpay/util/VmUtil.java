package com.cyvolio.channel.xlpay.util;

import org.apache.velocity.VelocityContext;
import org.apache.velocity.context.Context;

/**
 * Velocity pages of the shop back end: the card admin's (templates of a folder, GBK).
 */
public class VmUtil extends com.cyvolio.channel.xlcard.util.VmUtil {

	/** The template vm of the folder path, merged with the values of ctx. */
	public static String getVmConent(Context ctx, String path, String vm) {
		return getVmConent(new VelocityContext(ctx), path, vm);
	}
}
