/*
 * Runs the portal content screens (placards, notices, advertisements and value-added items)
 * through their managed beans and the facade. Each test checks both the database rows and the
 * files written under the folders given by ApplicationConfigUtil and PayCenter2AppConfigUtil.
 * Before each test the admin is signed in, and a T22 notice and the domain T22D are inserted. A
 * test then sets request parameters or a form attribute, calls a bean action and reads back the
 * row or the generated file. Uploads are Mockito mocks of UploadedFile with a fixed name, size and
 * byte stream. removeRows() deletes every T22 row after each test; the generated files are left in
 * place.
 */
package com.cyvolio.channel.xlcard.web.model;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.cyvolio.channel.xlcard.facade.IFacade;
import com.cyvolio.channel.xlcard.util.ApplicationConfigUtil;
import com.cyvolio.channel.xlcard.util.PayCenter2AppConfigUtil;
import com.cyvolio.channel.xlcard.vo.Addedvalueitem;
import com.cyvolio.channel.xlcard.vo.Advs;
import com.cyvolio.channel.xlcard.vo.Inform;
import com.cyvolio.channel.xlcard.vo.Placards;
import com.cyvolio.common.util.PagedFliper;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FilterInputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

import org.apache.myfaces.custom.fileupload.UploadedFile;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Portal content screens: notices (Inform), advertisements with their picture (Advs) and the
 * value-added items with their JSON page (Addedvalueitem), in the folders of the admin settings.
 */
public class PortalScreensTest extends ScreenTestSupport {

	@Before
	public void signInAndMakeRows() {
		signIn("admin", "admin");
		// The notice is addressed to admin, the user signed in on the line above.
		DB.update("insert into inform (title,content,informstatus,informto,informtime) values ('T22 notice','read me','N','admin','2001-02-05 10:00:00')");
		DB.update("insert into domains (domainno,flatno,domainname) values ('T22D','01','pay.example')");
	}

	@After
	public void removeRows() {
		DB.update("delete from inform where title like 'T22%'");
		DB.update("delete from domains where domainno = 'T22D'");
		DB.update("delete from advs where domainno = 'T22D'");
		DB.update("delete from addedvalueitem where serviceno like 'T22%'");
		DB.update("delete from placards where title like 'T22%'");
	}

	/** Adds a placard through the screen; returns its seqid. */
	private long addPlacard(String flatno, String cardtype, String title, String content) {
		// Fields are posted as request parameters named placards.<field>, which add binds.
		request("placards.flatno", flatno, "placards.cardtype", cardtype, "placards.title", title, "placards.contentflag", "0",
				"placards.cardcontent", content, "placards.inuse", "1", "placards.issuetime", "2001-02-07 10:00:00");
		new PlacardsManagedBean().add();
		// Titles are unique in each test, so exactly one seqid comes back.
		return DB.queryForObject("select seqid from placards where title = ?", Long.class, title);
	}

	private static String read(String folder, String file) throws Exception {
		// Generated pages are read as GBK before the titles are looked for in them.
		return new String(Files.readAllBytes(new File(folder, file).toPath()), "GBK");
	}

	@Test
	public void placardsArePublishedAsPagesAndJson() throws Exception {
		// The four placards feed different outputs: type 001 the index page, 002 the activities
		// page, 001_h on PayCenter2.0 the bulletin JSON, and 003 on flat 02 the help list.
		long news = addPlacard("00", "001", "T22 news", "<p>news</p>");
		addPlacard("00", "002", "T22 activity", "<p>come</p>");
		addPlacard("PayCenter2.0", "001_h", "T22 bulletin", "<p>bulletin</p>");
		addPlacard("02", "003", "T22 question", "<p>answer</p>");
		request("sseqid", String.valueOf(news));
		new PlacardsManagedBean().getEditedRecord();
		assertEquals("<p>news</p>", ((Placards) request.getAttribute("placards")).getCardcontent());

		// The folders are created first so that the generators have somewhere to write.
		for (String folder : new String[] { ApplicationConfigUtil.getIndexPath(), ApplicationConfigUtil.getPlacardsPath(),
				ApplicationConfigUtil.getStaticPagePay2Path() + "js" }) {
			new File(folder).mkdirs();
		}
		request();
		new PlacardsManagedBean().createplacardsvm();
		assertEquals("静态页面生成成功", request.getAttribute("jsmessage"));
		assertTrue(read(ApplicationConfigUtil.getIndexPath(), "index.htm").contains("T22 news"));
		assertTrue(read(ApplicationConfigUtil.getPlacardsPath(), "activities.htm").contains("T22 activity"));
		IFacade.INSTANCE.generateHelpListPages();
		assertTrue(read(ApplicationConfigUtil.getStaticPagePay2Path(), "js/help.js").contains("T22 question"));

		// the bulletin JSON, then 088's JSON and 099's serving.json (its template where the README puts it)
		File vmPath = new File(com.cyvolio.channel.xlpay.util.ApplicationConfigUtil.getVmPath());
		vmPath.mkdirs();
		// createPayCenter2Jsons uses the serving.vm template in the xlpay vm folder; it is copied
		// from the 099_xlpay sources, replacing any earlier copy.
		Files.copy(new File("../099_xlpay/src/main/vm/serving.vm").toPath(), new File(vmPath, "serving.vm").toPath(),
				java.nio.file.StandardCopyOption.REPLACE_EXISTING);
		request();
		new PlacardsManagedBean().createPayCenter2Jsons();
		assertEquals("静态页面生成成功", request.getAttribute("jsmessage"));
		assertTrue(read(PayCenter2AppConfigUtil.getJsonPath(), "bulletin.json").contains("\"title\": \"T22 bulletin\""));

		request("seqids", String.valueOf(news));
		new PlacardsManagedBean().deleteSome();
		// Deleting the news placard leaves the other three.
		assertEquals(3, (int) DB.queryForObject("select count(*) from placards where title like 'T22%'", Integer.class));
	}

