/*
 * Backs the advertisement admin pages: it lists ads a page at a time, adds, edits and deletes them
 * through the shared facade, and supplies the choices for the ad-type and domain selects. Add and
 * edit stamp the current user and time on the Advs bean taken from the request. If a file came
 * with the bean, they store the picture through upLoadFile first and then call the facade. An
 * XLCardRuntimeException from either step becomes a "jsmessage" bean rather than propagating.
 * upLoadFile writes the picture under the configured ad path with a timestamped name, then copies
 * it to a platform folder chosen by the domain's flatno.
 */
package com.cyvolio.channel.xlcard.web.model;

import com.cyvolio.channel.xlcard.util.ApplicationConfigUtil;
import com.cyvolio.channel.xlcard.util.CardFunctionConstant;
import com.cyvolio.channel.xlcard.util.XLCardRuntimeException;
import com.cyvolio.channel.xlcard.vo.Advs;
import com.cyvolio.channel.xlcard.vo.Domains;
import com.cyvolio.common.util.FileUtil;
import com.cyvolio.common.util.FunRef;
import com.cyvolio.common.util.PagedFliper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.faces.model.SelectItem;

import org.apache.log4j.Logger;
import org.apache.myfaces.custom.fileupload.UploadedFile;

@FunRef(CardFunctionConstant.CARD_FUNC_ADV)
public class AdvsManagedBean extends BaseManagedBean
{
    private static Logger logger = Logger.getLogger(AdvsManagedBean.class);

    private SelectItem[] advTypeItems;
    private SelectItem[] domainItems;

    /**
     * Builds the domain select with a leading blank entry, so the select can show no choice, and
     * caches it in domainItems for this bean's lifetime. For example, two domains give an array of
     * three; a null or empty list gives only the blank entry.
     */
    public SelectItem[] getDomains() throws Exception{
    	if(domainItems==null){
    		Domains d= new Domains();
    		
    		List<Domains> domains = facade.queryDomains(d, null).getDatas();
    		if(domains!=null&&domains.size()!=0){
    			int size = domains.size()+1;
    			SelectItem[] items = new SelectItem[size];
    			items[0]=new SelectItem("","");
    			for (int i=1;i<size;i++) {
    				Domains domain = domains.get(i-1);
    				items[i]=new SelectItem(domain.getDomainno(),domain.getDomainname());
				}
    			domainItems=items;
    		}else{
    			SelectItem[] items = new SelectItem[1];
    			items[0]=new SelectItem("","");
    			domainItems=items;
    		}
    	}
    	return domainItems;
    }
    
    @SuppressWarnings("unchecked")
	public SelectItem[] getAdvTypes(){
    	// Built once per bean; the values "0", "1" and "2" are the same keys getAdvTypesMap uses
    	// to show a type's name.
    	if(advTypeItems!=null)return advTypeItems;
    	
    	SelectItem[] items = new SelectItem[4];
    	items[0]=new SelectItem("","");
    	items[1]=new SelectItem("0","文字广告");
    	items[2]=new SelectItem("1","图片广告");
    	items[3]=new SelectItem("2","友情链接");
    	advTypeItems=items;
    	return advTypeItems;
    }

    @SuppressWarnings("unchecked")
    public Hashtable<String, String> getAdvTypesMap() {
        // Cached as the request attribute "advTypesMap", so it is built at most once per request;
        // copying into a Hashtable drops the LinkedHashMap's insertion order.
        Hashtable<String, String> ht = (Hashtable<String, String>) getRequestAttribute("advTypesMap");
        if (ht == null) {
            ht = new Hashtable<String, String>();
            Map<String, String> map = new LinkedHashMap<String, String>(4);
            map.put("", "");
            map.put("0", "文字广告");
            map.put("1", "图片广告");
            map.put("2", "友情链接");
            ht.putAll(map);
            setRequestAttribute("advTypesMap", ht);
        }
        return ht;
    }
    @SuppressWarnings("unchecked")
    public String getQueryAdvslist()
    {
        PagedFliper fliper = getFliper();
        // Newest edits come first only when the page has not chosen its own sort.
        fliper.setSortColumnIfEmpty("editTime desc");

        // The query runs as a side effect of reading this property, and the page data is merged
        // for the view.
        mergePagedDataModel(facade.queryAdvs(findBean(Advs.class, 2), fliper), fliper);
        return "";
    }

    public String delete()
    {
        authenticateDel();
        // A non-numeric parameter throws NumberFormatException here; only a positive id reaches
        // the facade.
        long seqid = Long.valueOf(findParamSeqid());
        if (seqid > 0L)
        {
        	try {
                facade.deleteAdvsById(seqid);
			} catch (XLCardRuntimeException e) {
				// The failure message goes to the page as the "jsmessage" bean instead of aborting
				// the request.
				mergeBean(e.getMessage(), "jsmessage");
			}
        }

        return "";
    }

    public String deleteSome()
    {
        authenticateDel();
        // Each id is deleted on its own, so one failing delete does not stop the remaining ones.
        for(long seqid : findParamSeqids()){
        	try {
                facade.deleteAdvsById(seqid);
			} catch (XLCardRuntimeException e) {
				mergeBean(e.getMessage(), "jsmessage");
			}
        }
        return "";
    }

