package com.cyvolio.thundercore.server.response;

/**
 * Reply fields of loadpara (amounts in fen).
 */
public class LoadParaResponse extends AbstractCommandResponse {

}
