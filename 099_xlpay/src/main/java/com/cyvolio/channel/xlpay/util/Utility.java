package com.cyvolio.channel.xlpay.util;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.io.OutputStreamWriter;

import org.apache.log4j.Logger;
import org.apache.velocity.Template;
import org.apache.velocity.VelocityContext;
import org.apache.velocity.app.VelocityEngine;

/**
 * The shop back end's helpers. Dates, times and copying are the ledger's (109), and an apply id of an
 * order is one the ledger takes (18 digits); pages are written from the Velocity templates of the folder
 * getVelocityPay2Path (GBK), and the sync script is run as the card admin does it.
 */
public class Utility extends com.cyvolio.channel.xlthundercore.util.Utility {

	private static Logger logger = Logger.getLogger(Utility.class);

	private static VelocityEngine engine;

	/** A new apply id for the ledger: yyMMdd and 12 digits of a trade serial. */
	public static String createApplyId() {
		return generateApplyId();
	}

	/** Runs the script path and logs what it prints. */
	public static void callshell(String path) throws Exception {
		Process process = Runtime.getRuntime().exec(path);
		LineNumberReader input = new LineNumberReader(new InputStreamReader(process.getInputStream()));
		try {
			String line;
			while ((line = input.readLine()) != null) {
				logger.info(line);
			}
			process.waitFor();
		} finally {
			try {
				input.close();
			} finally {
				try {
					process.getOutputStream().close();
				} finally {
					process.getErrorStream().close();
				}
			}
		}
	}

	/** Writes the template vmFile, merged with context, to the file dtPath + dtFile (GBK). */
	public static synchronized void velocityPay2File(VelocityContext context, String dtPath, String vmFile, String dtFile)
			throws Exception {
		if (engine == null) {
			VelocityEngine ve = new VelocityEngine();
			ve.setProperty("file.resource.loader.path", ApplicationConfigUtil.getVelocityPay2Path());
			ve.setProperty("input.encoding", "gbk");
			ve.setProperty("output.encoding", "gbk");
			ve.init();
			engine = ve;
		}
		Template template = engine.getTemplate(vmFile);
		File file = new File(dtPath + dtFile);
		file.getParentFile().mkdirs();
		BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file), "GBK"));
		try {
			template.merge(context, bw);
		} finally {
			bw.close();
		}
	}
}
