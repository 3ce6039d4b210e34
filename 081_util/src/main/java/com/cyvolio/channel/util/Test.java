/*
 * Prints the byte 5 followed by that byte decoded with the default charset, then the byte as text.
 */
package com.cyvolio.channel.util;

public class Test {

	public static void main(String args[]){
		byte accounttype = 5;
		byte[] accounttypeBytes = new byte[1];
		accounttypeBytes[0] = accounttype;
		System.out.println(accounttypeBytes[0]+(new String(accounttypeBytes)));
		
		System.out.println(Byte.toString(accounttype));
	}
	
}
