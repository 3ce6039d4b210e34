/*
 * Splits a list into consecutive chunks of a fixed size, keeping order, with the last chunk
 * holding any remainder.
 */
package com.cyvolio.channel.sms.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class CollectionUtils {
	public static <T> List<List<T>> splitBySize(List<T> list, int size){
		if(list == null || list.size() ==  0)
			return new ArrayList<List<T>>();
		if(list.size() <= size)
			return Collections.singletonList(list);
		
		int s = list.size();
		// The chunk count rounds up: for 10 items and size 3 it is 4, giving sublist views [0,3),
		// [3,6), [6,9) and [9,10).
		int mod = s/size + ((s%size)==0?0:1);
		int begin = 0;
		int end = 0;
		List<List<T>> ret = new ArrayList<List<T>>(mod);
		for(int i = 0;i < mod;i++){
			end += size;
			if(end > s){
				end = s;
			}
			List<T> subList = list.subList(begin, end);
			ret.add(subList);
			begin+=size;
		}
		
		return ret;
	}
}
