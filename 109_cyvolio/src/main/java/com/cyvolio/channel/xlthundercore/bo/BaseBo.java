/*
 * Empty abstract parent for this package's Bo classes, adding nothing to the common BaseBo.
 */
package com.cyvolio.channel.xlthundercore.bo;

public abstract class BaseBo extends com.cyvolio.common.bo.BaseBo {	

}
