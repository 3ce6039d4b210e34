/*
 * Holds the balance date from a response document; parse fills the field from the root element's
 * balanceDate child, and the accessors read or overwrite it.
 */
package com.cyvolio.channel.thundercore.client.response;

import org.dom4j.Element;

/**
 * 资金划拨响应报文实体类
 *
 */
public class TransferResponse extends AbstractResponse {
    private String balanceDate;

    /**
     * @return the balanceDate
     */
    public String getBalanceDate() {
        return balanceDate;
    }

    /**
     * @param balanceDate
     *            the balanceDate to set
     */
    public void setBalanceDate(String balanceDate) {
        this.balanceDate = balanceDate;
    }

    @Override
    protected void parse(Element root) {
        // Expects a balanceDate child, since dom4j returns null for a missing element and getText
        // would then throw.
        balanceDate = root.element("balanceDate").getText();
    }

}
