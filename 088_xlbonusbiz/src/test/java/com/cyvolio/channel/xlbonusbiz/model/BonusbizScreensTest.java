/*
 * Drives the bonusbiz screens against the database through ScreenTestSupport. Each test signs in
 * with a given right, sets request parameters or a form attribute, and calls a managed bean or
 * IFacade.INSTANCE. It then checks table rows, request attributes or generated files. Every row a
 * test creates carries a T88 name, key or ware number, and removeRows deletes those rows after
 * each test. Uploads are Mockito mocks of UploadedFile with a stubbed stream, name, size or bytes.
 */
package com.cyvolio.channel.xlbonusbiz.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.cyvolio.channel.xlbonusbiz.facade.IFacade;
import com.cyvolio.channel.xlbonusbiz.util.ApplicationConfigUtil;
import com.cyvolio.channel.xlbonusbiz.util.PayCenter2AppConfigUtil;
import com.cyvolio.channel.xlbonusbiz.vo.Bnawardbalance;
import com.cyvolio.channel.xlbonusbiz.vo.Bncdkeyinfo;
import com.cyvolio.channel.xlbonusbiz.vo.Bnwares;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.List;

import org.apache.myfaces.custom.fileupload.UploadedFile;
import org.junit.After;
import org.junit.Test;

public class BonusbizScreensTest extends ScreenTestSupport {

	/**
	 * JUnit runs this after every test, failing ones too. Rows are deleted by their T88 names,
	 * keys and ware number, except bnawardbalance rows, which are matched by the award date only
	 * the balance test inserts.
	 */
	@After
	public void removeRows() {
		DB.update("delete from bnwares where warename = 'T88 ware'");
		DB.update("delete from libclassd where classno = 'Bnwareno2type' and itemvalue = 'T88'");
		DB.update("delete from bncdkeyinfo where cdkeyno = 'T88KEY'");
		DB.update("delete from bncdkeydetail where cdkeyno = 'T88KEY'");
		DB.update("delete from bnexchange where wareno = 'T88W'");
		DB.update("delete from bnawardbalance where awarddate = '2001-02-03'");
	}

	/**
	 * The request carries no wareno, so the generated one is read back by name before a
	 * Bnwareno2type row in libclassd maps it to T88. The templates are copied into the getVmPath
	 * folders before the pages are generated. The JSON check then expects pagetype T88 from that
	 * mapping, and bonusvalue as the number 200 though the request sent the string "200".
	 */
	@Test
	public void wareIsAddedAndItsPagesAreGenerated() throws Exception {
		copyTemplates("paycenter2", PayCenter2AppConfigUtil.getVmPath());
		copyTemplates("card", ApplicationConfigUtil.getVmPath());
		signIn("BonusbizBnwares.add");
		request("bonusbiz_bnwares.warename", "T88 ware", "bonusbiz_bnwares.waretype", "B", "bonusbiz_bnwares.wareexttype", "A",
				"bonusbiz_bnwares.bonusvalue", "200", "bonusbiz_bnwares.waredesp", "<p>one \"thunder\" point</p>",
				"bonusbiz_bnwares.remark", "", "bonusbiz_bnwares.warestatus", "N", "bonusbiz_bnwares.vmuse", "1");
		new BnwaresManagedBean().add();
		String wareno = DB.queryForObject("select wareno from bnwares where warename = 'T88 ware'", String.class);
		DB.update("insert into libclassd (classno, itemno, itemvalue) values ('Bnwareno2type', ?, 'T88')", wareno);

		IFacade.INSTANCE.generateWaresPage();
		IFacade.INSTANCE.genJifenJson();
		assertTrue(read(ApplicationConfigUtil.getIndexPath() + "bonusexchange.html").contains("<li id=\"" + wareno + "\">"));
		assertTrue(read(PayCenter2AppConfigUtil.getJsonPath() + "/jifen.json").contains(
				"{\"wareno\":\"" + wareno + "\",\"warename\":\"T88 ware\",\"pagetype\":\"T88\",\"bonusvalue\":200,"));
	}

