package com.cyvolio.payproxy.util;

/**
 * The pay proxy admin's HTTP sender (sendGet): the same sender as the card admin's.
 */
public class HttpGetAndPostSender extends com.cyvolio.channel.xlcard.util.HttpGetAndPostSender {
}
