package com.cyvolio.channel.xldirectbuy.util;

/**
 * The fixed-width byte helpers of the direct-buy frames (getGiveLengthBytes, addByteArray): the card
 * admin's Utility.
 */
public class Utility extends com.cyvolio.channel.xlcard.util.Utility {
}