	@Test
	public void noticeIsReadAndDeleted() {
		request();
		new InformManagedBean().getQueryInformlist();
		long seqid = DB.queryForObject("select seqid from inform where title = 'T22 notice'", Long.class);
		assertTrue(((List<?>) request.getAttribute("datas")).size() >= 1);
		request("one_seqid", String.valueOf(seqid));
		// edit with one_seqid marks the notice as read: informstatus goes from N to Y.
		new InformManagedBean().edit();
		assertEquals("Y", DB.queryForObject("select informstatus from inform where seqid = ?", String.class, seqid));
		request("seqid", String.valueOf(seqid));
		new InformManagedBean().delete();
		assertEquals(0, (int) DB.queryForObject("select count(*) from inform where title like 'T22%'", Integer.class));
	}

	@Test
	public void noticeIsFoundByItsAddressee() {
		DB.update("insert into inform (title,content,informstatus,informto,informtime) values ('T22 H1 notice','for h1','N','h1user','2001-02-05 11:00:00')");
		Inform probe = new Inform();
		probe.setInformto("h1user");
		assertEquals("T22 H1 notice", IFacade.INSTANCE.findInform(probe).getTitle());
	}

	@Test
	public void advertisementPictureIsUploadedToItsPlatform() throws Exception {
		new File(ApplicationConfigUtil.getAdvPicPath()).mkdirs();
		UploadedFile picture = mock(UploadedFile.class);
		// A Windows path as a browser may send it; the stored picurl starts with the base name
		// t22, so the folder part is dropped.
		when(picture.getName()).thenReturn("C:\\pictures\\t22.png");
		when(picture.getSize()).thenReturn(3L);
		when(picture.getInputStream()).thenReturn(new ByteArrayInputStream(new byte[] { 1, 2, 3 }));
		request();
		Advs form = new Advs();
		form.setDomainno("T22D");
		form.setAdvtype("1");
		form.setAdvtitle("T22 ad");
		form.setAdvurl("http://pay.example/");
		form.setUfile(picture);
		request.setAttribute("advs", form);
		new AdvsManagedBean().add();
		String picurl = DB.queryForObject("select picurl from advs where domainno = 'T22D'", String.class);
		assertTrue(picurl, picurl.startsWith("t22") && picurl.endsWith(".png"));
		// The file lands under getPlaPicPayPath plus pguanggao and holds the 3 uploaded bytes.
		assertEquals(3, new File(ApplicationConfigUtil.getPlaPicPayPath() + "pguanggao" + File.separator + picurl).length());

		long seqid = DB.queryForObject("select seqid from advs where domainno = 'T22D'", Long.class);
		request("sseqid", String.valueOf(seqid));
		new AdvsManagedBean().getEditedRecord();
		Advs edited = (Advs) request.getAttribute("advs");
		edited.setAdvtitle("T22 ad 2");
		new AdvsManagedBean().edit();
		request("advs2.domainno", "T22D");
		new AdvsManagedBean().getQueryAdvslist();
		// The query by domainno returns the new title, so edit saved the change.
		assertEquals("T22 ad 2", ((Advs) ((List<?>) request.getAttribute("datas")).get(0)).getAdvtitle());
		request("seqids", String.valueOf(seqid));
		new AdvsManagedBean().deleteSome();
		assertEquals(0, (int) DB.queryForObject("select count(*) from advs where domainno = 'T22D'", Integer.class));
	}

