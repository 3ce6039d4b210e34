/*
 * Backs product pages: it builds drop-down choices and code-to-name maps from lookup lists, runs
 * paged product queries, and adds, edits or deletes product records through the facade. Product
 * type and status lists are cached per request under request attributes, while game type lists are
 * kept in fields for the bean's lifetime. Add and edit first check permission and stamp the
 * current user and time. When a file was submitted, they store the picture and set picurl before
 * the facade insert or update, then reset the form bean to an empty one.
 */
package com.cyvolio.channel.xlpay.web.model;

import com.cyvolio.channel.xlpay.util.ApplicationConfigUtil;
import com.cyvolio.channel.xlpay.util.XLPayRuntimeException;
import com.cyvolio.channel.xlpay.vo.LibClassD;
import com.cyvolio.channel.xlpay.vo.LibClassM;
import com.cyvolio.channel.xlpay.vo.Ourproducts;
import com.cyvolio.common.util.FileUtil;
import com.cyvolio.common.util.FunRef;
import com.cyvolio.common.util.PagedFliper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;

import javax.faces.model.SelectItem;

import org.apache.log4j.Logger;
import org.apache.myfaces.custom.fileupload.UploadedFile;

@FunRef("Ourproducts")
public class OurproductsManagedBean extends BaseManagedBean{
    private static Logger logger = Logger.getLogger(OurproductsManagedBean.class);
    public SelectItem[] getOurProductTypes()
    {
        // The request attribute caches the array, so repeated getter calls while rendering one
        // request read the lookup list once; the next request builds it again.
        SelectItem[] items = (SelectItem[]) this.getRequestAttribute("ourproducttype");
        if (items == null) {
            List<LibClassD> list = LibClassM.getLibClassDValues("OurProductType");
            logger.debug("size="+list.size());
            // The items follow list order, each pairing itemno as the value with itemname as the
            // label.
            items = new SelectItem[list.size()];
            for (int i = 0; i < items.length; i++) {
	            items[i] = new SelectItem(list.get(i).getItemno(), list.get(i).getItemname());
	        }
	        this.setRequestAttribute("ourproducttype", items);

        }
        return items;
    }

    public Hashtable<String, String> getOurProductTypesMap()
    {
        // Same per-request caching under its own key; if an itemno repeats, the later itemname
        // wins, and a null itemno or itemname makes Hashtable.put throw NullPointerException.
        Hashtable<String, String> ht = (Hashtable<String, String>) this.getRequestAttribute("ourproducttypeMap");
        if (ht == null) {
            List<LibClassD> list = LibClassM.getLibClassDValues("OurProductType");

            ht = new Hashtable<String, String>();

            for (LibClassD data : list)
                ht.put(data.getItemno(), data.getItemname());

            this.setRequestAttribute("ourproducttypeMap", ht);
        }
        return ht;
    }
    public SelectItem[] getOurProductStatus()
    {
        // Same caching pattern as the type list, but for the status lookup class and its own
        // attribute key.
        SelectItem[] items = (SelectItem[]) this.getRequestAttribute("ourproductstatus");
        if (items == null) {
            List<LibClassD> list = LibClassM.getLibClassDValues("OurProductStatus");

            items = new SelectItem[list.size()];

            for (int i = 0; i < items.length; i++)
                items[i] = new SelectItem(list.get(i).getItemno(), list.get(i).getItemname());
	        this.setRequestAttribute("ourproductstatus", items);

        }
        return items;
    }

    public Hashtable<String, String> getOurProductStatusMap()
    {
        // Maps status itemno to itemname; cached per request like the type map.
        Hashtable<String, String> ht = (Hashtable<String, String>) this.getRequestAttribute("ourproductstatusMap");
        if (ht == null) {
            ht = new Hashtable<String, String>();

            List<LibClassD> list = LibClassM.getLibClassDValues("OurProductStatus");

            for (LibClassD data : list)
                ht.put(data.getItemno(), data.getItemname());

            this.setRequestAttribute("ourproductstatusMap", ht);
        }
        return ht;
    }

