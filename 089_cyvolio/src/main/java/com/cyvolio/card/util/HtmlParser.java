/*
 * Rewrites an HTML fragment as a flat run of <li> items. jsoup parses the fragment, and each
 * matching block element's inner HTML loses its newlines and has double quotes changed to single
 * ones.
 */
package com.cyvolio.card.util;

import java.util.Iterator;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class HtmlParser {
	
	public static String modifyBnwaresWareDesp (String wareDesp) {
		Document origDoc = Jsoup.parse(wareDesp);

		// Matches come back in document order and include nested matches, so a p inside an li
		// appears once by itself and again inside the li's HTML.
		Elements pElements = origDoc.select("li,p,h1,h2,h3,h4,h5,address");
		Iterator<Element> iterator = pElements.iterator();
		StringBuilder text = new StringBuilder();
		while (iterator.hasNext()) {
			Element element = (Element) iterator.next();
			String html = element.html();
			html = html.replaceAll("\n", "");
			if (html.contains("\"")) {
				html = html.replaceAll("\"", "'");
			}
			text.append("<li>" + html + "</li>");
		}
		return text.toString();
	}
	
	public static void main(String[] args) {
		
		final String wareDesp = "<ul><li>1、200积分可兑换1雷点，积分越多兑换越多。</li></ul><p>2、迅雷雷点可用于购买迅雷网游的虚拟商品以及迅雷增值服务。</p><p style='text-align: center;'>3、兑换雷点成功后，可到&ldquo;充值/消费记录&rdquo;中查询雷点进帐记录。</p>";
	}
}
