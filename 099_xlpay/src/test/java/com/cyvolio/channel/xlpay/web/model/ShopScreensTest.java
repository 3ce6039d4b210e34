/*
 * Drives the shop's admin screens the way a request would. Each step builds a fresh mock servlet
 * request on one shared session, wraps it in a mocked FacesContext placed in the JSF thread-local,
 * then calls a managed bean or IFacade. The test then checks the jsmessage attribute, the database
 * and the files written. A generated settings file sends pictures, pages, XML and the sync script
 * into one temporary folder, and the cached settings reader is reset so that this file is the one
 * read.
 */
package com.cyvolio.channel.xlpay.web.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.cyvolio.channel.xlpay.facade.IFacade;
import com.cyvolio.channel.xlpay.vo.Myinforms;
import com.cyvolio.channel.xlpay.vo.Ourproducts;
import com.cyvolio.common.web.model.LoginManagedBean;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.List;

import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;

import jxl.Workbook;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

import org.apache.myfaces.custom.fileupload.UploadedFile;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.datasource.DriverManagerDataSource;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockHttpSession;

/**
 * The shop back end's two screens as the admin application runs them (one request of a signed-in session a
 * call, the JSF context over a servlet request): products with their picture and the product page made from
 * its template; the partner list from Excel to XML and the sync script. Settings: a file of the test's own with
 * folders under a temporary one (rows: product T24...).
 */
public class ShopScreensTest {

	/**
	 * Goes straight to the shop database, bypassing the facade, for setup rows and checks.
	 */
	private static final JdbcTemplate DB = new JdbcTemplate(new DriverManagerDataSource(
			"jdbc:mysql://127.0.0.1:3306/xlpay?useUnicode=true&characterEncoding=UTF-8&useSSL=false", "root", ""));
	private static File dir;
	/**
	 * JUnit makes a new instance for each test, so each test gets its own session and must sign
	 * in. Within a test, every request() reuses this session, which keeps the login.
	 */
	private final MockHttpSession session = new MockHttpSession();
	private MockHttpServletRequest request;

	@BeforeClass
	public static void settings() throws Exception {
		dir = Files.createTempDirectory("xlpay").toFile();
		// These folders match the paths in the settings file below: picture uploads land in
		// pla/ourproducts, pages in pages and partner XML in xml.
		for (String d : new String[] { "pics", "pla/ourproducts", "pages", "xml" }) {
			new File(dir, d).mkdirs();
		}
		File script = new File(dir, "sync.sh");
		// The script only creates dir/synced, which the partner test checks to know that the sync
		// step ran.
		Files.write(script.toPath(), ("#!/bin/sh\ntouch " + dir + "/synced\n").getBytes("UTF-8"));
		script.setExecutable(true);
		File config = new File(dir, "applicationconfig.xml");
		// The template folder is src/main/vm resolved against the working directory, so the tests
		// must run from the module root. Every folder path ends in a slash.
		Files.write(config.toPath(), ("<xunlei><card><pla-pic-paydirectpath>" + dir + "/pla/</pla-pic-paydirectpath>"
				+ "<staticpage-paydirectpath>" + dir + "/pages/</staticpage-paydirectpath><velocity_paydirect_path>"
				+ new File("src/main/vm").getAbsolutePath() + "/</velocity_paydirect_path></card><xlpay><products-pic-path>" + dir
				+ "/pics/</products-pic-path><copinfoxml-path>" + dir + "/xml/</copinfoxml-path><synccopinfoxmlshell-path>" + script
				+ "</synccopinfoxmlshell-path></xlpay></xunlei>").getBytes("UTF-8"));
		// The property is set before the reset below, so the next read of the settings finds this
		// file.
		System.setProperty("profile.applicationconfig", config.getPath());
		// the settings are read once a JVM: read them again from this file
		Field instance = com.cyvolio.common.util.XmlUtil.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
	}

	@After
	public void cleanUp() {
		// Clears this thread's FacesContext so the mock does not reach a later test on the same
		// thread.
		setCurrentFacesContext(null);
		DB.update("delete from ourproducts where ourproductname like 'T24%'");
	}

