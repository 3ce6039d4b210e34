package com.cyvolio.channel.xlaftermonitor.bo;

/**
 * Base of this module's business objects.
 */
public abstract class BaseBo extends com.cyvolio.common.bo.BaseBo {
}
