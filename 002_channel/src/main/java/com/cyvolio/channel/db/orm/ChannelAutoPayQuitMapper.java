/*
 * Declares insert, update and lookup by xunleiPayId for ChannelAutoPayQuit records, with one
 * record per lookup.
 */
package com.cyvolio.channel.db.orm;

import com.cyvolio.channel.db.pojo.ChannelAutoPayQuit;

public interface ChannelAutoPayQuitMapper {
    public void saveChannelAutoPayQuit(ChannelAutoPayQuit channelAutoPayQuit);

    public void updateChannelAutoPayQuit(ChannelAutoPayQuit channelAutoPayQuit);

    public ChannelAutoPayQuit getChannelAutoPayQuit(String xunleiPayId);

}
