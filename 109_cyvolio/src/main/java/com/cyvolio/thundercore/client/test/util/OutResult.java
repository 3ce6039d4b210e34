package com.cyvolio.thundercore.client.test.util;

import com.cyvolio.channel.thundercore.client.response.AbstractResponse;

import java.beans.Introspector;
import java.beans.PropertyDescriptor;

/**
 * Prints a reply of the test programs: every property, one "name=value" a line.
 */
public class OutResult {

	public static void outResult(AbstractResponse resp) throws Exception {
		for (PropertyDescriptor p : Introspector.getBeanInfo(resp.getClass(), Object.class).getPropertyDescriptors()) {
			if (p.getReadMethod() != null) {
				System.out.println(p.getName() + "=" + p.getReadMethod().invoke(resp));
			}
		}
	}
}
