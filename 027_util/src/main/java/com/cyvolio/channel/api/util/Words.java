/*
 * Holds fixed ASCII alphabets filled once by the static block in code-point order: a to z, A to Z
 * and 0 to 9. The single-set accessors hand out the shared public arrays themselves, so writing
 * into one changes it for every caller, while letters and words build a new concatenated array on
 * each call.
 */
package com.cyvolio.channel.api.util;

import com.google.common.primitives.Chars;

/**
 * 文字工具类
 *
 */
public abstract class Words {

    public static char [] lowerCaseLetters = new char[26];

    public static char [] upperCaseLetters = new char[26];

    public static char [] numbers = new char[10];

    static{
        char a = 'a';
        char A = 'A';
        char n0 = '0';

        for(int i = 0; i < 26; i++){
            lowerCaseLetters[i] = (char) (a + i);
        }

        for(int i = 0; i < 26; i++){
            upperCaseLetters[i] = (char) (A + i);
        }

        for(int i = 0; i < 10; i++){
            numbers[i] = (char) (n0 + i);
        }
    }



    public static char[] upperCaseLetters(){
        return upperCaseLetters;
    }

    public static char[] lowerCaseLetters(){
        return lowerCaseLetters;
    }

    public static char[] letters(){
        return Chars.concat(lowerCaseLetters, upperCaseLetters);
    }

    public static char[] numbers(){
        return numbers;
    }

    public static char[] words(){
        // The result has 62 characters: indices 0 to 25 lowercase, 26 to 51 uppercase, 52 to 61
        // digits.
        return Chars.concat(lowerCaseLetters, upperCaseLetters, numbers);
    }
}
