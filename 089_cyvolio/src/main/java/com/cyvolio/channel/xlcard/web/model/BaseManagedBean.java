/*
 * Shared base for the card managed beans: it exposes one static facade and provides helpers for id
 * strings, select items, mail address lookup, the current check role, library-classification lists
 * and picture uploads. getCurrole and isSuperman recompute their values from the current user on
 * every read. getCurrole also stores the role in the session as "checkrole". Upload handling in a
 * subclass calls isPictureName on the file name before readUpload fills a buffer.
 */
package com.cyvolio.channel.xlcard.web.model;

import com.cyvolio.channel.xlcard.facade.IFacade;
import com.cyvolio.channel.xlcard.util.CardFunctionConstant;
import com.cyvolio.channel.xlcard.vo.Copartners;
import com.cyvolio.common.vo.LibClassD;
import com.cyvolio.common.vo.LibClassM;
import com.cyvolio.common.vo.Roles;
import com.cyvolio.common.vo.UserInfo;
import com.cyvolio.common.vo.Users;
import com.cyvolio.common.web.model.AbstractManagedBean;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import javax.faces.model.SelectItem;
import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.Logger;

public abstract class BaseManagedBean extends AbstractManagedBean
{
    private static Logger logger = Logger.getLogger(BaseManagedBean.class);
    protected static final IFacade facade = IFacade.INSTANCE;
    protected String currole;
    private boolean superman = false;
    protected int[] toIntArray(String idstr)
    {
        // An empty segment leaves 0 in its slot, e.g. "3,,5" gives [3,0,5]; split drops trailing
        // empties, so "3,5," gives [3,5]; a non-numeric or blank-but-spaced segment throws
        // NumberFormatException.
        String[] array = idstr.split(",");
        int[] ids = new int[array.length];
        for (int i = 0; i < ids.length; i++) {
            if (array[i].length() > 0) {
                ids[i] = Integer.parseInt(array[i].trim(), 10);
            }
        }
        return ids;
    }

    protected String toString(int... ids)
    {
        // For example, (1,22,3) gives "1,22,3" and no ids give ""; the capacity is only a starting
        // size.
        StringBuilder sb = new StringBuilder(ids.length * 3);
        boolean first = true;
        for (int id : ids) {
            if (!first) {
                sb.append(",");
            }
            sb.append(id);
            if (first) {
                first = false;
            }
        }
        return sb.toString();
    }
    @SuppressWarnings("unchecked")
	protected List<SelectItem> transfer(Map map)
    {
        List<SelectItem> items = new ArrayList<SelectItem>(map.size());
        for (Object s : map.entrySet()) {
            // The label is built with string concatenation, so a null value shows as "null".
            items.add(new SelectItem(((Map.Entry) s).getKey(), "" + ((Map.Entry) s).getValue()));
        }
        return items;
    }

    protected List<SelectItem> transfer(List<String> list)
    {
        List<SelectItem> items = new ArrayList<SelectItem>(list.size());
        for (String s : list) {
            items.add(new SelectItem(s, s));
        }
        return items;
    }

    public String currentUserLogIP()
    {
        HttpServletRequest request = getHttpServletRequest();
        return request.getRemoteAddr();
    }

    protected String finderToAddress(String roleno)
    {
        String toaddress = "";
        Roles role = new Roles();
        role.setRoleno(roleno);
        role.setRoletype("SYS");
        // Looks up users holding this role with role type "SYS", then joins their trimmed
        // non-empty emails with ";" and drops the final separator; two users with mail give
        // "m1;m2", and none gives "".
        List<Users> users= facade.getAllUsersInRoles(role);
        logger.debug("roleno=" + roleno + " size=" + users.size());
        
        for (Users u : users) {
        	logger.debug("logno="+u.getUserlogno()+" getEmail="+u.getEmail());
            if(isNotEmpty(u.getEmail())){
                toaddress = toaddress + u.getEmail().trim() + ";";
            }
        }
        logger.debug("toaddress="+toaddress);

        return toaddress.length()>0?toaddress.substring(0, toaddress.length() - 1):toaddress;
    }