	public String getQueryOurproductslist() {

		PagedFliper fliper = this.getFliper();
		fliper.setSortColumnIfEmpty("ourproductno asc");

		// Runs the facade query with the criteria bean and the fliper, then merges the returned
		// page into the model bound to that fliper.
		mergePagedDataModel(facade.queryOurproducts(findBean(Ourproducts.class, 2), fliper), fliper);
		findBean(Ourproducts.class);// the row link's fields into the edit form
		return "";
	}

	public String delete() {
		authenticateDel();

		// A non-numeric parameter makes Long.valueOf throw NumberFormatException; zero or negative
		// ids skip the delete.
		long seqid = Long.valueOf(findParamSeqid());
		if (seqid > 0) {
			facade.deleteOurproductsById(seqid);
		}
		return "";
	}
	public String deleteSome()
	{
		this.authenticateDel();
		// Deletes one id at a time, so an exception partway leaves the earlier ids already
		// deleted.
		long[] ids=findParamSeqids();
		for(long id: ids)
		{
			facade.deleteOurproductsById(id);
		}
		return "";
	}
	public String edit() {
		authenticateEdit();
		Ourproducts data = findBean(Ourproducts.class);
		data.setEditby(currentUserLogo());
		data.setEdittime(now());
		// Without a new file, picurl keeps whatever the form bean already holds.
		if(data.getUfile()!=null)
		{
		    upLoadFile(data);
		}
		try {
			facade.updateOurproducts(data);
		} catch (XLPayRuntimeException e) {
			// An update failure is shown through the jsmessage bean instead of propagating, and
			// the form is still reset below.
			mergeBean(e.getMessage(), "jsmessage");
		}
		// Swapping in an empty bean makes the next render show a blank form.
		mergeBean(new Ourproducts());
		return "";
	}
	
