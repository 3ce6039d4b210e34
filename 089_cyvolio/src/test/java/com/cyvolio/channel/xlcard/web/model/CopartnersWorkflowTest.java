/*
 * Drives the partner beans through the partner application workflow, with the test mail server
 * running and admin signed in. add creates the application together with its sign-in user; the
 * step helper then calls audit and approve by name with the current verid and a remark parameter,
 * so applystatus goes from 0 to 2 to 4 while mails pile up. Other tests search by a name with an
 * apostrophe, resubmit a rejected application, and edit a partner whose picture upload throws.
 * Teardown removes the T20 partner rows, the t20cop user and role, and partner 943001.
 */
package com.cyvolio.channel.xlcard.web.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.cyvolio.channel.xlcard.util.XLCardRuntimeException;
import com.cyvolio.channel.xlcard.vo.Copartners;
import com.cyvolio.channel.xlcard.vo.Copbizchannel;
import com.cyvolio.common.util.StringTools;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import org.apache.myfaces.custom.fileupload.UploadedFile;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The partner application: added (its sign-in user made), audited, approved, each step mailed to
 * the users of the next role (GreenMail as mail.example:25); then frozen and unfrozen as a partner.
 */
public class CopartnersWorkflowTest extends ScreenTestSupport {

	@Before
	public void start() {
		startMail();
		signIn("admin", "admin");
	}

	@After
	public void removeRows() {
		// add assigns the partner id itself, so its rows are removed by name rather than by id.
		DB.update("delete from copartners where copartnername = 'T20 partner'");
		DB.update("delete from users where userlogno = 't20cop'");
		DB.update("delete from usertorole where userlogno = 't20cop'");
		DB.update("delete from copartners where copartnerid = '943001'");
	}

	@Test
	public void partnerIsFoundByANameWithAnApostrophe() {
		// The doubled quote stores O'Neil in the name; the search passes a single quote and must
		// find exactly this row.
		DB.update("insert into copartners (copartnerid,copartnername,applystatus) values ('943001','T43 O''Neil','4')");
		request("copartners2.copartnername", "O'Neil");
		new NomalCopartnersManagedBean().getQueryNomalCopartnerslist();
		assertEquals(1, ((List<?>) request.getAttribute("datas")).size());
	}

	@Test
	public void applicationIsAuditedApprovedAndMailed() throws Exception {
		request();
		Copartners form = new Copartners();
		form.setCopartnername("T20 partner");
		form.setUserlogno("t20cop");
		form.setLinkman("Li");
		form.setEmail("t20cop@mail.example");
		request.setAttribute("copartners", form);
		new CopartnersManagedBean().add();
		Map<String, Object> row = DB.queryForMap("select * from copartners where copartnername = 'T20 partner'");
		// A new application starts at applystatus 0.
		assertEquals("0", row.get("applystatus"));
		Map<String, Object> user = DB.queryForMap("select * from users where userlogno = 't20cop'");
		// The sign-in user is linked to the new partner through copartnerno, gets the password
		// 111111 (stored encrypted) and the role CHE-05.
		assertEquals(row.get("copartnerid"), user.get("copartnerno"));
		assertEquals("111111", StringTools.decrypt((String) user.get("userpassword")));
		assertEquals("CHE-05", DB.queryForObject("select roleno from usertorole where userlogno = 't20cop'", String.class));
		assertTrue(mail.waitForIncomingEmail(5000, 1));
		// One mail arrives right away, its subject being the partner name followed by fixed text.
		assertEquals("T20 partner代理申请待审核", mail.getReceivedMessages()[0].getSubject());

		long seqid = ((Number) row.get("seqid")).longValue();
		// Audit and approval each read their own remark parameter, one2_check1remark and
		// one2_check2remark.
		step("auditYes", seqid, "one2_check1remark");
		assertEquals("2", DB.queryForObject("select applystatus from copartners where seqid = ?", String.class, seqid));
		step("approveYes", seqid, "one2_check2remark");
		assertEquals("4", DB.queryForObject("select applystatus from copartners where seqid = ?", String.class, seqid));
		// Four mails in total by now: the one from add plus three more sent by audit and approval.
		assertTrue(mail.waitForIncomingEmail(5000, 4));
		// subjects() also serves as the failure message; indexOf above 0 requires the approval
		// text to appear somewhere past the very start of the joined subjects.
		assertTrue(subjects(), subjects().indexOf("T20 partner代理申请通过审核;") > 0);

		request("copartners.seqid", String.valueOf(seqid));
		new NomalCopartnersManagedBean().dofreeze();
		assertEquals("F", DB.queryForObject("select copstatus from copartners where seqid = ?", String.class, seqid));
		request("copartners.seqid", String.valueOf(seqid));
		new NomalCopartnersManagedBean().dounfreeze();
		assertEquals("N", DB.queryForObject("select copstatus from copartners where seqid = ?", String.class, seqid));

		request("_copartnerid", (String) row.get("copartnerid"));
		// goquery reads _copartnerid, returns go_copbizchannel and leaves a channel filter for
		// that partner under copbizchannel2.
		assertEquals("go_copbizchannel", new NomalCopartnersManagedBean().goquery());
		assertEquals(row.get("copartnerid"), ((Copbizchannel) request.getAttribute("copbizchannel2")).getCopartnerid());
	}

