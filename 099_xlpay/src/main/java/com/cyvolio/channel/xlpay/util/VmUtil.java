package com.cyvolio.channel.xlpay.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.util.Properties;

import org.apache.velocity.app.VelocityEngine;
import org.apache.velocity.context.Context;

/**
 * Velocity files of the shop back end: templates of a folder, read and written in GBK.
 */
public class VmUtil {

	/** The template vm of the folder path, merged with ctx. */
	public static String getVmContent(Context ctx, String path, String vm) {
		Properties p = new Properties();
		p.setProperty("file.resource.loader.path", path);
		p.setProperty("input.encoding", "GBK");
		p.setProperty("output.encoding", "GBK");
		VelocityEngine engine = new VelocityEngine();
		try {
			engine.init(p);
			StringWriter w = new StringWriter();
			engine.getTemplate(vm, "GBK").merge(ctx, w);
			return w.toString();
		} catch (Exception e) {
			throw new XLPayRuntimeException(e.getMessage());
		}
	}

	/** Writes content to the file path (GBK), making its folders. */
	public static void createFile(String path, String content) {
		File file = new File(path);
		if (file.getParentFile() != null) {
			file.getParentFile().mkdirs();
		}
		try {
			Writer w = new OutputStreamWriter(new FileOutputStream(file), "GBK");
			try {
				w.write(content);
			} finally {
				w.close();
			}
		} catch (java.io.IOException e) {
			throw new XLPayRuntimeException(e.getMessage());
		}
	}
}
