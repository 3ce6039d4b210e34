/*
 * This reply type has no fields of its own, and its parse reads nothing beyond the base-class
 * elements.
 */
package com.cyvolio.channel.thundercore.client.response;

import org.dom4j.Element;

public class LoadParaResponse extends AbstractResponse {

	@Override
	protected void parse(Element root) {
		
	}

}
