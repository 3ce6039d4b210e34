/*
 * Rewrites a ware description's HTML into one string of <li> items. There is one item for each li,
 * p, h1 to h5 or address element, in document order, and each item holds that element's inner
 * HTML.
 */
package com.cyvolio.channel.xlbonusbiz.util;

import java.util.Iterator;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class HtmlParser {
	
	// Flattens the block elements of the description into <li> items without newlines or double quotes
	public static String modifyBnwaresWareDesp(String wareDesp) {
		Document origDoc = Jsoup.parse(wareDesp);    
		Elements pElements = origDoc.select("li,p,h1,h2,h3,h4,h5,address");
        Iterator<Element> iterator = pElements.iterator();  
        StringBuilder modifyBuilder = new StringBuilder();
        while(iterator.hasNext()) {  
            Element p = iterator.next();  
            String content = p.html();
            // Only \n is removed, so the \r of Windows line ends stays in the item; double quotes
            // then become single quotes.
            content = content.replaceAll("\n","");
            if(content.contains("\"")) {
            	content = content.replaceAll("\"","'");
            }
            modifyBuilder.append("<li>" + content+ "</li>");
        }
        return modifyBuilder.toString();
	}
	
	
	
}
