/*
 * Empty result type named by JDPayRequest; declares no fields.
 */
package com.cyvolio.channel.common.http.example;

public class JDPayResponse {
}