    protected String finderToAgentAddress(Copartners data)
    {
        String toaddress = "";
        String copartnerid = "";
        // A non-blank copartnerno wins over copartnerid; the email of the first partner user whose
        // logon matches, ignoring case, is returned, else "".
        if((data.getCopartnerno() != null) &&(data.getCopartnerno().trim().length() > 0)){
            copartnerid=data.getCopartnerno();
        }
        else{
            copartnerid=data.getCopartnerid();
        }
        List<Users> users= facade.queryCopUsers(copartnerid);
        for(Users u : users){
        	if(data.getUserlogno().equalsIgnoreCase(u.getUserlogno())){
        		toaddress = u.getEmail();
        		break;
        	}
        }
        return toaddress;
    }
    protected String getUserCheckrole(){
    	String checkrole="";
    	UserInfo userinfo=currentUserInfo();
    	int num=userinfo.getSysRolenos().length;
    	// Roles are checked in the user's order, and the first one equal to one of the five check
    	// roles wins; if none matches, the result is "", which also happens with no roles.
    	for(int i=0;i<num;i++){
    		checkrole=userinfo.getSysRolenos()[i];
    		if(checkrole.equals(CardFunctionConstant.CHECK_ROLES_SERVER)){
    			checkrole=CardFunctionConstant.CHECK_ROLES_SERVER;
    			break;
    		}else if(checkrole.equals(CardFunctionConstant.CHECK_ROLES_CHARGE)){
    			checkrole=CardFunctionConstant.CHECK_ROLES_CHARGE;
    			break;
    		}else if(checkrole.equals(CardFunctionConstant.CHECK_ROLES_MANAGER)){
    			checkrole=CardFunctionConstant.CHECK_ROLES_MANAGER;
    			break;
    		}else if(checkrole.equals(CardFunctionConstant.CHECK_ROLES_FINANCE)){
    			checkrole=CardFunctionConstant.CHECK_ROLES_FINANCE;
    			break;
    		}else if(checkrole.equals(CardFunctionConstant.CHECK_ROLES_AGENT)){
    			checkrole=CardFunctionConstant.CHECK_ROLES_AGENT;
    			break;
    		}
    		checkrole="";
    	}
    	// The session attribute is rewritten on every call, including with "".
    	this.getHttpServletRequest().getSession(true).setAttribute("checkrole", checkrole);
    	return checkrole;
    }
    protected final String currentUserCopno(){
    	String copno=(String)this.getHttpServletRequest().getSession(true).getAttribute("currentUserCopno");
    	// Reads only the session attribute; it is null when nothing stored it.
    	return copno==null?null:copno;
    }
    
	public String getCurrole() {
		// A value set through setCurrole is replaced on the next read.
		this.currole=this.getUserCheckrole();
		return currole;
	}

	public void setCurrole(String currole) {
		this.currole = currole;
	}
	public boolean isSuperman() {
		// Recomputed from the current user each time, so setSuperman only lasts until the next
		// read.
		this.superman = this.currentUserInfo().isSuperman();
		return superman;
	}
	public void setSuperman(boolean superman) {
		this.superman = superman;
	}
	 public SelectItem[] getLibClassD(SelectItem[] items,String classno) {
		   // A list is built only when null is passed; the caller must keep the returned array,
		   // since assigning the parameter does not reach the caller's field.
		   if(items==null) {
			   List<LibClassD> list =LibClassM.getLibClassDList(classno);
			   items = new SelectItem[list.size()];
			   for (int i=0;i<items.length;i++) {
					items[i]=new SelectItem(list.get(i).getItemno(),list.get(i).getItemname());
				}
		   }
		   return items;
	   }
	 
		public Hashtable<String, String> getLibClassDMap(Hashtable map,String classno) {
			 // As with getLibClassD, a non-null map is returned unchanged and a new one must be
			 // kept by the caller.
			 if(map==null){
				  List<LibClassD> list =LibClassM.getLibClassDList(classno);
				  map = new Hashtable<String, String>();
				  for (LibClassD data :list) {
					map.put(data.getItemno(),data.getItemname()); 
				  }
			 }
			return map;
		}

	/** Whether an upload's file name is a picture's: an image extension, or none. */
	protected static boolean isPictureName(String name) {
		// The text after the last dot is compared case-insensitively, so "A.JPG" passes and
		// "a.txt" fails.
		return name.indexOf('.') < 0 || name.substring(name.lastIndexOf('.') + 1).toLowerCase().matches("jpg|jpeg|jpe|gif|png|bmp|webp");
	}

	/** Reads an upload into buffer until it is full or the stream ends; the count read. */
	protected static int readUpload(InputStream in, byte[] buffer) throws IOException {
		int off = 0;
		// The loop stops when the buffer is full or read returns 0 or -1; with a 10-byte buffer
		// and a 6-byte stream it returns 6, and an empty buffer returns 0 without reading.
		for (int n; off < buffer.length && (n = in.read(buffer, off, buffer.length - off)) > 0;) {
			off += n;
		}
		return off;
	}
}
