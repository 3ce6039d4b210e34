/*
 * Exercises the channel and domain screen beans against the database after signing in as admin. A
 * channel is added, read back for editing, renamed, found by number and deleted by its seqid; two
 * domains are added and then removed together in one deleteSome call. All test numbers start with
 * T20, so teardown can clear leftovers by prefix.
 */
package com.cyvolio.channel.xlcard.web.model;

import static org.junit.Assert.assertEquals;

import com.cyvolio.channel.xlcard.vo.Channels;
import com.cyvolio.channel.xlcard.vo.Domains;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class ChannelsAndDomainsTest extends ScreenTestSupport {

	@Before
	public void signIn() {
		signIn("admin", "admin");
	}

	@After
	public void removeRows() {
		DB.update("delete from channels where channelno like 'T20%'");
		DB.update("delete from domains where domainno like 'T20%'");
	}

	@Test
	public void channelIsAddedEditedAndDeleted() {
		// request() gives an empty request; add reads its Channels form from the channels
		// attribute, not from parameters.
		request();
		Channels form = new Channels();
		form.setChannelno("T20CH1");
		form.setChannelname("one");
		request.setAttribute("channels", form);
		new ChannelsManagedBean().add();
		long seqid = DB.queryForObject("select seqid from channels where channelno = 'T20CH1'", Long.class);

		request("channels.seqid", String.valueOf(seqid));
		new ChannelsManagedBean().getEditedRecord();
		Channels edited = (Channels) request.getAttribute("channels");
		assertEquals("one", edited.getChannelname());
		edited.setChannelname("two");
		// The same request is used, so edit sees the channels attribute that was just renamed to
		// two.
		new ChannelsManagedBean().edit();
		assertEquals("two", DB.queryForObject("select channelname from channels where seqid = ?", String.class, seqid));

		request("channels2.channelno", "T20CH1");
		new ChannelsManagedBean().getQueryChannelslist();
		assertEquals(1, ((List<?>) request.getAttribute("datas")).size());

		// delete takes a single seqid parameter, while deleteSome takes seqids.
		request("seqid", String.valueOf(seqid));
		new ChannelsManagedBean().delete();
		assertEquals(0, (int) DB.queryForObject("select count(*) from channels where channelno = 'T20CH1'", Integer.class));
	}

	@Test
	public void domainsAreListedAndDeletedTogether() {
		for (String no : new String[] { "T20D1", "T20D2" }) {
			request();
			Domains form = new Domains();
			form.setDomainno(no);
			form.setDomainname(no.toLowerCase() + ".example");
			request.setAttribute("domains", form);
			new DomainsManagedBean().add();
		}
		List<Long> seqids = DB.queryForList("select seqid from domains where domainno like 'T20%'", Long.class);
		assertEquals(2, seqids.size());
		// The seqids parameter is given twice, one value per domain, so a single call removes both
		// rows.
		request("seqids", String.valueOf(seqids.get(0)), "seqids", String.valueOf(seqids.get(1)));
		new DomainsManagedBean().deleteSome();
		assertEquals(0, (int) DB.queryForObject("select count(*) from domains where domainno like 'T20%'", Integer.class));
	}
}
