/*
 * Exercises the bonus business screens against the xlbonusbiz database: each test inserts rows
 * tagged T32D, drives the page as a browser would, then reads the row back as one concat_ws or
 * group_concat string so a single assertEquals checks several columns at once. removeRows clears
 * the ware, the CD-key batch with its keys, and the code class after every test.
 */
package com.cyvolio.admin;

import static org.junit.Assert.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;

import org.jsoup.nodes.Document;
import org.junit.After;
import org.junit.Test;
import org.springframework.jdbc.core.JdbcTemplate;

/** The bonus business screens (088, /bs/bonusbiz/): rows edited through their seqid links, a row's delete link, the CD-key import. */
public class BonusbizConsoleTest extends ConsoleTestSupport {

	private static final JdbcTemplate DB = db("xlbonusbiz");

	@After
	public void removeRows() {
		DB.update("delete from bnwares where wareno = 'T32DW'");
		DB.update("delete from bncdkeyinfo where cdkeyno = 'T32DKEY'");
		DB.update("delete from bncdkeydetail where cdkeyno = 'T32DKEY'");
		DB.update("delete from libclassd where classno = 'T32Dclass'");
	}

	@Test
	public void wareIsEditedThroughItsSeqidLink() {
		DB.update("insert into bnwares (wareno, warename, waretype, wareexttype, bonusvalue, warestatus) values ('T32DW', 'T32D ware', 'B', 'A', 100, 'N')");
		Document list = open("/bs/bonusbiz/bnwares.jsf?bonusbiz_bnwares.wareno=T32DW");
		// follow opens the edit form through the row's seqid link; only bonusvalue is replaced,
		// and the check shows warename kept.
		press(follow(list, "bonusbiz_bnwares.seqid"), "edit:edit", "edit:bonusvalue=150");
		assertEquals("T32D ware|150", DB.queryForObject("select concat_ws('|', warename, bonusvalue) from bnwares where wareno = 'T32DW'", String.class));
	}

	@Test
	public void cdKeyBatchIsRenamedThroughItsSeqidLinkAndItsKeysImported() throws Exception {
		DB.update("insert into bncdkeyinfo (cdkeyno, cdkeyname) values ('T32DKEY', 'T32D keys')");
		Document list = press(open("/bs/bonusbiz/bncdkeyinfo.jsf"), "list:query", "list:q_cdkeyno=T32DKEY");
		Document row = press(follow(list, "bncdkeyinfom.seqid"), "edit:edit",
				"edit:cdkeyname=T32D renamed");
		// The file holds four lines, one of them empty; the expected count 3 for both cdkeycntall
		// and the detail rows shows the blank line is not imported.
		Path keys = Files.write(Files.createTempFile("cdkeys", ".txt"), "K-1\nK-2\n\nK-3\n".getBytes("UTF-8"));
		press(row, "import:doImport", "import:cdkeyno=T32DKEY", "import:cdkeyfile=@" + keys);
		assertEquals("T32D renamed|3|3", DB.queryForObject("select concat_ws('|', cdkeyname, cdkeycntall,"
				+ " (select count(*) from bncdkeydetail where cdkeyno = 'T32DKEY')) from bncdkeyinfo where cdkeyno = 'T32DKEY'", String.class));
	}

	@Test
	public void codeItemIsEditedThroughItsSeqidLinkAndAnotherDeletedByItsLink() {
		DB.update("insert into libclassd (classno, itemno, itemname) values ('T32Dclass', '01', 'one'), ('T32Dclass', '02', 'two')");
		Document list = open("/bs/bonusbiz/libclassd.jsf?bonusbiz_libclassm2.classno=T32Dclass");
		Document row = follow(list, "bonusbiz_libclassd.itemno=01");
		// The expected result keeps item 01 with its edited name and classitemid T32Dclass01, so
		// the row the delete link removes is item 02.
		click(press(row, "edit:edit", "edit:itemname=T32D edited"), "list:datas:0:delete");
		assertEquals("T32Dclass|01|T32D edited|T32Dclass01", DB.queryForObject(
				"select group_concat(concat_ws('|', classno, itemno, itemname, classitemid)) from libclassd where classno = 'T32Dclass'", String.class));
	}
}
