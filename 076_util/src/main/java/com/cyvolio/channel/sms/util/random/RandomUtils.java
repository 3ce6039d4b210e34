/*
 * Builds random strings of letters or digits with either a secure or a plain generator. The choice
 * is fixed when a RandomStringUtils is created. Each call then has RandomFactory build a new
 * Random, fills one random byte per output character and maps each byte onto the alphabet supplied
 * by Words.
 */
package com.cyvolio.channel.sms.util.random;

import com.cyvolio.channel.sms.util.Words;

import java.security.SecureRandom;
import java.util.Random;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 生成随机字符串，可选安全或非安全随机生成器
 *
 */
public abstract class RandomUtils {

    private static final Logger logger = LoggerFactory.getLogger(RandomUtils.class);

    public static RandomStringUtils newRandomStringUtils(boolean secure) {
        return new RandomStringUtils(secure);
    }

    public static class RandomStringUtils {
        /**
         * Set once in the constructor; it decides which Random class every later call
         * instantiates.
         */
        RandomFactory randomFactory;

        public RandomStringUtils(boolean secure) {
            if (secure) {
                randomFactory = RandomFactory.useSecure();
            } else {
                randomFactory = RandomFactory.useUnsecure();
            }
        }

        public String randomWordString(int length) {
            if (length <= 0) {
                // Zero or negative lengths yield null rather than an empty string, so callers must
                // handle null.
                return null;
            }
            return generateCharts(length, Words.words());
        }

        public String randomNumberString(int length) {
            if (length <= 0) {
                return null;
            }
            return generateCharts(length, Words.numbers());
        }

        private String generateCharts(int length, char[] chars) {
            byte[] verifierBytes = new byte[length];
            // A new generator is built for each string rather than reused across calls.
            randomFactory.newRandom().nextBytes(verifierBytes);
            return getAuthorizationCodeString(verifierBytes, chars);
        }

        private String getAuthorizationCodeString(byte verifierBytes[], char[] salts) {
            char chars[] = new char[verifierBytes.length];
            for (int i = 0; i < verifierBytes.length; i++) {
                // The byte is read as unsigned 0..255 and then reduced modulo the alphabet length;
                // byte -1 becomes 255, and with a 10-character alphabet that picks index 5.
                chars[i] = salts[(verifierBytes[i] & 0xff) % salts.length];
            }
            return new String(chars);
        }
    }

    static class RandomFactory {
        /**
         * Holds a class rather than an instance, so newRandom can construct a separate generator
         * each time by reflection.
         */
        private Class<? extends Random> randomClass;

        private RandomFactory() {
        }

        /**
         * 使用非安全随机生成器
         */
        public static RandomFactory useUnsecure() {
            RandomFactory randomFactory = new RandomFactory();
            randomFactory.randomClass = Random.class;
            return randomFactory;
        }

        /**
         * 使用安全随机生成器
         */
        public static RandomFactory useSecure() {
            RandomFactory randomFactory = new RandomFactory();
            randomFactory.randomClass = SecureRandom.class;
            return randomFactory;
        }

        /**
         * Calls the no-argument constructor reflectively; if that throws, it logs and falls back
         * to a SecureRandom, so it does not return null.
         */
        public Random newRandom() {
            try {
                return randomClass.newInstance();
            } catch (InstantiationException e) {
                logger.error("", e);
            } catch (IllegalAccessException e) {
                logger.error("", e);
            }
            return new SecureRandom();
        }

    }
}