	/**
	 * The imported file has four lines, one of them blank, and cdkeycntall must be 3, so the blank
	 * line is not counted. Asking for 2 keys the first time returns K-1 first. The second ask
	 * finds one key left and returns null rather than a shorter list. Only the two keys handed out
	 * end with cdkeysnstatus Y.
	 */
	@Test
	public void cdKeysAreImportedAndGivenOutUntilTheyRunShort() throws Exception {
		signIn("BonusbizBncdkeyinfo.add");
		request("bncdkeyinfom.cdkeyno", "T88KEY", "bncdkeyinfom.cdkeyname", "T88 keys");
		new BncdkeyinfoManagedBean().add();

		request();
		Bncdkeyinfo form = new Bncdkeyinfo();
		form.setCdkeyno("T88KEY");
		form.setCdkeyfile(mock(UploadedFile.class));
		when(form.getCdkeyfile().getInputStream()).thenReturn(new ByteArrayInputStream("K-1\nK-2\n\nK-3\n".getBytes("UTF-8")));
		request.setAttribute("bncdkeyinfo2", form);
		assertEquals("go_back", new BncdkeyinfoManagedBean().doImport());
		assertEquals(3, (int) DB.queryForObject("select cdkeycntall from bncdkeyinfo where cdkeyno = 'T88KEY'", Integer.class));

		Bncdkeyinfo batch = new Bncdkeyinfo();
		batch.setCdkeyno("T88KEY");
		assertEquals("K-1", IFacade.INSTANCE.doFatchCdkeys(batch, 2).get(0).getCdkeysn());
		assertNull(IFacade.INSTANCE.doFatchCdkeys(batch, 2));
		assertEquals(2, (int) DB.queryForObject("select count(*) from bncdkeydetail where cdkeyno = 'T88KEY' and cdkeysnstatus = 'Y'",
				Integer.class));
	}

	/**
	 * With only the edit right, doImport must throw SecurityException before writing anything: the
	 * catch checks there are no T88KEY detail rows, and reaching fail means the import ran.
	 */
	@Test
	public void cdKeysAreImportedOnlyWithTheAddRight() throws Exception {
		DB.update("insert into bncdkeyinfo (cdkeyno, cdkeyname) values ('T88KEY', 'T88 keys')");
		signIn("BonusbizBncdkeyinfo.edit");
		request();
		Bncdkeyinfo form = new Bncdkeyinfo();
		form.setCdkeyno("T88KEY");
		form.setCdkeyfile(mock(UploadedFile.class));
		when(form.getCdkeyfile().getInputStream()).thenReturn(new ByteArrayInputStream("K-1\n".getBytes("UTF-8")));
		request.setAttribute("bncdkeyinfo2", form);
		try {
			new BncdkeyinfoManagedBean().doImport();
			fail("imported without the add right");
		} catch (SecurityException e) {
			assertEquals(0, (int) DB.queryForObject("select count(*) from bncdkeydetail where cdkeyno = 'T88KEY'", Integer.class));
		}
	}

	/**
	 * An apostrophe must survive both the insert and the search. The cdkeyname is matched in SQL
	 * with a doubled quote, and searching usershow for o'neil must find the one bnexchange row
	 * inserted for today.
	 */
	@Test
	public void namesWithAnApostropheAreAddedAndFound() {
		signIn("BonusbizBncdkeyinfo.add");
		request("bncdkeyinfom.cdkeyno", "T88KEY", "bncdkeyinfom.cdkeyname", "T88 O'Neil keys");
		new BncdkeyinfoManagedBean().add();
		assertEquals(1, (int) DB.queryForObject("select count(*) from bncdkeyinfo where cdkeyname = 'T88 O''Neil keys'", Integer.class));

		DB.update("insert into bnexchange (wareno, userid, usershow, exchangetime) values ('T88W', '88', 'o''neil', concat(curdate(), ' 10:00:00'))");
		request("bnexchangem.usershow", "o'neil");
		new BnexchangeManagedBean().getQueryBnexchange();
		assertEquals(1, request.getAttribute("rowcount"));
	}

