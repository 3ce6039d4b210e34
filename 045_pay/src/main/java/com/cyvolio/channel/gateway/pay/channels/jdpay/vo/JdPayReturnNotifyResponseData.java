/*
 * Jackson-bound wrapper for the DATA element of a return notify response, holding a TRADE part and
 * a RETURN part, with value-based equals and hashCode so two parsed responses compare by content.
 */
package com.cyvolio.channel.gateway.pay.channels.jdpay.vo;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonRootName;

/**
 * The root name only takes effect when the mapper is configured to wrap or unwrap root values.
 */
@JsonRootName("DATA")
public class JdPayReturnNotifyResponseData {
    @JsonProperty("TRADE")
   private JdPayReturnNotifyResponseDataTrade trade;

    @JsonProperty("RETURN")
    private JdPayReturnNotifyResponseDataReturn dataReturn;

    public JdPayReturnNotifyResponseDataTrade getTrade() {
        return trade;
    }

    public void setTrade(JdPayReturnNotifyResponseDataTrade trade) {
        this.trade = trade;
    }

    public JdPayReturnNotifyResponseDataReturn getDataReturn() {
        return dataReturn;
    }

    public void setDataReturn(JdPayReturnNotifyResponseDataReturn dataReturn) {
        this.dataReturn = dataReturn;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof JdPayReturnNotifyResponseData)) return false;

        JdPayReturnNotifyResponseData that = (JdPayReturnNotifyResponseData) o;

        // A null part equals only another null part, while non-null parts delegate to their own
        // equals.
        if (trade != null ? !trade.equals(that.trade) : that.trade != null) return false;
        return dataReturn != null ? dataReturn.equals(that.dataReturn) : that.dataReturn == null;

    }

    @Override
    public int hashCode() {
        // Null parts hash as 0, so with both parts null the result is 31*0+0 = 0.
        int result = trade != null ? trade.hashCode() : 0;
        result = 31 * result + (dataReturn != null ? dataReturn.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "JdPayReturnNotifyResponseData{" +
                "trade=" + trade +
                ", dataReturn=" + dataReturn +
                '}';
    }
}