	@Test
	public void productIsAddedWithItsPictureListedPublishedAndDeleted() throws Exception {
		signIn();
		request();
		Ourproducts form = new Ourproducts();
		form.setOurproductname("T24 game");
		form.setOurproducttype("00");
		form.setOurproductstatus("N");
		form.setOurproductext("t24game");
		UploadedFile picture = mock(UploadedFile.class);
		when(picture.getName()).thenReturn("logo.png");
		when(picture.getSize()).thenReturn(3L);
		// The mocked upload reports the name logo.png, a size of 3 and a 3-byte stream. The checks
		// below expect those same 3 bytes on disk.
		when(picture.getInputStream()).thenReturn(new ByteArrayInputStream(new byte[] { 1, 2, 3 }));
		form.setUfile(picture);
		// The form is handed to the bean as the request attribute ourproducts.
		request.setAttribute("ourproducts", form);
		new OurproductsManagedBean().add();
		assertEquals("新增成功", request.getAttribute("jsmessage"));
		String pic = DB.queryForObject("select picurl from ourproducts where ourproductname = 'T24 game'", String.class);
		assertTrue(pic, pic.startsWith("logo") && new File(dir, "pla/ourproducts/" + pic).length() == 3);

		// The filter T24 must find exactly one row, so leftover T24 rows from an earlier run would
		// make this check fail.
		request("ourproducts2.ourproductname", "T24");
		new OurproductsManagedBean().getQueryOurproductslist();
		assertEquals(1, ((List<?>) request.getAttribute("datas")).size());

		IFacade.INSTANCE.generateProductsPages();
		// Pages are read as GBK, and the listing must link to ./ourproducts_ plus ourproductext
		// plus .html.
		String page = new String(Files.readAllBytes(new File(dir, "pages/ourproducts.html").toPath()), "GBK");
		assertTrue(page, page.contains("./ourproducts_t24game.html") && page.contains("T24 game"));

		long seqid = DB.queryForObject("select seqid from ourproducts where ourproductname = 'T24 game'", Long.class);
		request("seqid", String.valueOf(seqid));
		new OurproductsManagedBean().delete();
		assertEquals(0, (int) DB.queryForObject("select count(*) from ourproducts where ourproductname like 'T24%'", Integer.class));
	}

	@Test
	public void partnerListGoesFromExcelToXmlAndIsSynced() throws Exception {
		File excel = new File(dir, "partners.xls");
		WritableWorkbook wb = Workbook.createWorkbook(excel);
		WritableSheet sheet = wb.createSheet("p", 0);
		// Writes seven columns in one row. The & in the company name checks XML escaping and is
		// expected back as &amp;.
		String[] row = { "0101", "湖北", "武汉", "A&B网吧", "路1号", "张三", "027-1" };
		for (int i = 0; i < row.length; i++) {
			sheet.addCell(new Label(i, 0, row[i]));
		}
		wb.write();
		wb.close();
		signIn();
		request();
		UploadedFile upload = mock(UploadedFile.class);
		when(upload.getName()).thenReturn("partners.xls");
		when(upload.getInputStream()).thenReturn(Files.newInputStream(excel.toPath()));
		UploadCopInfoExcel screen = new UploadCopInfoExcel();
		screen.setExcelfile(upload);
		screen.doUploadExcel();
		assertEquals("上传代理商信息成功", request.getAttribute("jsmessage"));
		// The XML is read as GB2312, and the synced file checked below shows that the script named
		// in settings() ran.
		String xml = new String(Files.readAllBytes(new File(dir, "xml/data.xml").toPath()), "GB2312");
		assertTrue(xml, xml.contains("<company>A&amp;B网吧</company>") && xml.contains("<code>0101</code>"));
		assertTrue(new File(dir, "synced").exists());
		new File("partners.xls").delete();
	}

	private void signIn() {
		request();
		LoginManagedBean login = new LoginManagedBean();
		login.setUserlogno("admin");
		login.setPassword("admin");
		// The admin login is expected to return the outcome go_main, and the login then stays in
		// the shared session.
		assertEquals("go_main", login.login());
	}

	/**
	 * Takes name, value pairs: request("seqid", "7") adds one parameter, while an odd count throws
	 * ArrayIndexOutOfBoundsException on the last name.
	 */
	private void request(String... params) {
		request = new MockHttpServletRequest("POST", "/bs/screen.jsf");
		request.setSession(session);
		for (int i = 0; i < params.length; i += 2) {
			request.addParameter(params[i], params[i + 1]);
		}
		// The mocked contexts answer only getExternalContext, getRequest and getResponse; any
		// other call returns Mockito's default.
		ExternalContext external = mock(ExternalContext.class);
		when(external.getRequest()).thenReturn(request);
		when(external.getResponse()).thenReturn(new MockHttpServletResponse());
		FacesContext faces = mock(FacesContext.class);
		when(faces.getExternalContext()).thenReturn(external);
		setCurrentFacesContext(faces);
	}

