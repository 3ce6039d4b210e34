/*
 * Saves an uploaded Excel file locally and turns the first sheet's rows into a GB2312 data.xml of
 * partner entries in a configured folder. It then runs a configured shell script. The script only
 * runs once the XML is fully written, and any failure ends with its message shown through alertJS.
 */
package com.cyvolio.channel.xlpay.web.model;

import com.cyvolio.channel.xlpay.util.ApplicationConfigUtil;
import com.cyvolio.channel.xlpay.util.Utility;
import com.cyvolio.common.util.FunRef;

import java.io.BufferedInputStream;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.InputStream;

import jxl.Cell;
import jxl.Sheet;
import jxl.Workbook;

import org.apache.log4j.Logger;
import org.apache.myfaces.custom.fileupload.UploadedFile;

@FunRef("uploadcopinfo")
public class UploadCopInfoExcel extends BaseManagedBean
{
	private static Logger logger = Logger.getLogger(UploadCopInfoExcel.class);
	private UploadedFile  excelfile;

	public void doUploadExcel()
	{
			try
			{
				// Only the base name is kept, and the copy is written relative to the process
				// working directory, replacing any file with that name.
				String filename = new File(excelfile.getName()).getName();
				InputStream in = new BufferedInputStream(excelfile.getInputStream());
				File file = new File(filename);
			    FileOutputStream fos = null;
			    try
			    {
			    fos = new FileOutputStream(file);
			    int i=0;
			    // Copies one byte at a time; the buffered input stream keeps this from hitting the
			    // upload stream for each byte.
			    while((i=in.read()) != -1)
			    {
			    	fos.write(i);
			    }
			    }
			    finally
			    {
			    	// The nested finally still closes the output when closing the input throws.
			    	try
			    	{
			    		in.close();
			    	}
			    	finally
			    	{
			    		if (fos != null)
			    		{
			    			fos.close();
			    		}
			    	}
			    }
			    logger.info("excelfilename:"+filename);
			    createXml(file);
			    logger.info("create xml file success");
			    // The script runs only after createXml returns without throwing.
			    Utility.callshell(ApplicationConfigUtil.getSynccopinfoxmlshellPath());
			    this.alertJS("上传代理商信息成功");
			}
			catch(Exception e)
			{
			  this.alertJS(e.getMessage());
			}
	}
	public void createXml(File file)
	{
		  String path =ApplicationConfigUtil.getCopinfoxmlPath();
		  logger.info("filepath:"+path);
		  File folder = new File(path);
		  // mkdir creates only the last folder level, not missing parents.
		  if (!folder.exists())
		   {
			  folder.mkdir();
		   }
		  BufferedWriter outXml = null;
		  Workbook wb = null;
		  try
		  {
			  // data.xml is replaced on each run, and the writer's encoding matches the declared
			  // gb2312.
			  outXml = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(new File(path,"data.xml")), "GB2312"));
			  outXml.write("<?xml version= \"1.0\" encoding=\"gb2312\"?>");
			  outXml.newLine();
			  outXml.write("<copartners>");
			  wb = Workbook.getWorkbook(file);
			  Sheet sheet = wb.getSheet(0);
			  
			  int columns=sheet.getColumns();
			  int row=sheet.getRows();
		      for (int i=0; i<row; i++) {
				// Eight slots start as empty strings, so short rows give empty elements; columns
				// past eight are ignored and only the first seven are written.
				String[] rowValues = new String[8];
				for(int k=0;k<8;k++)
				{
					rowValues[k] = new String("");
				}
				int index=0;
		        for (int j=0; j<columns && index<rowValues.length; j++) {
					Cell cell = sheet.getCell(j,i);
					String cellText = cell.getContents();
					cellText=cellText.trim();
					rowValues[index++] = escapeXml(cellText);
				}
				// The slot is never null here, so only a row whose first cell trims to empty is
				// skipped.
				if(rowValues[0]!=null)
				{
					if(!rowValues[0].equals(""))
					{
						outXml.newLine();
						outXml.write("    <provices>");
						outXml.newLine();
						outXml.write("        <code>"+rowValues[0]+"</code>");
						 outXml.newLine();
						 outXml.write("        <province>"+rowValues[1]+"</province>");
						 outXml.newLine();
						 outXml.write("        <city>"+rowValues[2]+"</city>");
						 outXml.newLine();
						 outXml.write("        <company>"+rowValues[3]+"</company>");
						 outXml.newLine();
						 outXml.write("        <address>"+rowValues[4]+"</address>");
						 outXml.newLine();
						 outXml.write("        <person>"+rowValues[5]+"</person>");
						 outXml.newLine();
						 outXml.write("        <phone>"+rowValues[6]+"</phone>");
						 outXml.newLine();
						 outXml.write("    </provices>");
						 outXml.flush();
					}
				}

		      }
		      outXml.newLine();
		      outXml.write("</copartners>");
		      outXml.flush();
		  }
		  catch(Exception e)
		  {
			  e.printStackTrace();
			  // The failure is rethrown unchecked so that doUploadExcel reports its message and
			  // skips the shell script.
			  throw new RuntimeException(e.getMessage(), e);
		  }
		  finally
		  {
			  if (wb != null)
			  {
				  wb.close();
			  }
			  if (outXml != null)
			  {
				  try
				  {
					  outXml.close();
				  }
				  catch(Exception e)
				  {
					  e.printStackTrace();
				  }
			  }
		  }
	}
	// Escapes cell text so it can be written as XML element content
	private static String escapeXml(String s)
	{
		// The ampersand is replaced first so entities from the later replacements are not escaped
		// again: "a<b&c" becomes "a&lt;b&amp;c".
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
	public UploadedFile getExcelfile()
	{
		return excelfile;
	}
	public void setExcelfile(UploadedFile excelfile)
	{
		this.excelfile = excelfile;
	}

}
