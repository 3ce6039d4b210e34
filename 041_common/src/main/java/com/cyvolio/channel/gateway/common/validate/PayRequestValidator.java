/*
 * Declares an empty class with no fields or methods.
 */
package com.cyvolio.channel.gateway.common.validate;

public class PayRequestValidator {
}
