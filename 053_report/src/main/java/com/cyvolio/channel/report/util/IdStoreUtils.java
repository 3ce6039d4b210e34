/*
 * Joins ID strings into one delimited string and splits such a string back into a list.
 */
package com.cyvolio.channel.report.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

public abstract class IdStoreUtils {
    public static final String DELIMITER = " || ";

    public static String collectionToString(Collection<String> collection) {
        if (collection == null || collection.size() == 0) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        Iterator<String> iter = collection.iterator();
        while (iter.hasNext()) {
            String id = iter.next();
            // Null and blank IDs are skipped, so they leave no empty segments: [a, null, b]
            // becomes "a || b".
            if (id==null||id.trim().equals("")) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append(DELIMITER);
            }
            sb.append(id);
        }
        return sb.toString();
    }

    public static List<String> stringToList (String idString) {
        if(idString==null||idString.trim().equals("")){
            return new ArrayList<String>();
        }
        List<String> resultList = new ArrayList<String>();
        StringTokenizer st = new StringTokenizer(idString);
        while (st.hasMoreTokens()) {
            // nextToken switches the delimiters to the single characters space and '|', so any run
            // of them splits tokens: "a || b" gives [a, b], and an ID containing a space would
            // also be split.
            String token = st.nextToken(DELIMITER);
            resultList.add(token);
        }
        return resultList;
    }

}
