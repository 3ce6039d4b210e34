package com.cyvolio.channel.xlbonusbiz.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.cyvolio.channel.xlbonusbiz.facade.IFacade;
import com.cyvolio.channel.xlbonusbiz.util.ApplicationConfigUtil;
import com.cyvolio.channel.xlbonusbiz.util.PayCenter2AppConfigUtil;
import com.cyvolio.channel.xlbonusbiz.vo.Bncdkeyinfo;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.apache.myfaces.custom.fileupload.UploadedFile;
import org.junit.After;
import org.junit.Test;

public class BonusbizScreensTest extends ScreenTestSupport {

	@After
	public void removeRows() {
		DB.update("delete from bnwares where warename = 'T88 ware'");
		DB.update("delete from libclassd where classno = 'Bnwareno2type' and itemvalue = 'T88'");
		DB.update("delete from bncdkeyinfo where cdkeyno = 'T88KEY'");
		DB.update("delete from bncdkeydetail where cdkeyno = 'T88KEY'");
	}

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

	private static void copyTemplates(String folder, String to) throws Exception {
		new File(to).mkdirs();
		for (File vm : new File("vm/" + folder).listFiles()) {
			Files.copy(vm.toPath(), new File(to, vm.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
	}

	private static String read(String path) throws Exception {
		return new String(Files.readAllBytes(new File(path).toPath()), "GBK");
	}
}
