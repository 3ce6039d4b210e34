/*
 * Shared report constants: a cell width and one field-code string.
 */
package com.cyvolio.channel.channelreport.constant;

public class ChannelReportRepoConstant {
	
	public static final int CELL_WIDTH = 100;
	
	public static final String PAYTYPESTOTALFIELDCODE = "paytypestotal";
}
