package com.cyvolio.thundercore.server.cmd;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps a service name (the request path) to its command. Every command works in UTF-8; the
 * commands that move money or change a user check the uniqueness of bizNo + applyId + userId, the
 * others (echo, reload, monitor and queries) do not.
 */
public class CommandFactory {

	private static final String CHARSET = "UTF-8";

	private final Map<String, AbstractCommand> commands = new HashMap<String, AbstractCommand>();

	public CommandFactory() {
		add("echotime", new EchotimeCmd(), false);
		add("loadpara", new LoadParaCmd(), false);
		add("monibizno", new MonibiznoCmd(), false);
		add("froze", new FrozeCmd(), true);
		add("rollbackfz", new RollbackfzCmd(), true);
		add("chguserstu", new ChguserstuCmd(), true);
		add("recharge", new RechargeCmd(), true);
		add("consume", new ConsumeCmd(), true);
		add("commitfz", new CommitfzCmd(), true);
		add("transfer", new TransferCmd(), true);
		add("qrybalance", new QrybalanceCmd(), false);
		add("qrytrans", new QrytransCmd(), false);
		add("qryuserinf", new QryuserinfCmd(), false);
		add("qryrecharge", new QryrechargeCmd(), false);
		add("qryfroze", new QryfrozeCmd(), false);
	}

	private void add(String service, AbstractCommand command, boolean checkUniqueness) {
		command.setCharset(CHARSET);
		command.setCheckUniqueness(checkUniqueness);
		commands.put(service, command);
	}

	/**
	 * The command of service, or null when there is none.
	 */
	public ICommand getCommand(String service) {
		return commands.get(service);
	}
}
