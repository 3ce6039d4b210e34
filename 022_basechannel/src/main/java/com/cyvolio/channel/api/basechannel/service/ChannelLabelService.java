/*
 * Declares inserting, updating and deleting a channel's label rows.
 */
package com.cyvolio.channel.api.basechannel.service;

import com.cyvolio.channel.api.basechannel.entity.ChannelLabel;
import com.cyvolio.channel.api.basechannel.entity.ChannelLabelQueryRequery;

public interface ChannelLabelService {

	int insert(ChannelLabelQueryRequery object);
	int update(ChannelLabelQueryRequery object);
	int delete(ChannelLabel channelLabel);
	
	
}
