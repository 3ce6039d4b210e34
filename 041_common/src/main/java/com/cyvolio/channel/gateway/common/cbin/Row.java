/*
 * Marker type for objects that RecordCodec encodes or fills by reflection.
 */
package com.cyvolio.channel.gateway.common.cbin;

public interface Row {

}
