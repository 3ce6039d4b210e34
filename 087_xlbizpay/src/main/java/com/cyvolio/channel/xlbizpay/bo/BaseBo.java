/*
 * Empty abstract base through which this package's business objects inherit the common BaseBo,
 * including the logger they use.
 */
package com.cyvolio.channel.xlbizpay.bo;

public abstract class BaseBo extends com.cyvolio.common.bo.BaseBo {

}