	@Test
	public void placardPictureIsSavedWhole() throws Exception {
		new File(ApplicationConfigUtil.getPlaPicPath()).mkdirs();
		new File(ApplicationConfigUtil.getPlaPicEsalesPath()).mkdirs();
		byte[] png = "T22 picture of some bytes".getBytes("ASCII");
		UploadedFile picture = mock(UploadedFile.class);
		when(picture.getName()).thenReturn("t22.png");
		when(picture.getSize()).thenReturn((long) png.length);
		// an upload stream hands the bytes over in parts
		when(picture.getInputStream()).thenReturn(new FilterInputStream(new ByteArrayInputStream(png)) {
			@Override
			public int read(byte[] b, int off, int len) throws IOException {
				return super.read(b, off, Math.min(len, 8));
			}
		});
		request();
		Placards form = new Placards();
		form.setFlatno("00");
		form.setCardtype("001");
		form.setTitle("T22 picture");
		form.setCardcontent("<p>picture</p>");
		form.setIssuetime("2001-02-07 10:00:00");
		form.setUfile(picture);
		request.setAttribute("placards", form);
		new PlacardsManagedBean().add();
		String picurl = DB.queryForObject("select picurl from placards where title = 'T22 picture'", String.class);
		// Compared byte for byte with the upload.
		assertArrayEquals(png, Files.readAllBytes(new File(ApplicationConfigUtil.getPlaPicPath() + picurl).toPath()));
	}

	@Test
	public void valueAddedItemsAndTheirJson() throws Exception {
		request("addedvalueitem.serviceno", "T22S1", "addedvalueitem.inUse", "1");
		new AddedvalueitemManagedBean().add();
		long seqid = DB.queryForObject("select seqid from addedvalueitem where serviceno = 'T22S1'", Long.class);
		// The same seqid gets serviceno T22S2 instead of T22S1, and editBy records the signed-in
		// admin.
		request("addedvalueitem.seqid", String.valueOf(seqid), "addedvalueitem.serviceno", "T22S2", "addedvalueitem.inUse", "1");
		new AddedvalueitemManagedBean().edit();
		assertEquals("admin", DB.queryForObject("select editBy from addedvalueitem where seqid = ?", String.class, seqid));

		// Writes queryGrowthService.json from the rows; the edited serviceno has to appear in it.
		IFacade.INSTANCE.genAddedValueitemJson(new PagedFliper());
		String json = new String(Files.readAllBytes(new File(PayCenter2AppConfigUtil.getJsonPath(), "queryGrowthService.json").toPath()), "GBK");
		assertTrue(json, json.contains("\"serviceno\": \"T22S2\""));

		request("addedvalueitem1.inUse", "1");
		new AddedvalueitemManagedBean().getQueryAddedValueInfolist();
		assertTrue(((List<?>) request.getAttribute("datas")).size() >= 1);
		request("seqids", String.valueOf(seqid));
		new AddedvalueitemManagedBean().deleteSome();
		assertEquals(0, (int) DB.queryForObject("select count(*) from addedvalueitem where serviceno like 'T22%'", Integer.class));
	}

	@Test
	public void placardPictureWithoutAnExtensionIsSaved() throws Exception {
		new File(ApplicationConfigUtil.getPlaPicPath()).mkdirs();
		new File(ApplicationConfigUtil.getPlaPicEsalesPath()).mkdirs();
		UploadedFile picture = mock(UploadedFile.class);
		// A name with no dot: picurl still begins with it, and the saved file holds the 3 bytes.
		when(picture.getName()).thenReturn("t45picture");
		when(picture.getSize()).thenReturn(3L);
		when(picture.getInputStream()).thenReturn(new ByteArrayInputStream(new byte[] { 1, 2, 3 }));
		request();
		Placards form = new Placards();
		form.setFlatno("00");
		form.setCardtype("001");
		form.setTitle("T22 picture without extension");
		form.setCardcontent("<p>picture</p>");
		form.setIssuetime("2001-02-07 10:00:00");
		form.setUfile(picture);
		request.setAttribute("placards", form);
		new PlacardsManagedBean().add();
		String picurl = DB.queryForObject("select picurl from placards where title = 'T22 picture without extension'", String.class);
		assertTrue(picurl, picurl.startsWith("t45picture"));
		assertEquals(3, new File(ApplicationConfigUtil.getPlaPicPath() + picurl).length());
	}

	@Test
	public void advertisementWithATextFileForPictureIsRefused() throws Exception {
		new File(ApplicationConfigUtil.getAdvPicPath()).mkdirs();
		UploadedFile picture = mock(UploadedFile.class);
		// A .txt name is refused: add leaves the message in jsmessage and inserts no row.
		when(picture.getName()).thenReturn("t45notes.txt");
		when(picture.getSize()).thenReturn(3L);
		when(picture.getInputStream()).thenReturn(new ByteArrayInputStream(new byte[] { 1, 2, 3 }));
		request();
		Advs form = new Advs();
		form.setDomainno("T22D");
		form.setAdvtype("1");
		form.setAdvtitle("T22 ad");
		form.setUfile(picture);
		request.setAttribute("advs", form);
		new AdvsManagedBean().add();
		assertEquals("图片格式不正确！", request.getAttribute("jsmessage"));
		assertEquals(0, (int) DB.queryForObject("select count(*) from advs where domainno = 'T22D'", Integer.class));
	}
}
