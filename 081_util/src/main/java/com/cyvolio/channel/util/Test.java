package com.cyvolio.channel.util;

public class Test {

	public static void main(String args[]){
		byte accounttype = 5;
		byte[] isNew = new byte[1];
		isNew[0] = accounttype;
		// Prints 5, then byte 5 decoded as a character.
		System.out.println(isNew[0]+(new String(isNew)));
		
		// Prints the decimal text "5".
		System.out.println(Byte.toString(accounttype));
	}
	
}
