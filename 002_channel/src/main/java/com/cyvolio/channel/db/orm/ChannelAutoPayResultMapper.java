/*
 * Declares insert, update and a ChannelAutoPayResult lookup that needs both xunleiPayId and
 * channel, two Strings whose order callers must keep.
 */
package com.cyvolio.channel.db.orm;

import com.cyvolio.channel.db.pojo.ChannelAutoPayResult;

public interface ChannelAutoPayResultMapper {
    public void saveChannelAutoPayResult(ChannelAutoPayResult channelAutoPayResult);

    public void updateChannelAutoPayResult(ChannelAutoPayResult channelAutoPayResult);

    public ChannelAutoPayResult getChannelAutoPayResult(String xunleiPayId, String channel);

}