	@Test
	public void rejectedApplicationIsMailedWhenResubmitted() throws Exception {
		// Seeded as rejected, with applystatus 1 and verid 1; editing it with that verid resubmits
		// it and sends one mail.
		DB.update("insert into copartners (copartnerid, copartnername, applystatus, verid) values ('920043', 'T20 partner', '1', 1)");
		request();
		Copartners form = new Copartners();
		form.setSeqid(DB.queryForObject("select seqid from copartners where copartnername = 'T20 partner'", Long.class));
		form.setVerid(1);
		form.setCopartnername("T20 partner");
		request.setAttribute("copartners", form);
		new CopartnersManagedBean().edit();
		assertTrue(mail.waitForIncomingEmail(5000, 1));
		assertEquals("T20 partner代理申请待审核", mail.getReceivedMessages()[0].getSubject());
	}

	@Test
	public void editWhosePictureFailsToUploadKeepsTheStoredPicture() throws Exception {
		DB.update("insert into copartners (copartnerid, copartnerno, copartnername, copstatus, applystatus, idcardpic) values ('920009', '920009', 'T20 partner', 'N', '4', 't20id.png')");
		long seqid = DB.queryForObject("select seqid from copartners where copartnername = 'T20 partner'", Long.class);
		// The mocked upload has a valid name and size, but reading its content throws IOException.
		UploadedFile picture = mock(UploadedFile.class);
		when(picture.getName()).thenReturn("id.png");
		when(picture.getSize()).thenReturn(3L);
		when(picture.getInputStream()).thenThrow(new IOException("upload broken off"));
		request("sseqid", String.valueOf(seqid));
		new NomalCopartnersManagedBean().getEditedRecord();
		((Copartners) request.getAttribute("copartners")).setIdcardfile(picture);
		// If edit reports the failure as XLCardRuntimeException its message must match; either
		// way, the stored picture name must still be t20id.png.
		try {
			new NomalCopartnersManagedBean().edit();
		} catch (XLCardRuntimeException e) {
			assertEquals("图片上传失败！", e.getMessage());
		}
		assertEquals("t20id.png", DB.queryForObject("select idcardpic from copartners where seqid = ?", String.class, seqid));
	}

	/**
	 * Sets only the caller's remark parameter to ok, builds a form with the seqid and the current
	 * verid, and invokes the named no-argument bean method.
	 */
	private void step(String action, long seqid, String remark) throws Exception {
		request(remark, "ok");
		Copartners form = new Copartners();
		form.setSeqid(seqid);
		form.setVerid(DB.queryForObject("select verid from copartners where seqid = ?", Long.class, seqid));
		request.setAttribute("copartners", form);
		CopartnersManagedBean.class.getMethod(action).invoke(new CopartnersManagedBean());
	}
}
