/*
 * Groups the URL path strings for the alarm, alarm item and contacts endpoints as public static
 * constants.
 */
package com.cyvolio.channel.alarmcenter.interf.constants;

public class Controllers {
    public final static String ALARM_REQUEST		    = "/alarm/request";
    public final static String ALARM_ITEM_REQUEST 	    = "/alarmItem/request";
    /**
     * Only alarm items and contacts have an update path.
     */
    public final static String ALARM_ITEM_UPDATE        = "/alarmItem/update";
    public final static String CONTACTS_REQUEST     	= "/contacts/request";
    public final static String CONTACTS_UPDATE	        = "/contacts/update";
}
