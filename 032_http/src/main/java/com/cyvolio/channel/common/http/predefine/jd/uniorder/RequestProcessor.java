/*
 * Replaces a request body with its encrypted form. The full body is rendered as the same jdpay XML
 * that JDSignUtil signs, and every entry except merchant and version is removed. The 3DES hex
 * ciphertext of that document is then added as Base64 under encrypt. The passed object is changed
 * in place and returned.
 */
package com.cyvolio.channel.common.http.predefine.jd.uniorder;

import com.cyvolio.channel.common.http.core.RequestDataProcessor;
import com.cyvolio.channel.common.http.core.RequestMetaData;
import com.cyvolio.channel.common.http.utils.ThreeDesUtil;
import com.cyvolio.channel.common.http.utils.XML;
import com.cyvolio.channel.config.Config;
import com.cyvolio.channel.config.predefine.JDH5Config;

import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.List;

public class RequestProcessor implements RequestDataProcessor {
	private static List<String> UNEncryptFields = Collections.unmodifiableList(Arrays.asList("merchant", "version"));

	@Override
	public RequestMetaData process(RequestMetaData data) {
		// Serialising before removeIf matters: done afterwards, the encrypted document would hold
		// only merchant and version.
		String str = JDSignUtil.HEAD + XML.toXMLString(data.getBody(), JDSignUtil.JDEL);//这里不用在做其他处理，例如排序之类的
		data.getBody().entrySet().removeIf(e -> !UNEncryptFields.contains(e.getKey()));
		try {
			byte[] key = Base64.getDecoder().decode((String) Config.KVBean(JDH5Config.class).getDesKey().val());
			data.getBody().put("encrypt",Base64.getEncoder().encodeToString(ThreeDesUtil.encrypt2HexStr(key,str).getBytes("utf-8")));
		} catch (Exception e) {
			// A bad key or encryption failure stops the request instead of sending an unencrypted
			// body.
			throw new IllegalStateException("failed to build encrypted request body", e);

		}
		return data;
	}
}
