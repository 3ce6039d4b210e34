/*
 * Encrypts the request body in place. The whole body map is serialized to XML with the same header
 * and root as JDSignUtil, and every entry except merchant and version is removed. The XML is
 * 3DES-encrypted to a hex string with the Base64-decoded DES key, and that hex text is
 * Base64-encoded and stored under "encrypt".
 */
package com.cyvolio.channel.predefine.request.jd.uniorder;

import com.cyvolio.channel.common.http.core.RequestDataProcessor;
import com.cyvolio.channel.common.http.core.RequestMetaData;
import com.cyvolio.channel.common.http.utils.ThreeDesUtil;
import com.cyvolio.channel.common.http.utils.XML;
import com.cyvolio.channel.config.Config;
import com.cyvolio.predefine.config.jd.JDH5Config;

import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.List;

public class RequestProcessor implements RequestDataProcessor{
    private static List<String> UNEncryptFields= Collections.unmodifiableList(Arrays.asList("merchant","version"));
    @Override
    public RequestMetaData process(RequestMetaData requestMetaData) {

        // Serialization must come before removeIf; otherwise the encrypted payload would lack the
        // dropped fields.
        String xml = JDSignUtil.HEAD+XML.toXMLString(requestMetaData.getBody(), JDSignUtil.JDEL);
        requestMetaData.getBody().entrySet().removeIf(entry -> !UNEncryptFields.contains(entry.getKey()));
        try{
            byte[] key = Base64.getDecoder().decode((String)Config.KVBean(JDH5Config.class).getDesKey().val());
            requestMetaData.getBody().put("encrypt", Base64.getEncoder().encodeToString(ThreeDesUtil.encrypt2HexStr(key, xml).getBytes("utf-8")));
        }catch (Exception e){
            // By this point the body has already been trimmed, so on failure the caller is left
            // holding a metadata object without its business fields.
            throw new IllegalStateException("Failed to encrypt request body", e);
        }

        return requestMetaData;
    }
}
