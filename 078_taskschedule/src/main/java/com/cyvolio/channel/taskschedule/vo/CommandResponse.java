/*
 * Has no setters, so its fields are filled only by the two factories; a plain new instance keeps
 * null fields and success false.
 */
package com.cyvolio.channel.taskschedule.vo;

import com.cyvolio.channel.taskschedule.enums.Command;

/**
 * start/stop/test 命令的返回结果
 */
public class CommandResponse {

	private Command command;
	private String taskNo;
	/**
	 * A primitive boolean, so it reads false unless the success factory set it.
	 */
	private boolean success;
	private String message;

	/**
	 * On success the message is left null.
	 */
	public static CommandResponse genereateSuccessResponse(Command command, String taskNo) {
		CommandResponse response = new CommandResponse();
		response.command = command;
		response.taskNo = taskNo;
		response.success = true;
		return response;
	}

	/**
	 * Any message is stored as given, including null.
	 */
	public static CommandResponse genereateFailedResponse(Command command, String taskNo, String message) {
		CommandResponse response = new CommandResponse();
		response.command = command;
		response.taskNo = taskNo;
		response.success = false;
		response.message = message;
		return response;
	}

	public Command getCommand() {
		return command;
	}

	public String getTaskNo() {
		return taskNo;
	}

	public boolean isSuccess() {
		return success;
	}

	public String getMessage() {
		return message;
	}
}
