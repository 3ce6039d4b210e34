/*
 * Picks the first registered TimePattern bean, in list order, whose supported pattern matches a
 * given ignore string. It returns null when no pattern matches.
 */
package com.cyvolio.channel.alarmcenter.strategy.impl.time;

import com.cyvolio.channel.alarmcenter.strategy.impl.time.pattern.TimePattern;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class TimePatternParse {
	
	@Autowired
	private List<TimePattern> timePatterns;
	
	public TimePattern getTimePattern(String ignore) throws Exception {
		// 如果找不到支持的TimePattern，则返回null
		for (TimePattern timePattern : timePatterns) {
			String pattern = timePattern.supportPattern();
			if (isPatternMatch(pattern, ignore)) {
				return timePattern;
			}
		}
		// 没有找到，返回null
		return null;
	}
	/**
	 * Matches shape only. The lengths must be equal, each pattern character that is a PatternWord
	 * needs an ASCII digit in the same place, and every other character must match exactly. For
	 * example, a five-character pattern with pattern words at positions 0, 1, 3 and 4 and ':' at
	 * position 2 accepts "09:30", but rejects "9:30" by length and "09-30" at the separator.
	 */
	protected boolean isPatternMatch(String pattern, String value) {
		PatternWord[] values = PatternWord.values();
		int length = value.length();
		if (length != pattern.length()) {
			return false;
		}
		for (int i = 0; i < length; i++) {
			char pc = pattern.charAt(i);
			char c = value.charAt(i);
			if (isArrayContains(pc, values)) {
				// 模式字符处必须是数字 '0'-'9'
				int v = c;
				if (!(v >= 48 && v <= 57)) {
					return false;
				}
			} else {
				if (c != pc) {
					return false;
				}
			}
		}
		return true;
	}
	private boolean isArrayContains(char c, PatternWord[] array) {
		for (PatternWord c1 : array) {
			if (c1.getWord() == c) {
				return true;
			}
		}
		return false;
	}
}