    public String edit()
    {
        authenticateEdit();
        Advs data = findBean(Advs.class);
        data.setEditby(currentUserLogo());
        data.setEdittime(now());
    	try {
			// The picture is stored first so picurl is set before the update; a bad file type
			// throws here and skips the update.
			if(data.getUfile()!=null){
				upLoadFile(data);
			}
			facade.updateAdvs(data);
		} catch (XLCardRuntimeException e) {
			mergeBean(e.getMessage(), "jsmessage");
		}
       // An empty Advs is merged after the attempt, whether or not the update succeeded.
       mergeBean(new Advs());
        return "";
    }
    
    public String add()
    {
        authenticateAdd();
        Advs data = findBean(Advs.class);
        data.setEditby(currentUserLogo());
        data.setEdittime(now());
        // A new record gets the same user as both inputter and editor; now() is called for each
        // stamp.
        data.setInputby(currentUserLogo());
        data.setInputtime(now());
    	try {
			if(data.getUfile()!=null){
				upLoadFile(data);
			}
			facade.insertAdvs(data);
		} catch (XLCardRuntimeException e) {
			mergeBean(e.getMessage(), "jsmessage");
		}
        return "";
    }
   
    public void upLoadFile(Advs data){
    	UploadedFile theFile = data.getUfile();
		String fname = baseName(theFile.getName());
		// This check is outside the try below, so the XLCardRuntimeException reaches the caller's
		// catch and the save is skipped.
		if (!isPictureName(fname)) {
			throw new XLCardRuntimeException("图片格式不正确！");
		}
		try {
			// The time in milliseconds goes before the extension to keep names distinct, for
			// example "banner.png" at 12345 becomes "banner12345.png"; a name without a dot just
			// gets the number appended.
			int lastIndexDol=fname.lastIndexOf(".");
			String fsup = lastIndexDol < 0 ? fname : fname.substring(0,lastIndexDol);
			String fsub = lastIndexDol < 0 ? "" : fname.substring(lastIndexDol);
			fname = fsup+System.currentTimeMillis()+fsub;
			
			InputStream in = theFile.getInputStream();
		    try {
		    	OutputStream out = new FileOutputStream(ApplicationConfigUtil.getAdvPicPath()+fname);
		    	try {
		    		long fSize = theFile.getSize();
		    		// The buffer is sized to the reported upload size; only the count readUpload
		    		// actually filled is written.
		    		byte buffer[] = new byte[(int)fSize];
		    		out.write(buffer, 0, readUpload(in, buffer));
		    		// picurl is set only after the write succeeded.
		    		data.setPicurl(fname);
		    	} finally {
		    		out.close();
		    	}
		    } finally {
		    	in.close();
		    }
		    
		    //--将图片复制到平台相关目录
		    List<Domains> list = facade.getDomainsByDomainno(data.getDomainno());
		    // An empty domain list makes get(0) throw, which the catch below turns into an empty
		    // picurl even though the file was already written; flatno values other than the three
		    // handled copy nothing.
		    Domains domain = list.get(0);
		    if(domain.getFlatno().equals("00")){
		    	//---将E销售图片复制到相应的目录
		    	FileUtil.copyFile(
				    	ApplicationConfigUtil.getAdvPicPath()+fname,
				    	ApplicationConfigUtil.getPlaPicEsalesPath()+"eguanggao"+File.separator+fname
			    );
		    }else if(domain.getFlatno().equals("01")){
		    	//---将网关支付图片复制到相应的目录
		    	FileUtil.copyFile(
				    	ApplicationConfigUtil.getAdvPicPath()+fname,
				    	ApplicationConfigUtil.getPlaPicPayPath()+"pguanggao"+File.separator+fname
			    );
		    }else if(domain.getFlatno().equals("02")){
		    	//---将网关支付图片复制到相应的目录
		    	FileUtil.copyFile(
				    	ApplicationConfigUtil.getAdvPicPath()+fname,
				    	ApplicationConfigUtil.getPlaPicPay2Path()+"pguanggao"+File.separator+fname
			    );
		    }
		
		} catch (Exception ioe) {
			// Any failure here, whether in I/O or the domain lookup, clears picurl, and the caller
			// still saves the record.
			data.setPicurl("");
			ioe.printStackTrace();
		}
    }

    private static String baseName(String name) {
        // Drops any directory part sent with the name, using either slash or backslash, e.g.
        // "C:\pics\a.png" gives "a.png".
        int idx = Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\'));
        return idx >= 0 ? name.substring(idx + 1) : name;
    }
 
    public String getEditedRecord()
    {
        Advs data = findBean(Advs.class);
        // A zero "sseqid" means no record was chosen, so nothing is loaded; otherwise the stored
        // record and the current fliper are merged for the edit form.
        long seqid = findParamLong("sseqid");
        if (seqid != 0L)
        {
            mergeBean(facade.getAdvsById(seqid));
            mergeBean(getFliper(), "fliper");
        }
        return "";
    }
}
