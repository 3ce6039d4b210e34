package com.cyvolio.channel.xlicbcpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cyvolio.channel.xlicbcpay.prop.ConfigProperties;
import com.cyvolio.channel.xlicbcpay.prop.PropertiesUtil;
import java.util.Properties;
import org.junit.Test;

/** The settings loader and its typed getters. */
public class IcbcB2CQueryPropTest {

	@Test
	public void reloadKeepsTheFileAndGettersConvert() {
		ConfigProperties.IcbcB2CQueryProp.setProperty("runtimeOnly", "1");
		ConfigProperties.reloadIcbcB2CQueryProp();
		// the reload reads the file again: what was set at run time is gone
		assertEquals("", PropertiesUtil.getProperty(ConfigProperties.IcbcB2CQueryProp, "runtimeOnly"));
		Properties p = new Properties();
		p.setProperty("n", "42");
		p.setProperty("b", " TRUE ");
		assertEquals(42, PropertiesUtil.getPropertyToInt(p, "n"));
		assertEquals(0, PropertiesUtil.getPropertyToInt(p, "missing"));
		assertTrue(PropertiesUtil.getPropertyToBool(p, "b"));
	}
}