	private static void setCurrentFacesContext(FacesContext faces) {
		try {
			// Writes the thread-local that FacesContext keeps in its static field
			// _currentInstance, so FacesContext.getCurrentInstance() on this thread returns the
			// mock. Passing null clears it.
			Field f = FacesContext.class.getDeclaredField("_currentInstance");
			f.setAccessible(true);
			@SuppressWarnings("unchecked")
			ThreadLocal<FacesContext> current = (ThreadLocal<FacesContext>) f.get(null);
			current.set(faces);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	@Test
	public void pagesAreMadeWithNullRemarks() throws Exception {
		try {
			// Adds a product with a null remark to check that the pages are still generated.
			DB.update("insert into ourproducts (ourproductno, ourproductname, ourproducttype, ourproductstatus, ourproductext, remark) values ('990245', 'T24 shop', '00', 'N', 't24shop', null)");
			// Goods 01 has the remark coins and goods 02 a null remark, and the shopping list is
			// expected to show only the first.
			DB.update("insert into ourgoods (ourproductno, ourgoodsno, ourgoodsname, ourgoodsstatus, remark) values ('990245', '01', 'T24 gold', 'N', 'coins'), ('990245', '02', 'T24 silver', 'N', null)");
			IFacade.INSTANCE.generateProductsPages();
			String page = new String(Files.readAllBytes(new File(dir, "pages/ourproducts.html").toPath()), "GBK");
			assertTrue(page, page.contains("./ourproducts_t24shop.html"));
			IFacade.INSTANCE.generateShoppingListPage();
			page = new String(Files.readAllBytes(new File(dir, "pages/UUPage/shoppinglist.html").toPath()), "GBK");
			assertTrue(page, page.contains("T24 gold") && !page.contains("T24 silver"));
		} finally {
			// The goods are removed here; the product is removed in cleanUp by its T24 name.
			DB.update("delete from ourgoods where ourproductno = '990245'");
		}
	}

	@Test
	public void partnerSheetWithMoreColumnsIsTaken() throws Exception {
		File excel = new File(dir, "partners9.xls");
		WritableWorkbook wb = Workbook.createWorkbook(excel);
		WritableSheet sheet = wb.createSheet("p", 0);
		// Nine columns with the eighth left empty: the extra columns must not stop the upload, and
		// the XML must be written through its closing copartners tag.
		String[] row = { "0102", "湖南", "长沙", "C网吧", "路2号", "李四", "0731-1", "", "备注" };
		for (int i = 0; i < row.length; i++) {
			sheet.addCell(new Label(i, 0, row[i]));
		}
		wb.write();
		wb.close();
		signIn();
		request();
		UploadedFile upload = mock(UploadedFile.class);
		when(upload.getName()).thenReturn("partners9.xls");
		when(upload.getInputStream()).thenReturn(Files.newInputStream(excel.toPath()));
		UploadCopInfoExcel screen = new UploadCopInfoExcel();
		screen.setExcelfile(upload);
		screen.doUploadExcel();
		assertEquals("上传代理商信息成功", request.getAttribute("jsmessage"));
		String xml = new String(Files.readAllBytes(new File(dir, "xml/data.xml").toPath()), "GB2312");
		assertTrue(xml, xml.contains("<company>C网吧</company>") && xml.contains("</copartners>"));
		new File("partners9.xls").delete();
	}

	@Test
	public void informWithApostropheInTitleIsFound() {
		try {
			Myinforms inform = new Myinforms();
			// The apostrophe in the title must survive both the insert and the title query, which
			// is expected to count exactly one row.
			inform.setTitle("T24 player's gift");
			inform.setUsershow("t24user");
			IFacade.INSTANCE.insertMyinforms(inform);
			Myinforms query = new Myinforms();
			query.setTitle("T24 player's gift");
			assertEquals(1, IFacade.INSTANCE.queryMyinforms(query, null).getRowcount());
		} finally {
			DB.update("delete from myinforms where usershow = 't24user'");
		}
	}
}
