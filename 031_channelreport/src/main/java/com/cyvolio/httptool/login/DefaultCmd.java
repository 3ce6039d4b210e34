package com.cyvolio.httptool.login;

/**
 * Base of the server's commands: the command beans of this type in the context are the ones whose
 * {@link com.cyvolio.netty.httpserver.cmd.CmdMapper} methods the server dispatches to.
 */
public abstract class DefaultCmd {
}
