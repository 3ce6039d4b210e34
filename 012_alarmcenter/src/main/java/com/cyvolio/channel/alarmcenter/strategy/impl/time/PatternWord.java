/*
 * Placeholder letters for time patterns; toString and getWord both give the letter, e.g. MINUTE
 * yields "m" as a one-character string.
 */
package com.cyvolio.channel.alarmcenter.strategy.impl.time;

/**
 * 时间模式中的占位字符，每个占位处须为一位数字：H 小时，m 分钟，u 星期（1 周一 … 7 周日）。
 */
public enum PatternWord {

    HOUR('H'),
    MINUTE('m'),
    WEEK('u');

    private final char word;

    PatternWord(char word) {
        this.word = word;
    }

    public char getWord() {
        return word;
    }

    @Override
    public String toString() {
        return String.valueOf(word);
    }
}
