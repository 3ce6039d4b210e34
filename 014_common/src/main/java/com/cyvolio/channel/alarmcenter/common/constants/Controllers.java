/*
 * Request path constants for alarms, alarm items and contacts. Each resource has a request path
 * and a list path, and alarm items and contacts also have an update path.
 */
package com.cyvolio.channel.alarmcenter.common.constants;

public class Controllers {

    public final static String ALARM_REQUEST = "/alarm/request";
    public final static String ALARM_LIST = "/alarm/list";

    public final static String ALARM_ITEM_REQUEST = "/alarmItem/request";
    public final static String ALARM_ITEM_UPDATE = "/alarmItem/update";
    public final static String ALARM_ITEM_LIST = "/alarmItem/list";

    public final static String CONTACTS_REQUEST = "/contacts/request";
    public final static String CONTACTS_UPDATE = "/contacts/update";
    public final static String CONTACTS_LIST = "/contacts/list";

}