	/**
	 * Two balance rows belong to T88W and one to a ware number with no bnwares row. rowcount is 2
	 * but datas holds 3: the two listed rows plus a total row appended last. That total row has
	 * the label 合计, bonusvalueall 300+500=800 and userjoinnum 3+10=13.
	 */
	@Test
	public void awardBalanceCountsTheRowsItListsAndTotalsEveryGroup() {
		DB.update("insert into bnwares (wareno, warename, waretype, wareexttype, bonusvalue, warestatus) values ('T88W', 'T88 ware', 'B', 'A', 100, 'N')");
		DB.update("insert into bnawardbalance (wareno, awarddate, bonusvalue, bonusvalueall, userjoinnum) values"
				+ " ('T88W', '2001-02-03', 100, 300, 3), ('T88W', '2001-02-03', 50, 500, 10), ('T88 gone', '2001-02-03', 10, 0, 0)");
		signIn();
		request("bnawardbalance.fromdate", "2001-02-03", "bnawardbalance.todate", "2001-02-03");
		new BnawardbalanceManagedBean().getQueryBnawardbalance();
		@SuppressWarnings("unchecked")
		List<Bnawardbalance> rows = (List<Bnawardbalance>) request.getAttribute("datas");
		assertEquals(2, request.getAttribute("rowcount"));
		assertEquals(3, rows.size());
		assertEquals("合计|800|13", rows.get(2).getAwarddate() + "|" + rows.get(2).getBonusvalueall() + "|" + rows.get(2).getUserjoinnum());
	}

	/**
	 * An empty upload (size 0) must fall back to the default warepic path. An upload named T88.jsp
	 * with 4 bytes must add no ware row and leave the picture folder's file count unchanged. A
	 * missing folder counts as 0 files.
	 */
	@Test
	public void wareTakesTheDefaultPictureForAnEmptyUploadAndRefusesAPage() throws Exception {
		signIn("BonusbizBnwares.add");
		File pictures = new File(PayCenter2AppConfigUtil.getImgPath());
		int before = pictures.exists() ? pictures.list().length : 0;
		addWare("empty.png", 0);
		assertEquals("pictures/ourwares/images/pic_default.png",
				DB.queryForObject("select warepic from bnwares where warename = 'T88 ware'", String.class));
		DB.update("delete from bnwares where warename = 'T88 ware'");
		addWare("T88.jsp", 4);
		assertEquals(0, (int) DB.queryForObject("select count(*) from bnwares where warename = 'T88 ware'", Integer.class));
		assertEquals(before, pictures.exists() ? pictures.list().length : 0);
	}

	/**
	 * Builds the form that the add screen reads from the bonusbiz_bnwares attribute; getBytes
	 * returns an array of length size, so the stubbed size and bytes agree.
	 */
	private void addWare(String fileName, long size) throws Exception {
		request();
		Bnwares form = new Bnwares();
		form.setWarename("T88 ware");
		form.setWaretype("B");
		form.setWareexttype("A");
		form.setBonusvalue(200);
		form.setWarestatus("N");
		form.setWarefile(mock(UploadedFile.class));
		when(form.getWarefile().getName()).thenReturn(fileName);
		when(form.getWarefile().getSize()).thenReturn(size);
		when(form.getWarefile().getBytes()).thenReturn(new byte[(int) size]);
		request.setAttribute("bonusbiz_bnwares", form);
		new BnwaresManagedBean().add();
	}

	/**
	 * Copies each file of vm/<folder>, relative to the working directory, into to, creating it
	 * first and replacing existing files. If vm/<folder> is absent, listFiles gives null and the
	 * loop throws NullPointerException.
	 */
	private static void copyTemplates(String folder, String to) throws Exception {
		new File(to).mkdirs();
		for (File vm : new File("vm/" + folder).listFiles()) {
			Files.copy(vm.toPath(), new File(to, vm.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
	}

	/**
	 * Decodes the whole file as GBK, so non-ASCII text in the generated pages and JSON matches
	 * only if it was written in that encoding.
	 */
	private static String read(String path) throws Exception {
		return new String(Files.readAllBytes(new File(path).toPath()), "GBK");
	}
}