	public String add() {
	    logger.info("OurproductsManagedBean-----add-----run at : "+new Date());
		authenticateAdd();
		
		Ourproducts data = findBean(Ourproducts.class);
		logger.info("获取的ourproducts的值为："+data.getOurproductext());
		data.setEditby(currentUserLogo());
		data.setEdittime(now());
		// On insert, the input and edit stamps get the same user and time.
		data.setInputby(currentUserLogo());
		data.setInputtime(now());
		//将图片上传到本地服务器
		if(data.getUfile()!=null)
		{
		    upLoadFile(data);
		}else
		{
		    logger.info("没有获取图片信息");
		}
		try {
		    // The number comes from the facade just before insert and overwrites any ourproductno
		    // entered in the form.
		    String ourproductNo = facade.newOurProductNo();//获取新的ourproductNo
		    logger.info("OurproductsManagedBean-----add-----newourproductNo: "+ourproductNo);
		    data.setOurproductno(ourproductNo);
		    facade.insertOurproducts(data);
            alertJS("新增成功");
        } catch (XLPayRuntimeException e) {
            mergeBean(e.getMessage(), "jsmessage");
            logger.error(e.getMessage());
        } catch (Exception ex) {
            ex.printStackTrace();
            logger.error(ex.getMessage());
        }
	
		mergeBean(new Ourproducts());
		return "";
	}
	/**
	 * @describe 文件上传
	 */
	public void upLoadFile(Ourproducts data) {
	    // Writes the picture under the configured products path, copies it to a second directory
	    // and records its generated name in picurl, which stays empty on any failure.
	    logger.info("OurproductsManagedBean-----上传图片");
	    UploadedFile theFile = data.getUfile();
		InputStream in = null;
		OutputStream out = null;
		try {
		    // The directory part is dropped and a millisecond timestamp goes before the last dot,
		    // so "logo.png" at 12345 becomes "logo12345.png"; a name with no dot makes substring
		    // throw, which is caught below.
		    String fname = new File(theFile.getName()).getName(); //获取传过来的文件的名字（去掉路径部分）
		    int lastIndexDol = fname.lastIndexOf("."); //返回最后一个点的位置
		    String fsup = fname.substring(0, lastIndexDol); //获取传过来的文件的前缀名
		    String fsub = fname.substring(fname.lastIndexOf(".")+1, fname.length()); //获取传过来的文件的后缀名
		    fname = fsup+System.currentTimeMillis()+"."+fsub; //文件名加上时间戳
		    in = theFile.getInputStream(); //获取上传文件的流
		    out = new FileOutputStream(ApplicationConfigUtil.getProductsPicPath()+fname); //配置中的上传文件的存放路径
			
			long fSize = theFile.getSize(); //获取文件长度
			// The buffer is sized to the whole file; the loop reads until it is full or the stream
			// ends.
			byte[] buffer = new byte[(int)fSize]; //建立一个和传进来将长度相等的buffer
			//将传进来的文件读取到buffer中
			int offset = 0;
			while (offset < (int)fSize) {
			    int n = in.read(buffer, offset, (int)fSize - offset);
			    if (n < 0) {
			        break;
			    }
			    offset += n;
			}
			out.write(buffer, 0, (int)fSize);//写入输出文件
			// picurl holds only the generated file name, not its directory.
			data.setPicurl(fname); //设置图片的路径
			
			out.close(); //关闭out输出流
			in.close(); //关闭in读取流
			// After the local write, the file is copied into an "ourproducts" folder under the
			// second configured path; if that copy fails, picurl is cleared even though the first
			// file exists.
			logger.info("图片上传成功，位置为："+ApplicationConfigUtil.getProductsPicPath()+fname);
			
			//将图复制到自己服务器的另一个目录下
			FileUtil.copyFile(ApplicationConfigUtil.getProductsPicPath()+fname, ApplicationConfigUtil.getPlaPicPay2Path()+"ourproducts"+File.separator+fname);
			logger.info("图片复制成功，目录为："+ApplicationConfigUtil.getPlaPicPay2Path()+"ourproducts"+File.separator+fname);
		} catch (Exception ioe) {
		    data.setPicurl("");
			ioe.printStackTrace();
		} finally {
		    // Closes the streams when an exception skipped the closes above; close errors are only
		    // logged.
		    if (out != null) {
		        try {
		            out.close(); //关闭out输出流
		        } catch (Exception e) {
		            logger.error(e.getMessage());
		        }
		    }
		    if (in != null) {
		        try {
		            in.close(); //关闭in读取流
		        } catch (Exception e) {
		            logger.error(e.getMessage());
		        }
		    }
		}
	}
    /**
     * Cached in a field for the bean's lifetime, not per request, and loaded through the facade
     * rather than LibClassM.
     */
    private SelectItem[] gametypeList;
    public SelectItem[] getGametypeList() {
        if(gametypeList==null)
        {
            List<LibClassD> list=facade.getLibClassDByClassNo("Gametype");
            gametypeList=new SelectItem[list.size()];
            for(int i=0;i<list.size();i++)
            {
                gametypeList[i]=new SelectItem(list.get(i).getItemno(),list.get(i).getItemname());
            }
        }
        return gametypeList;
    }
    /**
     * Same bean-lifetime caching as the list, mapping game type itemno to itemname.
     */
    private  Hashtable<String,String>gametypeMap;
    public Hashtable<String, String> getGametypeMap() {
        if(gametypeMap==null)
        {
            List<LibClassD> list=facade.getLibClassDByClassNo("Gametype");
            gametypeMap=new Hashtable<String, String>();
            for(LibClassD one:list)
            {
                gametypeMap.put(one.getItemno(),one.getItemname());
            }
        }
        return gametypeMap;
    }
}
